/*
 * Fetches a car's historical track off the main thread and hands the parsed points to the map
 * screen for drawing. doInBackground builds a GetObjectTrack request from the host screen's car id
 * and time range, URL-encodes it onto the object-list URL and makes a blocking GET. onPostExecute
 * runs on the main thread and either resets the host's point count and index and draws the route,
 * or shows the server status.
 */
package unnamed;

import android.os.AsyncTask;

import com.tools.bean.BeanTool;
import com.caltemex.obdprj.bean.CarHistoryTrackRequestBean;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.ui.DravingRecord_MapUI;

import java.util.List;

public final class CarHistoryTrackTask
	extends AsyncTask {
	
	final DravingRecord_MapUI ui;
	
	public CarHistoryTrackTask(DravingRecord_MapUI host) {
		this.ui = host;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		// The car id, start time and end time are read from the host when the task runs, so they
		// must be set before execute is called.
		CarHistoryTrackRequestBean request = new CarHistoryTrackRequestBean();
		request.setFunType("GetObjectTrack");
		request.setMaptype("1");
		request.setObjectID(DravingRecord_MapUI.getCarId(ui));
		request.setStartTime(DravingRecord_MapUI.getStartTime(ui));
		request.setEndTime(DravingRecord_MapUI.getEndTime(ui));

		String query = BeanTool.toURLEncoder(request, NetConfig.getRequestEncoding());
		String Url = PersonalUrls.getObjectListUrl()  + query;
		LogUtil.error(DravingRecord_MapUI.getLogTag(), "url :" + Url);
		LogUtil.info(DravingRecord_MapUI.getLogTag(), "CarHistoryTrackResponseBean date-------------------------");

		// Both timeouts are written as millisecond products, giving 120 000 and 30 000.
		String result = AppUtils.httpGet(Url, 120 * 1000, 30 * 1000);
		LogUtil.info(DravingRecord_MapUI.getLogTag(), "CarHistoryTrackResponseBean date-------------------------" + result);

		// The raw response text is parsed into a ResultInfo, and that object is the value
		// onPostExecute receives.
		return new ResultInfo().getCarHistoryTrackResponseBeanToString(result);
	}

	@Override
	protected final void onPostExecute(Object handle) {
		ResultInfo result = (ResultInfo) handle;

		// A null result skips both drawing and the status display; only the dialog cancel after
		// this block still runs.
		if (result != null) {
			DravingRecord_MapUI.clearNeedsRoute(ui);
			ui.loadingDialog.cancel();

			// Result code 1 means a track came back; any other code goes to the shared status
			// display.
			if (result.getResult() == 1) {
				if (!ui.loadingDialog.isShowing()) {
					ui.loadingDialog.showMessage("正在绘制轨迹，请耐心等待...");
				}

				List listBean = result
					.getCarHistoryTrackResponseBeans();
				List points = result.getLinePoints(listBean);
				// The count is set and the index reset before updateRouteOnMap, so the route
				// drawing sees values for this list.
				DravingRecord_MapUI.setPointCount(ui, listBean.size());
				LogUtil.error(DravingRecord_MapUI.getLogTag(), "listBean size:" + DravingRecord_MapUI.getPointCount(ui));
				DravingRecord_MapUI.resetPointIndex(ui);
				ui.updateRouteOnMap(ui.aMap, points);
			} else {
				ResponseErrorHandler.showDataStatus(DravingRecord_MapUI.getHostActivity(ui), result.getResult());
			}
		}

		ui.loadingDialog.cancel();
		super.onPostExecute(handle);
	}

}
