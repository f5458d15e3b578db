/*
 * Forwards the recorder's duration-reached callback to the record controller's handler as the loop
 * message, which saves the segment and starts the next one; nothing is sent while the handler is
 * null.
 */
package unnamed;

final class DurationInfoListener implements OnDurationReachedListener {
	final RecorderStartThread thread;

	DurationInfoListener(RecorderStartThread recorderstartthread) {
		super();
		thread = recorderstartthread;
	}

	@Override
	public final void onDurationReached() {
		LogUtil.debug(RecordController.tag,
				(new StringBuilder("---setOnDurationInfoListener--->>handler-->"))
						.append(thread.controller.handler)
						.toString());
		if (thread.controller.handler != null)
			thread.controller.handler.sendEmptyMessage(RecordMessageHandler.MESSAGE_PRD_LOOP);
	}
}
