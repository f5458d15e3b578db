package unnamed;

import android.content.Intent;

/**
 * 记录收到的 Intent 及收到的时间（IntentRecord）。
 */
final class IntentRecorder {

	/** 记录 intent，返回新的记录。 */
	IntentRecord record(Intent intent) {
		IntentRecord record = new IntentRecord(this, (byte) 0);
		record.intent = intent;
		record.timeMillis = System.currentTimeMillis();
		return record;
	}
}
