/*
 * Fetches the call-service phone number for the fragment's current object and stores it in
 * owner.telephone. doInBackground builds a GetDataList request from owner.objectId, sends it as a
 * GET with the session token and returns the decoded response text. onPostExecute runs on the UI
 * thread, parses that text with fastjson and picks one number from its PageData array. HTTP
 * failures arrive in onHttpFailed, which shows the error on the owner's activity.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.http.bean.Call1Bean;
import com.caltemex.obdprj.http.bean.Call2Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.List;

/**
 * 获取呼叫电话的异步类
 */
final class CallTelTask extends AbsTaskHttp {

    private Context context;
    final MaintenanceFragment owner;

    @Override
    protected final Object doInBackground(Object... params) {
        LogUtil.error(MaintenanceFragment.TAG, "doInBackground()");
        Call1Bean mcallBrowseBean = new Call1Bean();
        mcallBrowseBean.setFunType("GetDataList");
        mcallBrowseBean.setTelType("1");
        mcallBrowseBean.setObjectId(String.valueOf(owner.objectId));

        http.setSessionId(NetConfig.getSessionToken());
        http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        // The bean's fields are URL-encoded with the default encoding into the query string that
        // is appended directly to the call-browse URL.
        String body = BeanTool.toURLEncoder(mcallBrowseBean, NetConfig.getDefaultEncoding());

        final String url = PersonalUrls.getCallBrowseUrl() + body;
        LogUtil.error(MaintenanceFragment.TAG, "url:" + url);
        byte[] result = http.doGet(url, null);
        // The response bytes are decoded with the legacy default encoding, not the encoding used
        // for the request.
        String res = HttpTool.bytes2String(result, NetConfig.getLegacyDefaultEncoding());
        LogUtil.error(MaintenanceFragment.TAG, "result:"+res);
        return res;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String res = (String) result;
        // When parseErrorMsg returns null, nothing is parsed and owner.telephone keeps its
        // previous value.
        ErrorMsgBean errorMsgBean = ResponseErrorHandler.parseErrorMsg(owner.activity, res);
        if (errorMsgBean != null) {
            LogUtil.error(MaintenanceFragment.TAG, "Err:" + errorMsgBean.getErr());
            LogUtil.error(MaintenanceFragment.TAG, "Msg:" + errorMsgBean.getMsg());
            int err = errorMsgBean.getErr();
            // Only an Err of 1 leads to parsing PageData; any other code is just logged.
            if (err == 1) {
                JSONObject mjsonPageData = JSON.parseObject(res);
                JSONArray jsonArray = mjsonPageData.getJSONArray("PageData");
                if (jsonArray != null) {
                    LogUtil.error(MaintenanceFragment.TAG,"jsonArray size:"+jsonArray.size());
                    List<Call2Bean> calls;
                    calls = JSON.parseArray(jsonArray.toJSONString(), Call2Bean.class);
                    if (calls != null ) {
                        // 多个号码时取第一个HoldID不为1的号码
                        if (calls.size()>1) {
                            // Example: HoldIDs 1, 2 and 3 pick the second entry. If every entry
                            // has HoldID 1, the loop ends without a match and owner.telephone is
                            // left as it was. A single entry is taken whatever its HoldID.
                            for (int i=0;i<calls.size();i++){
                                if (1!=(calls.get(i)).getHoldID()) {
                                    owner.telephone = (calls.get(i)).getCallTel();
                                    break;
                                }
                            }
                        }else if( calls.size() == 1){
                            owner.telephone =(calls.get(0)).getCallTel();
                        }
                    }
                }
            }

        }
        // The base class's onPostExecute runs on every path, after any new telephone has been
        // stored.
        super.onPostExecute(result);
    }

    public CallTelTask(MaintenanceFragment owner, Context context) {
        super(context);
        this.owner = owner;
        this.context = context;
    }


    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception e, int code) {
        LogUtil.error(MaintenanceFragment.TAG, "onHttpFailed():error:" + error + ",responseCode:" + code);
        // The error is shown on the owner's activity rather than on the context this task was
        // built with.
        ResponseErrorHandler.showHttpError(owner.activity, error, code);
    }
}
