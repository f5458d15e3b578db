package unnamed;

final class SaveRecordInfoThread extends Thread {
	final RecordController controller;

	SaveRecordInfoThread(RecordController recordcontroller) {
		super();
		controller = recordcontroller;
	}

	@Override
	public final void run() {
		// Flushes the fixes gathered since the last batch of 30.
		RecordController.insertLocationList(controller.locationList);
		controller.locationList.clear();
	}
}
