/*
 * Fetches the fault-scanning info list for the fault-scan fragment, caches it in a local database
 * and shows it. The URL comes in as the first task argument. On Err 1 the response is converted
 * through ResultInfo, the fault_scanningInfo table is emptied and its id counter reset, and the
 * new rows are inserted and read back. The list read back, not the parsed list, then feeds a new
 * FaultScanningAdapter. Other Err codes, and HTTP failures with a non-200 code, show the loading
 * view in place of the list.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.bean.FaultScanningInfo;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.List;

final class FaultScanQueryTask extends AbsTaskHttpWait {
	final FaultScanFragment owner;

	public FaultScanQueryTask(FaultScanFragment owner, FragmentActivity context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object... args) {
		// Callers must pass a String array whose first element is the complete URL; any other
		// argument type fails this cast.
		String url = ((String[])args)[0];
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		
		byte[] bytes = http.doGet(url, null);
		String strResult = HttpTool.bytes2String(bytes, NetConfig.getLegacyDefaultEncoding());
		
		return strResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		String strResult = (String) result;
		
		ErrorMsgBean errorBean = ResponseErrorHandler.parseErrorMsg(ui, strResult);
		
		if (errorBean != null) {
			LogUtil.error(FaultScanFragment.TAG, "Err:" + errorBean.getErr());
			LogUtil.error(FaultScanFragment.TAG, "Msg:" + errorBean.getMsg());
			
			int err = errorBean.getErr();
			
			if (err == 1) {
				// The list becomes visible before parsing, so if parsing yields nothing, the list
				// view is shown with whatever adapter it already had.
				owner.loadView.setVisibility(View.GONE);
				owner.faultListView.setVisibility(View.VISIBLE);
				
				ResultInfo resultInfo = new ResultInfo();
				resultInfo = resultInfo.getFaultScanningInfoToString(strResult);
				if (resultInfo!=null) {
					List<FaultScanningInfo> faultScanningInfos = resultInfo.getFaultScanningInfos();
					if (faultScanningInfos!=null) {
						if (!faultScanningInfos.isEmpty()) {
							LogUtil.error("----", faultScanningInfos.get(0).getTypeName());
						}
						try {
							FaultScanInfoDao infoDao = new FaultScanInfoDao(context);
							//clear fault scan info
							infoDao.database.execSQL("DELETE FROM fault_scanningInfo");
							// Deleting the rows does not restart an AUTOINCREMENT counter; setting
							// seq to 0 in sqlite_sequence makes the next inserted row get id 1
							// again.
							infoDao.database.execSQL("update sqlite_sequence set seq=0 where name='fault_scanningInfo'");
							
							//save fault scan info
							infoDao.insertFaultScanInfos(faultScanningInfos);
							//query
							owner.faultScanningInfos = infoDao.queryFaultScanInfos();
							// The database is closed after the rows are read back, so the adapter
							// receives an already loaded list. An exception anywhere in this block
							// is only printed, and the previous adapter stays in place.
							infoDao.database.close();
							//show
							owner.faultAdapter = new FaultScanningAdapter(context, owner.faultScanningInfos);
							owner.faultListView.setAdapter(owner.faultAdapter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					

				}
				

				
			} else {
				owner.loadView.setVisibility(View.VISIBLE);
				owner.faultListView.setVisibility(View.GONE);
				ResponseErrorHandler.showDataStatus(ui, err);
			}
		}

		super.onPostExecute(strResult);
	}

	@Override
	protected void onHttpFailed(HttpTool.Error error, Exception exception,
			int responseCode) {
		// With a 200 code, the views keep their current visibility and only the error is reported.
		if (responseCode != 200) {
			owner.loadView.setVisibility(View.VISIBLE);
			owner.faultListView.setVisibility(View.GONE);
		}
		ResponseErrorHandler.showHttpError(ui, error, responseCode);
	}

}
