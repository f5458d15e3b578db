/*
 * Background version check for UpdateChecker. doInBackground sends a GET to the version URL and
 * returns the reply text. onPostExecute reads the first PageData entry, stores its version and
 * download URL on the owner, and compares that version with the installed one using
 * UpdateChecker.isUpgrade2. checkType decides what the user sees: 1 reports either a new version
 * or that none exists, while any other value shows a prompt only when a newer version is found.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.caltemex.obdprj.bean.UpdateAPKRequestBean;
import com.caltemex.obdprj.bean.UpdateAPKResponseBean;

import java.util.List;

final class CheckVersionTask extends NetworkAsyncTask {

    final UpdateChecker owner;

    /**
     * Value passed to startCheck; 1 means the user asked, and any other value is a silent check.
     */
    private final int checkType;


    CheckVersionTask(final UpdateChecker owner, final Context context, final int checkType) {
        super(context);

        this.owner = owner;
        this.checkType = checkType;
    }


    @Override
    protected final Object doInBackground(final Object... params) {
        LogUtil.error(UpdateChecker.TAG, "doInBackground()");


        final UpdateAPKRequestBean bean = new UpdateAPKRequestBean();

        bean.setFunType("Version");
        // Together these become the query fields of the version request.
        bean.setPhoneType("1");

        final String field = BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());

        final String url = PersonalUrls.getVersionUrl() + field;

        LogUtil.error(UpdateChecker.TAG, "url:--" + url);

        // Fixed timeouts are used here rather than the NetConfig values that CallListTask reads.
        httpTool.setTimeout(10000, 30000);
        final byte[] requestResult = httpTool.doGet(url, null);
        final String requestResultString =
                HttpTool.bytes2String(requestResult, httpTool.getCharset());

        return requestResultString;
    }


    @Override
    protected final void onPostExecute(final Object result) {

        final String requestResultString = (String) result;

        LogUtil.error(UpdateChecker.TAG, "onPostExecute:result:" + requestResultString);


        // With an empty reply, or a Result other than 1, no dialog or prompt is shown here.
        if (!isEmpty(requestResultString)) {

            final JSONObject jsonObject = JSON.parseObject(requestResultString);

            if (jsonObject != null) {

                final int nResult = jsonObject.getIntValue("Result");

                LogUtil.error(UpdateChecker.TAG, "nResult:" + nResult);

                if (nResult == 1) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("PageData");

                    if (jsonArray != null) {

                        LogUtil.error(UpdateChecker.TAG, "jsonArray text:" + jsonArray.toJSONString());

                        final List<UpdateAPKResponseBean> list =
                                JSON.parseArray(jsonArray.toJSONString(),
                                        UpdateAPKResponseBean.class);

                        // Only the first entry is used; an empty array leaves newVersion and
                        // updateUrl as they were.
                        if ((list != null) && (list.size() > 0)) {

                            final UpdateAPKResponseBean bean = list.get(0);

                            if (bean != null) {

                                owner.newVersion = bean.getPhoneVersion();
                                // The download address is the server's download base URL with the
                                // file name appended; ConfirmUpdateListener later starts the
                                // download from this value.
                                owner.updateUrl =
                                        PersonalUrls.getDownloadUrl() + bean.getFilesName();

                                LogUtil.error(UpdateChecker.TAG, "appVersion:" + owner.appVersion
                                        + ",newVersion:" + owner.newVersion);
                                LogUtil.error(UpdateChecker.TAG, "updateURL:" + owner.updateUrl);


                                // 1: check started by the user
                                if (checkType == 1) {


                                    // Example: installed 1.2 and server 1.3 give true, so the
                                    // dialog text names 1.3.
                                    if (UpdateChecker.isUpgrade2(owner.appVersion,
                                            owner.newVersion)) {
                                        final StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("发现新版本：");
                                        stringBuilder.append(owner.newVersion);
                                        stringBuilder.append("，是否下载更新？");



                                        final String message = stringBuilder.toString();

                                        owner.showUpdateDialog(message);
                                    } else {

                                        // The prompt opened by startCheck for user checks is
                                        // reused, so its checking text is replaced here.
                                        owner.prompt.setMessage("当前已是最新版本!");
                                        owner.prompt.show();
                                    }
                                } else {


                                    // Silent checks stay quiet when no update exists.
                                    if (UpdateChecker.isUpgrade2(owner.appVersion,
                                            owner.newVersion)) {
                                        final StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("发现新版本：");
                                        stringBuilder.append(owner.newVersion);
                                        stringBuilder.append("，是否下载更新？");

                                        final String message = stringBuilder.toString();

                                        owner.showUpdateDialog(message);
                                    }
                                }
                            }
                        }
                    } else {
                        // A PageData array missing from a successful reply is only logged.
                        LogUtil.error(UpdateChecker.TAG, "jsonArray text == null.");
                    }
                }
            }


        }


        super.onPostExecute(result);
    }

}
