package unnamed;

/**
 * 录像达到最大时长时回调（RecordState 转发 MediaRecorder 的 MAX_DURATION_REACHED）。
 */
public interface OnDurationReachedListener {

	/**
	 * Called from RecordState.onInfo, only when a listener is set.
	 */
	void onDurationReached();
}
