/*
 * Fetches car brand data off the UI thread and then fills and opens the brand dropdown under the
 * brand button. doInBackground takes the request URL as the first execute argument and returns the
 * parsed ResultInfo. onPostExecute caches the brand list on the host, builds the labels and wires
 * CarBrandItemClickListener to react to taps.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.ResultInfo;

/**
 * 汽车品牌信息异步
 */
final class CarBrandTask extends AsyncTask {

	@Override
	protected final Object doInBackground(Object... params) {
		// The URL must be passed as params[0]; any further execute arguments are ignored.
		String strUrl = (String) params[0];
  		String responseStr = AppUtils.httpGet(strUrl, 0, 0);
  		LogUtil.info("CarBindManagerTask", strUrl + responseStr);
  		ResultInfo resultInfo = new ResultInfo();
  		resultInfo = resultInfo.getCarDateToString(responseStr);
		return resultInfo;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		ResultInfo resultInfo = (ResultInfo) result;
		// A null result skips everything, including cancelling the loading dialog.
		if (resultInfo != null) {
			if (this.host.loadingDialog != null) {
				this.host.loadingDialog.cancel();
			}
			// Only a Result of 1 opens the popup and re-enables the brand button; any other value
			// leaves the button as it was.
			if (resultInfo.getResult() == 1) {
  	  	  			this.host.cachedPois = resultInfo.getCarDateInfos();
  	  	  			this.host.brandItems = this.host.collectDateNames(this.host.cachedPois);
  					this.host.popupListView.setAdapter(new ArrayAdapter<String>(this.host.activity, R.layout.common_popupwindow_item, this.host.brandItems));
					this.host.adjustListHeight(this.host.popupListView);
					this.host.popupListView.setOnItemClickListener(new CarBrandItemClickListener(this));
					// A new popup is created on each success, as wide as its parent and as tall as
					// its content.
					this.host.popupWindow = new FilterPopup(this.host.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.host.popupWindow.showAsDropDown(this.host.brandButton);
					this.host.brandButton.setEnabled(true);
  	  	  		}
			super.onPostExecute(resultInfo);
		}
	}
	
	public CarBrandTask( NaviMapUI host ) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
}
