package unnamed;

/**
 * 创建 IntentRecord 的记录者（IntentRecord.owner）。
 */
final class IntentRecorder {
}
