/*
 * On each chronometer tick, stamps the record controller with the current date-time and asks its
 * handler to record a location entry, so entries are made once per tick.
 */
package unnamed;

import android.widget.Chronometer;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
	final RecordController controller;

	public ChronometerTickListener(RecordController recordcontroller) {
		super();
		controller = recordcontroller;
	}

	@Override
	public final void onChronometerTick(Chronometer chronometer) {
		LogUtil.debug(RecordController.tag, "--onChronometerTick--");
		controller.currentTime = DateUtil.nowDateTime();
		controller.handler.sendEmptyMessage(RecordMessageHandler.MESSAGE_RECORD_LOCATION);
	}
}
