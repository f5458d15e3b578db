package unnamed;

final class SaveLocationThread extends Thread {
	final RecordMessageHandler handler;

	SaveLocationThread(RecordMessageHandler recordmessagehandler) {
		super();
		handler = recordmessagehandler;
	}

	@Override
	public final void run() {
		RecordController recordcontroller = handler.controller;
		RecordController.insertLocationList(recordcontroller.sqliteList);
		// The list is cleared again after insertLocationList. Fixes added between the two calls
		// are lost.
		recordcontroller.sqliteList.clear();
	}
}
