/*
 * Background HTTP task that fetches a vehicle's driving history summary and fills the history
 * screen's views with it. doInBackground does a GET on the URL passed as the first parameter and
 * returns the response text. onPostExecute, on the UI thread, parses an error header from that
 * text; for code 1 it reads the driving data and writes each value into its TextView. Other codes
 * go to ResponseErrorHandler.showDataStatus, and transport failures go to showHttpError.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.HistoryDravingInfo;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.VehicleHistoryUI;

/** 历史行驶 */
public final class VehicleHistoryTask extends AbsTaskHttpWait
{
    /**
     * The history screen whose views are written. Prompts and error handling go through this.ui
     * instead.
     */
    final VehicleHistoryUI vehicleHistoryUI;
    
    @Override
    protected final Object doInBackground(final Object... params)
    {
        // Timeouts come from NetConfig and are applied before each request.
        this.http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        //请求服务器数据
        LogUtil.info("HistoryTaskManager", ((String[])params)[0]);
        // params must really be a String[] whose first element is the URL, or the cast throws. The
        // body is decoded with the legacy default encoding.
        String result = HttpTool.bytes2String(this.http.doGet(((String[])params)[0], null), NetConfig.getLegacyDefaultEncoding());
        return result;
    }
    
    @Override
    protected final void onPostExecute(final Object result)
    {
        // With a null bean nothing is shown here, and only the superclass step below runs.
        ErrorMsgBean errMsgBean = ResponseErrorHandler.parseErrorMsg(this.ui, (String)result);
        if (errMsgBean != null) {
            LogUtil.error("VehicleHistoryActivity", "Err:" + errMsgBean.getErr());
            LogUtil.error("VehicleHistoryActivity", "Msg:" + errMsgBean.getMsg());
            int err = errMsgBean.getErr();
            switch(err) {
                // Code 1 is the success path. Both of its branches end with break, so it never
                // falls into default.
                case 1: {
                    ResultInfo resultInfo = new ResultInfo();
                    //从result中取出行驶数据进行判断返回
                    HistoryDravingInfo historyDravingInfo = resultInfo.getHistoryDravingDateToString((String)result).getHistoryDravingInfo();
                    // Non-null info makes the content layout visible, which happens only on this
                    // path, and fills every field view. Decimal amounts pass through formatNumber,
                    // residual oil gets an L suffix and mileage a 公里 suffix, and event counts
                    // become text through String.valueOf.
                    if (historyDravingInfo != null) {
                        //显示内容布局
                    	VehicleHistoryUI.getContentView(vehicleHistoryUI).setVisibility(View.VISIBLE);
                        //剩余油量(L)
                    	VehicleHistoryUI.getResidualOilView(vehicleHistoryUI).setText(new StringBuilder(String.valueOf(VehicleHistoryUI.formatNumber(historyDravingInfo.getResidual_old()))).append("L").toString());
                        //总里程(公里)
                    	VehicleHistoryUI.getTotalMileageView(vehicleHistoryUI).setText(new StringBuilder(String.valueOf(VehicleHistoryUI.formatNumber(historyDravingInfo.getTotleMileage()))).append("公里").toString());
                        //总时长
                    	VehicleHistoryUI.getTotalTimeView(vehicleHistoryUI).setText(historyDravingInfo.getTotleTime());
                        //平均油耗
                    	VehicleHistoryUI.getAvgOilView(vehicleHistoryUI).setText(VehicleHistoryUI.formatNumber(historyDravingInfo.getAvOil()));
                        //急加速
                        VehicleHistoryUI.getSpeedUpView(vehicleHistoryUI).setText(historyDravingInfo.getsPeedUp());
                        //急减速
                        VehicleHistoryUI.getSpeedDownView(vehicleHistoryUI).setText(historyDravingInfo.getSpeedDown());
                        //消耗油（L）
                        VehicleHistoryUI.getUseOilView(vehicleHistoryUI).setText(VehicleHistoryUI.formatNumber(historyDravingInfo.getUseOil()));
                        //快速转弯
                        VehicleHistoryUI.getQuickTurnView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getQuick_turn()));
                        //欠压
                        VehicleHistoryUI.getUnderVoltageView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getUnder_voltage()));
                        //高温
                        VehicleHistoryUI.getHighTemperatureView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getHigh_temperature()));
                        //震动
                        VehicleHistoryUI.getVibrationView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getVibration()));
                        //开门
                        VehicleHistoryUI.getOpenDoorView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getIsopen_door()));
                        //开后备箱
                        VehicleHistoryUI.getOpenTrunkView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getIsopen_trunk()));
                        //开车窗
                        VehicleHistoryUI.getOpenWindowView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getIsopen_window()));
                        //非法启动
                        VehicleHistoryUI.getIllegalStartView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getIllegalStart()));
                        //超时
                        VehicleHistoryUI.getTimeoutView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getTimeoutA()));
                        //进入区域：
                        VehicleHistoryUI.getInRangeView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getInRange()));
                        //离开区域:
                        VehicleHistoryUI.getOutRangeView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getOutRange()));
                        //超速次数:
                        VehicleHistoryUI.getLimitSpeedView(vehicleHistoryUI).setText(String.valueOf(historyDravingInfo.getLimitSpeed()));
                        break;
                    }
                    else {
                        // Null info means the payload held no driving data, so an error prompt
                        // asks the user to retry.
                        PromptDialog.getInstance(this.ui).show(R.drawable.tools_prompt_error, "历史行驶请求数据失败！请重试");
                        break;
                    }
                }
                default:
                {
                    //显示没有数据之类的信息
                    int dataStatus = err;
                    // Any code other than 1, including 0 and negatives, is handed over unchanged.
                    ResponseErrorHandler.showDataStatus(this.ui, dataStatus);
                    break;
                }
            }
        }
        // Runs on every path: after either branch, and also when the error bean is null.
        super.onPostExecute(result);
    }

    public VehicleHistoryTask(final VehicleHistoryUI vehicleHistoryUI, FragmentActivity _ui) {
        super(_ui);
        this.vehicleHistoryUI = vehicleHistoryUI;
    }
    
    @Override
	protected final void onHttpFailed(HttpTool.Error errType, Exception e,
			int stateCode) {
		// Passes the error type and HTTP status code to the shared handler; the exception itself
		// is not passed on.
		ResponseErrorHandler.showHttpError(this.ui, errType, stateCode);
	}
}
