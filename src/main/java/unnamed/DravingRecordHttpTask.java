/*
 * Loads one page of driving records over HTTP and fills the record list on the host screen.
 * doInBackground takes the URL as its first argument, sets long timeouts and decodes the response
 * bytes with the legacy default encoding. onPostExecute hides the loading view and reads the error
 * code parsed from the text; on code 1 it updates the summary fields, the list adapter and the
 * load-more footer. When a load-more query is pending, new records are added to the existing
 * adapter instead of replacing it, and transport failures go to onHttpFailed.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.bean.DravingRecordInfo;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.DravingRecordUI;

public final class DravingRecordHttpTask
	extends AbsTaskHttp {
	
	final DravingRecordUI ui;

	@Override
	protected final Object doInBackground(Object... handles) {
		// The first execute argument must be the full request URL; the varargs array is read as a
		// String array.
		String url = ((String[]) handles)[0];
		// Both arguments equal 120 000, one written as a product and one as a literal.
		http.setTimeout(120*1000, 120000);
		Log.i("DravingRecordUI", "DravingRecordTaskManager--url:" + url);
		byte[] bytes0 = http.doGet(url, null);
		String rt = HttpTool.bytes2String(bytes0,
			NetConfig.getLegacyDefaultEncoding());
		return rt;
	}

	@Override
	protected final void onPostExecute(Object handle) {
		String result = (String) handle;
		DravingRecordUI.getLoadView(ui).setVisibility(View.GONE);
		Log.i("DravingRecordUI", "result:" + result);

		ErrorMsgBean errorMsgBean = ResponseErrorHandler.parseErrorMsg(
			DravingRecordUI.getHostActivity(ui), result);

		// If no error bean can be parsed, the only visible change is that the loading view is
		// hidden.
		if (errorMsgBean != null) {
			Log.e("DravingRecordUI", "Err:" + errorMsgBean.getErr());
			Log.e("DravingRecordUI", "Msg:" + errorMsgBean.getMsg());

			int dataStatus = errorMsgBean.getErr();

			if (dataStatus == 1) {
				ResultInfo rs = new ResultInfo()
					.getDravingRecordInfosToString(result);

				// A null record list hides the load-more footer and leaves the list as it was.
				if (rs.getDravingRecordInfos() != null) {
					DravingRecordUI.getLoadMoreTextView(ui).setText("加载更多.");
					DravingRecordUI.getLoadingProgressBar(ui).setVisibility(View.GONE);
					DravingRecordUI.getContentView(ui).setVisibility(View.VISIBLE);
					// 平均油耗、总里程信息
					if (rs.getDravingRecordInfos().size() > 0) {
						// Average fuel use and total mileage come from the first record, with L
						// and km appended; an empty list keeps the previous values.
						DravingRecordUI.getAvgEconView(ui).setText(((DravingRecordInfo) rs.getDravingRecordInfos().get(0))
								.getAvgecon() + "L");
						DravingRecordUI.getTotalMileageView(ui).setText(((DravingRecordInfo) rs.getDravingRecordInfos()
								.get(0)).getTotalMileage() + "km");
					}

					// 记录车的行程信息
					DravingRecordUI.setRecords(ui, rs.getDravingRecordInfos());

					// When a load-more query is pending and an adapter exists, the new page is
					// added to it; otherwise a fresh adapter replaces the list contents, as on the
					// first page.
					if (DravingRecordUI.getRecordTask(ui) != null
							&& DravingRecordUI.isQueryPending(ui)) {
						DravingRecordUI.getRecordTask(ui).addRecords(DravingRecordUI.getRecords(ui));
						DravingRecordUI.getRecordTask(ui).notifyDataSetChanged();
					} else {
						DravingRecordUI.setRecordTask(ui, new DrivingRecordAdapter(ui, DravingRecordUI
								.getRecords(ui)));
						DravingRecordUI.getRecordListView(ui).setAdapter(DravingRecordUI.getRecordTask(ui));
					}
					// 添加点击事件
					DravingRecordUI.getRecordListView(ui).setOnItemClickListener(
							new DravingRecordItemClickListener(ui));

					// A page shorter than the page size is taken as the last one; with a page size
					// of 10, 7 records hide the footer and 10 records show it.
					if (rs.getDravingRecordInfos().size() < DravingRecordUI.getPageSize(ui))
						DravingRecordUI.getLoadMoreView(ui).setVisibility(View.GONE);
					else
						DravingRecordUI.getLoadMoreView(ui).setVisibility(View.VISIBLE);
				} else {
					DravingRecordUI.getLoadMoreView(ui).setVisibility(View.GONE);
				}
			} else {
				ResponseErrorHandler.showDataStatus(DravingRecordUI.getHostActivity(ui),
					dataStatus);
			}
		}

		super.onPostExecute(result);
	}

	public DravingRecordHttpTask(DravingRecordUI ui, FragmentActivity activity) {
		super(activity);
		this.ui = ui;
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception e, int httpStatusCode) {
		// Transport errors skip the parsing in onPostExecute and are reported together with the
		// HTTP status code.
		ResponseErrorHandler.showHttpError(DravingRecordUI.getHostActivity(ui), error, httpStatusCode);
	}
	
}
