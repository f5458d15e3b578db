/*
 * Drives one loader that builds a list of car states in the background and hands it to the all-car
 * map fragment. onLoadFinished either reports that there is no data or draws the list on the
 * fragment's map and then fits all markers into view. The nested loader reads the stored cars from
 * the local database and sends one GET request per bound car, in sequence.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttpWait;
import com.caltemex.obdprj.bean.CarLocationRequestBean;
import com.caltemex.obdprj.http.bean.ShowAllCarInfo2Bean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the latest position and state of every bound car (ObjectID > 0) and shows them on the
 * all-car map. The loader stays registered, so it reloads each time the screen starts again.
 */
final class CarLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	final AllCarMapFragment fragment;

	CarLoaderCallbacks(AllCarMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new AllCarLoader(fragment.getActivity());
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		// The loader always returns a List of ShowAllCarInfo2Bean from loadInBackground.
		List list = (List) data;
		LogUtil.info(AllCarMapFragment.TAG, "onLoadFinished():" + (list == null ? 0 : list.size()));
		// An empty result shows the no-data status and leaves the map as it was.
		if (list == null || list.size() == 0) {
			// 没有车辆位置
			ResponseErrorHandler.showDataStatus(fragment.getActivity(), 0);
			return;
		}
		// Draws the cars first, then adjusts the view to all markers.
		fragment.displayMap(fragment.aMap, list);
		AllCarMapFragment.showAllMarkers(fragment);
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		// Only logs; the fragment keeps what it last displayed.
		LogUtil.error(AllCarMapFragment.TAG, "onLoaderReset()");
	}

	/**
	 * Asks ObdActiveTracksHandler (FunType=GetPageObectStatus) for each car in turn and gathers
	 * the PageData rows as ShowAllCarInfo2Bean. A car whose reply is not Result 1 is left out.
	 */
	static final class AllCarLoader extends AbsTaskLoaderHttpWait {

		AllCarLoader(FragmentActivity ui) {
			super(ui);
		}

		@Override
		public final Object loadInBackground() {
			// A null car list from the database yields an empty list, which shows the no-data
			// status.
			List<ShowAllCarInfo2Bean> cars = new ArrayList<ShowAllCarInfo2Bean>();
			List stored = CarInfoDao.queryAllCars();
			if (stored == null) {
				return cars;
			}
			for (Object item : stored) {
				int objectId = ((CarInfo) item).getObjectID();
				// Cars with ObjectID 0 or less have no server object, so no request is sent for
				// them.
				if (objectId <= 0) {
					continue;
				}
				CarLocationRequestBean bean = new CarLocationRequestBean();
				bean.setFunType("GetPageObectStatus");
				bean.setObjectID(String.valueOf(objectId));
				bean.setMaptype("1");
				// The request bean is URL-encoded with the default encoding and appended to the
				// tracks URL.
				String url = PersonalUrls.getObdActiveTracksUrl()
						+ BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());
				LogUtil.info(AllCarMapFragment.TAG, "url:" + url);

				// http is inherited from the base loader; requests run one after another, so load
				// time grows with the number of cars.
				String result = HttpTool.bytes2String(http.doGet(url, null), NetConfig.getDefaultEncoding());
				// A failed or unsuccessful reply skips only this car; the loop continues with the
				// next.
				if (ResponseErrorHandler.isSuccessResponse(result)) {
					JSONArray pageData = JSON.parseObject(result).getJSONArray(ShowAllCarInfo2Bean.KEY);
					if (pageData != null) {
						// The PageData array is re-serialised and parsed into beans, which can add
						// several rows for one car.
						cars.addAll(JSON.parseArray(pageData.toJSONString(), ShowAllCarInfo2Bean.class));
					}
				}
			}
			return cars;
		}

		@Override
		protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
			LogUtil.error(AllCarMapFragment.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
			// ui is the activity given to the constructor, so errors are shown on it.
			ResponseErrorHandler.showHttpError(ui, error, responseCode);
		}
	}
}
