/*
 * Fetches one page of stored fault codes for an object over HTTP and feeds the result back into
 * the history fault screen. doInBackground builds a request bean from the screen's page index and
 * page size, URL-encodes it onto the backup terminal-control URL and returns the response text.
 * onPostExecute parses the error envelope, stores the total row count and hands the page data to
 * the screen for display. Both the result and failure paths then restore the loading state: the
 * full dialog for a first load, or the footer text and spinner for a load-more.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.HistoryFaultRequestBean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.HistoryFaultUI;

import java.util.List;

public final class HistoryFaultTask extends AbsTaskHttp {
  public HistoryFaultTask(HistoryFaultUI i0, Context i1, String i2) {
    super(i1);
    this.historyFaultUi = i0;
    this.objectId = i2;
  }
  final HistoryFaultUI historyFaultUi;
  
  private final boolean enabled = true;
  
  private final String objectId;
  
  @Override
  protected final Object doInBackground(Object[] i1) {
    // Despite its name, this local holds the response body, and it is returned as null if the
    // request branch is skipped.
    String objectId = null;
    if (this.enabled) {
      HistoryFaultRequestBean htb = new HistoryFaultRequestBean();
      htb.setFunType("GetDTCCode");
      htb.setObjectID(this.objectId);
      htb.setTypeId("2");
      htb.setPageIndex(HistoryFaultUI.getPageIndex(this.historyFaultUi));
      htb.setPageSize(HistoryFaultUI.getPageSize(this.historyFaultUi));
      String string = BeanTool.toURLEncoder(htb, NetConfig.getDefaultEncoding());
      LogUtil.error(HistoryFaultUI.getTag(), (new StringBuilder("dtc_path:")).append(string).toString());
      String BackupUrl = (new StringBuilder(String.valueOf(PersonalUrls.getTerminalControlBackupUrl()))).append(string).toString();
      LogUtil.error(HistoryFaultUI.getTag(), (new StringBuilder("dtc_url:")).append(BackupUrl).toString());
      // Timeouts of 10000 and 20000 ms are set on the inherited http helper before each request.
      super.http.setTimeout(10000, 20000);
      // The response bytes are decoded with the legacy charset, while the query was encoded with
      // the default one.
      objectId = HttpTool.bytes2String(super.http.doGet(BackupUrl, null), NetConfig.getLegacyDefaultEncoding());
    } 
    return objectId;
  }
  
  @Override
  protected final void onPostExecute(Object i1) {
    String string = (String)i1;
    boolean b = this.enabled;
    LogUtil.error(HistoryFaultUI.getTag(), (new StringBuilder("onPostExecute:result:")).append(string).toString());
    ErrorMsgBean errorMsgBean = ResponseErrorHandler.parseErrorMsg(HistoryFaultUI.getHostActivity(this.historyFaultUi), string);
    // With no parsed error bean nothing is shown, and the loading indicators are still restored.
    if (errorMsgBean != null) {
      LogUtil.error(HistoryFaultUI.getTag(), (new StringBuilder("Err:")).append(errorMsgBean.getErr()).toString());
      LogUtil.error(HistoryFaultUI.getTag(), (new StringBuilder("Msg:")).append(errorMsgBean.getMsg()).toString());
      int nErr = errorMsgBean.getErr();
      // An Err value of 1 takes the data path; any other value is handed to showDataStatus for its
      // message.
      if (nErr == 1) {
        HistoryFaultUI.setTotalCount(this.historyFaultUi, HistoryFaultUI.parseRowCount(string));
        JSONArray jSONArray = JSON.parseObject(string).getJSONArray("PageData");
        if (b) {
          // A null row list from the screen's parser is treated as a failure: an error prompt is
          // shown and the footer is hidden (8 is View.GONE).
          List rows = this.historyFaultUi.parseAndStoreFaults(jSONArray);
          if (rows != null) {
            this.historyFaultUi.showFaultList(rows);
          } else {
            (PromptDialog.getInstance(HistoryFaultUI.getHostActivity(this.historyFaultUi))).show(R.drawable.tools_prompt_error, HistoryFaultUI.getHostActivity(this.historyFaultUi).getResources().getString(R.string.get_data_fail));
            HistoryFaultUI.getFooterView(this.historyFaultUi).setVisibility(8 /*0x8*/);
          } 
        } 
      } else {
        ResponseErrorHandler.showDataStatus(HistoryFaultUI.getHostActivity(this.historyFaultUi), nErr);
      } 
    } 
    // isLoadMore picks which indicator to reset: the loading dialog for a first page, or the
    // footer text back to its load-more caption with the spinner hidden.
    if (!HistoryFaultUI.isLoadMore(this.historyFaultUi)) {
      this.historyFaultUi.loadingDialog.cancel();
    } else {
      HistoryFaultUI.getLoadMoreText(this.historyFaultUi).setText("加载更多.");
      HistoryFaultUI.getLoadingProgress(this.historyFaultUi).setVisibility(8 /*0x8*/);
    } 
    super.onPostExecute(string);
  }
  
  @Override
  protected final void onHttpFailed(Error i0, Exception i1, int i2) {
    // HTTP failures also clear whichever loading indicator is active, so neither the dialog nor
    // the spinner is left running.
    ResponseErrorHandler.showHttpError(HistoryFaultUI.getHostActivity(this.historyFaultUi), i0, i2);
    if (!HistoryFaultUI.isLoadMore(this.historyFaultUi)) {
      this.historyFaultUi.loadingDialog.cancel();
    } else {
      HistoryFaultUI.getLoadMoreText(this.historyFaultUi).setText("加载更多.");
      HistoryFaultUI.getLoadingProgress(this.historyFaultUi).setVisibility(8 /*0x8*/);
    } 
  }
}
