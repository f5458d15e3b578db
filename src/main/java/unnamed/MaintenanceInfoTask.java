/*
 * Loads the maintenance reminders for MaintenanceFragment and shows them in its views.
 * doInBackground fetches the URL passed to execute and returns the decoded text. onPostExecute
 * parses the status and stores the reminder list in owner.remindInfos. It then fills the mileage,
 * date and project fields, or writes dashes and reports the status when the server signals a
 * failure. owner.maintainButton is enabled again whenever a response has been handled, whether
 * data came back or not.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.RemindMaintenanceInfo;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

/**
 * 查询提醒保养的异步类
 */
final class MaintenanceInfoTask extends AbsTaskHttpWait {

    final MaintenanceFragment owner;
    public MaintenanceInfoTask(MaintenanceFragment owner,FragmentActivity activity) {
        super(activity, R.string.load);
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The parameters are cast to String[], and only the first one, the request URL, is used.
        String[] urls = (String[]) params;
        http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        LogUtil.error("url", urls[0]);
        byte[] result = http.doGet(urls[0], null);
        // The reply is decoded with the legacy default encoding.
        String res = HttpTool.bytes2String(result, NetConfig.getLegacyDefaultEncoding());
        return res;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String remindMaintenanceDates = (String) result;
        ErrorMsgBean errorMsgBean = ResponseErrorHandler.parseErrorMsg(ui, remindMaintenanceDates);
        // When parseErrorMsg returns null, all parsing and view updates are skipped; only the
        // button is re-enabled below.
        if (errorMsgBean != null) {
            LogUtil.error(MaintenanceFragment.TAG, "Err:" + errorMsgBean.getErr());
            LogUtil.error(MaintenanceFragment.TAG, "Msg:" + errorMsgBean.getMsg());
            int result_IsSuccessed = errorMsgBean.getErr();
            if (result_IsSuccessed == 1) {
                ResultInfo mResultInfo = new ResultInfo();
                ResultInfo remindMaintenanceDatesToString = mResultInfo.getRemindMaintenanceDatesToString(remindMaintenanceDates);
                // An empty remindInfos hides the buttons and leaves the fields as they are.
                owner.remindInfos = remindMaintenanceDatesToString.getRemindMaintenanceInfos();
                if (owner.remindInfos.size() == 0) {
                    MaintenanceFragment.hideButtons(owner);
                    owner.maintainButton.setEnabled(true);
                    super.onPostExecute(result);
                    return;
                }
                // totalMileageText collects every entry's ProcItemID joined by commas; with IDs 5,
                // 7 and 9 it ends as "5,7,9".
                owner.totalMileageText = ((RemindMaintenanceInfo) owner.remindInfos.get(0)).getProcItemID();
                String procItemName = "";
                // procItemName becomes a numbered list with one line per entry and no newline
                // after the last. Names A, B and C give "1、A", "2、B" and "3、C" on three lines. An
                // empty first name is left out, yet the next entry is still numbered 2.
                if (!"".equals(((RemindMaintenanceInfo) owner.remindInfos.get(0)).getProcItemNam())) {
                    procItemName = "1、" + ((RemindMaintenanceInfo) owner.remindInfos.get(0)).getProcItemNam() + "\n";
                }
                LogUtil.error(MaintenanceFragment.TAG, "procItemName " + procItemName);
                int index = 1;
                for (int i = index; i < owner.remindInfos.size(); i++) {
                    int c_index = i + 1;
                    owner.totalMileageText = owner.totalMileageText + "," + ((RemindMaintenanceInfo) owner.remindInfos.get(i)).getProcItemID();
                    // c_index is the one-based number of entry i; when it reaches the list size
                    // the entry is the last one and gets no trailing newline.
                    if (c_index >= owner.remindInfos.size()) {
                        procItemName = procItemName + c_index + "、" + ((RemindMaintenanceInfo) owner.remindInfos.get(i)).getProcItemNam();
                    } else {
                        procItemName = procItemName + c_index + "、" + ((RemindMaintenanceInfo) owner.remindInfos.get(i)).getProcItemNam() + "\n";
                    }
                }
                ((RemindMaintenanceInfo) owner.remindInfos.get(0)).getProcNum();
                // All mileage and date fields come from the last entry of the list.
                owner.fuelNowView.setText(MaintenanceFragment.formatMileage(((RemindMaintenanceInfo) owner.remindInfos.get(owner.remindInfos.size() - 1)).getMileage()) + "公里");
                owner.lastMileageView.setText(((RemindMaintenanceInfo) owner.remindInfos.get(owner.remindInfos.size() - 1)).getLastMainTenMileage() + "公里");
                owner.lastTimeView.setText(AppUtils.formatDate(((RemindMaintenanceInfo) owner.remindInfos.get(owner.remindInfos.size() - 1)).getLastMainTenTime()));
                owner.nextFuelView.setText(((RemindMaintenanceInfo) owner.remindInfos.get(owner.remindInfos.size() - 1)).getNextMainTenMileage() + "公里");
                owner.remainingFuelView.setText(((RemindMaintenanceInfo) owner.remindInfos.get(owner.remindInfos.size() - 1)).getRemainMileage() + "公里");
                owner.remainingProjectView.setText(procItemName);
                LogUtil.error("Isalready", ((RemindMaintenanceInfo) owner.remindInfos.get(owner.remindInfos.size() - 1)).getIsalready() + "");
                // The buttons follow the first entry's Isalready value: 1 shows them, and anything
                // else hides them.
                if (((RemindMaintenanceInfo) owner.remindInfos.get(0)).getIsalready() == 1) {
                    MaintenanceFragment.showButtons(owner);
                } else {
                    MaintenanceFragment.hideButtons(owner);
                }

            } else {
                // Any Err other than 1 hides the buttons, sets every field to a dash, and reports
                // the code through showDataStatus.
                MaintenanceFragment.hideButtons(owner);

                owner.fuelNowView.setText("-");
                owner.lastMileageView.setText("-");
                owner.lastTimeView.setText("-");
                owner.nextFuelView.setText("-");
                owner.remainingFuelView.setText("-");
                owner.remainingProjectView.setText("-");
                ResponseErrorHandler.showDataStatus(ui, result_IsSuccessed);
            }
        }
        //取消锁定
        owner.maintainButton.setEnabled(true);
        super.onPostExecute(result);
    }

    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception e, int code) {
        // The HTTP failure is shown through the base class's ui.
        ResponseErrorHandler.showHttpError(ui, error, code);
    }
}
