/*
 * Runs one fault-code operation on the car terminal for FaultScanFragment; the mode is fixed at
 * construction. With clearCode set, it sends control type 4 and returns the response. Otherwise,
 * if sendScan is set, it sends control type 3, and when parseResultCode gives 1, it also fetches
 * DTC info of type 1. onPostExecute first resets the fragment's progress timer, flags, buttons and
 * list animation, then routes the parsed Err code either to showCleanResult or to
 * showFaultScanResult with a prompt. owner.pendingScan is true from the start of doInBackground
 * until onPostExecute, and ShowPopupClickListener checks it to block switching cars.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanRequestBean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.List;

final class FaultScanTask extends AbsTaskHttp {
	final FaultScanFragment owner;

	private final boolean clearCode;
	private final String objectId;
	private final boolean sendScan;
	
	FaultScanTask(FaultScanFragment owner, Context ui,
										   boolean clearCode,
										   String objectId,
										   boolean sendScan) {
		super(ui);
		
		this.owner = owner;
		this.clearCode = clearCode;
		this.objectId = objectId;
		this.sendScan = sendScan;
	}

	@Override
	protected Object doInBackground(Object... args) {
		LogUtil.error(FaultScanFragment.TAG, "doInBackground()");
		
		owner.pendingScan = true;

		//clear code
		if (clearCode) {
			//send clear code cmd to terminal
			FaultScanRequestBean request = new FaultScanRequestBean();
			request.setFunType("control");
			request.setObjectID(objectId);
			request.setControlType("4");//clear code

			// The clear branch encodes with the request encoding and decodes the reply through
			// CharsetUtils, from the response encoding to the form encoding, whereas the scan
			// branch uses the default and legacy encodings.
			String path_clear_code = BeanTool.toURLEncoder(request, NetConfig.getRequestEncoding());
			
			LogUtil.error(FaultScanFragment.TAG, "clear_code_path:" + path_clear_code);

			String url_clear_code = PersonalUrls.getTerminalControlBackupUrl() + path_clear_code;
			
			LogUtil.error(FaultScanFragment.TAG, "clear_code_url:" + url_clear_code);

			// The read timeout here is fixed at 40000 ms instead of the configured read timeout.
			http.setTimeout(NetConfig.getConnectTimeout(), 40000);
			byte[] tempDate = http.doGet(url_clear_code,null);
			String resultString = CharsetUtils.convertToString(tempDate, NetConfig.getResponseEncoding(), NetConfig.getFormEncoding());

			LogUtil.error(FaultScanFragment.TAG, "resultString:" + resultString);

			return resultString;			
		} else {
			// code starts at 1, but the DTC request also needs sendScan. So when clearCode and
			// sendScan are both false, no request is made and null is returned.
			int code = 1;
			
			//send scan cmd to terminal
			if (this.sendScan) {
				FaultScanRequestBean request = new FaultScanRequestBean();
				request.setFunType("control");
				request.setObjectID(objectId);
				request.setControlType("3");
				String path_send_cmd = BeanTool.toURLEncoder(request, NetConfig.getDefaultEncoding());
				
				LogUtil.error(FaultScanFragment.TAG, "send_cmd_path:" + path_send_cmd);

				String url_send_cmd = PersonalUrls.getTerminalControlBackupUrl() + path_send_cmd;
				
				LogUtil.error(FaultScanFragment.TAG, "send_cmd_url:" + url_send_cmd);
				
				//send command to terminal
				http.setTimeout(NetConfig.getConnectTimeout(), 60000);
				byte[] bytes = http.doGet(url_send_cmd, null);

				String responseString = HttpTool.bytes2String(bytes, NetConfig.getLegacyDefaultEncoding());
				
				LogUtil.error(FaultScanFragment.TAG, "send_scan_cmd_respone_string A:" + responseString);
				code = owner.parseResultCode(responseString);
				LogUtil.error(FaultScanFragment.TAG, "send_scan_cmd_code:" + code);

				// Any other code, such as 0 or 2, returns the command response itself, so
				// onPostExecute takes its Err from that text.
				if (code != 1) {
					//failed.
					return responseString;
				}
			}

			String responseString = null;
			if (this.sendScan && code == 1) {
				// Set once the scan command has reported success. With Err 0, onPostExecute uses
				// it to choose between the "no fault information" prompt and the "terminal
				// connection failed" prompt.
				owner.scanStopped = true;

				//request scan result
				FaultScanRequestBean request = new FaultScanRequestBean();
				request.setFunType("DTCInfo");
				request.setObjectID(this.objectId);
				request.setTypeId("1");
				
				String path_dtc = BeanTool.toURLEncoder(request, NetConfig.getDefaultEncoding());
				
				LogUtil.error(FaultScanFragment.TAG, "dtc_path:" + path_dtc);

				// TypeId=1 is appended explicitly after the encoded bean parameters, even though
				// it is also set on the bean.
				String url_dtc = PersonalUrls.getTerminalControlBackupUrl() + path_dtc + "&TypeId=1";
				
				LogUtil.error(FaultScanFragment.TAG, "dtc_url:" + url_dtc);

				http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
				byte[] bytes = http.doGet(url_dtc, null);

				responseString = HttpTool.bytes2String(bytes, NetConfig.getLegacyDefaultEncoding());
			}

			return responseString;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		String strResult = (String) result;
		
		// These resets run before the result is parsed, so the fragment leaves its scanning state
		// even when the result is null or no error bean is parsed.
		FaultScanFragment.stopProgressTimer(owner);
		owner.initialized = false;
		owner.pendingScan = false;
		FaultScanFragment.enableButtons(owner);
		FaultScanFragment.stopListAnimation(owner);

		owner.animationListView.setVisibility(View.GONE);
		
		LogUtil.error(FaultScanFragment.TAG, "onPostExecute:result:" + strResult);

		// The scan animation and the type-name timer belong only to scan mode, so they are stopped
		// only then.
		if (sendScan) {
			LogUtil.error(FaultScanFragment.TAG, "stop Animation");
			owner.scanAnimation.cancel();
			owner.scanImageView.setImageResource(R.drawable.scanning);
			FaultScanFragment.stopTypeNameTimer(owner);
		}

		ErrorMsgBean errorBean = ResponseErrorHandler.parseErrorMsg(owner.activity, strResult);

		if (errorBean != null) {
			LogUtil.error(FaultScanFragment.TAG, "Err:" + errorBean.getErr());
			LogUtil.error(FaultScanFragment.TAG, "Msg:" + errorBean.getMsg());

			int err = errorBean.getErr();
			
			// In clear mode every Err code goes to showCleanResult, and the method returns before
			// super.onPostExecute.
			if (clearCode) {
				owner.showCleanResult(clearCode,err);
				return;
			}

			// Err 1: the PageData array is saved through saveFaultInfos, the saved list is kept in
			// unusedInfos, and that list is shown.
			if (err == 1) {
				//scan succeeded
				//show fault list
				JSONObject jsonObject = JSON.parseObject(strResult);
				JSONArray jsonArray = jsonObject.getJSONArray("PageData");
				owner.unusedInfos = owner.saveFaultInfos(jsonArray);

				//Update Ui
				owner.showFaultScanResult(owner.unusedInfos);
			} else if (err == 0) {
				// With Err 0, a successful scan command means no fault codes were found; otherwise
				// the terminal was not reached.
				if (owner.scanStopped) {
					//has no fault code
					PromptDialog.getInstance(owner.activity)
					.show(R.drawable.tools_prompt_successed, "无故障信息！");
				} else {
					PromptDialog.getInstance(owner.activity)
					.show(R.drawable.tools_prompt_error, "连接终端失败！请重试");
				}

				//Update Ui
				owner.showFaultScanResult((List) null);
			} else if (err == 2) {
				//car not started
				PromptDialog.getInstance(owner.activity)
				.show(R.drawable.tools_prompt_warning, "车辆未启动");
				
				//Update Ui
				owner.showFaultScanResult((List) null);
			} else {
				//scan failed
				PromptDialog.getInstance(owner.activity)
				.show(R.drawable.tools_prompt_error, "扫描失败！请重试");
				
				//Update Ui
				owner.showFaultScanResult((List) null);
			}
		}

		super.onPostExecute(strResult);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Published values must be Integers. Each one adds to the cumulative progress: from 0,
		// publishing 10 twice gives 20.
		Integer[] p = (Integer[]) values;
		owner.progress += p[0];
		owner.progressBar.setProgress(owner.progress);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
		// On a transport failure, the status text reports that no OBD fault code was found, the
		// progress timer stops, and an empty result is shown.
		ResponseErrorHandler.showHttpError(owner.activity, error, responseCode);
		owner.statusText.setText("未扫描到OBD故障码");
		FaultScanFragment.stopProgressTimer(owner);
		//Update Ui
		owner.showFaultScanResult((List) null);
	}

}
