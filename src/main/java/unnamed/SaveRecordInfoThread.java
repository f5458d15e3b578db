package unnamed;

import java.util.ArrayList;
import java.util.List;

final class SaveRecordInfoThread extends Thread {
	final RecordController controller;
	// Taken on the thread that adds fixes to locationList, so fixes added during the insert wait
	// for the next save.
	private final List batch;

	SaveRecordInfoThread(RecordController recordcontroller) {
		super();
		controller = recordcontroller;
		batch = new ArrayList(controller.locationList);
		controller.locationList.clear();
	}

	@Override
	public final void run() {
		// Flushes the fixes gathered since the last batch of 30.
		RecordController.insertLocationList(batch);
	}
}
