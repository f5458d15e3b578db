package unnamed;

import java.util.ArrayList;
import java.util.List;

final class SaveLocationThread extends Thread {
	final RecordMessageHandler handler;
	// The batch is taken on the handler's thread, where fixes are added, so later fixes stay in
	// sqliteList for the next batch.
	private final List batch;

	SaveLocationThread(RecordMessageHandler recordmessagehandler) {
		super();
		handler = recordmessagehandler;
		batch = new ArrayList(handler.controller.sqliteList);
		handler.controller.sqliteList.clear();
	}

	@Override
	public final void run() {
		RecordController.insertLocationList(batch);
	}
}
