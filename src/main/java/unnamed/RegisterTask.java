/*
 * Background HTTP task that sends a registration request built from the values
 * RegisterSubmitListener stored on the screen. doInBackground URL-encodes those fields into a
 * query, appends it to the register address and issues a GET, returning the decoded body text.
 * onPostExecute parses that text into an error-message bean and treats an err value of 1 as
 * success. Transport failures go to onHttpFailed, which shows the shared HTTP error prompt.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.http.bean.Register1Bean;
import com.caltemex.obdprj.ui.RegisterUI;

public final class RegisterTask extends AbsTaskHttpWait
{

    final RegisterUI registerUI;

    public RegisterTask(final RegisterUI ui0, FragmentActivity activity0, String string0)
    {
        super(activity0, string0);
        registerUI = ui0;
    }

    @Override
    protected final Object doInBackground(final Object... params)
    {
        LogUtil.error(RegisterUI.getTag(), "doInBackground()");
        Register1Bean registerInfo = new Register1Bean();
        // The type field marks the request as a register operation.
        registerInfo.setType("register");
        registerInfo.setUsername(RegisterUI.getUserName(registerUI));
        registerInfo.setPwd(RegisterUI.getPwd(registerUI));
        registerInfo.setPhone(RegisterUI.getPhoneNum(registerUI));

        http.setTimeout(NetConfig.getConnectTimeout(),
            NetConfig.getReadTimeout());
        // The encoded query is appended directly to the register address with nothing added
        // between them.
        String postResult = BeanTool.toURLEncoder(registerInfo, NetConfig.getDefaultEncoding());
        String uri = ServerUrls.getRegisterUrl() + postResult;
        // the query carries the password, so only the base address is logged
        LogUtil.error(RegisterUI.getTag(), "url:" + uri.replace(String.valueOf(postResult), ""));
        byte[] postBytes = null;
        postBytes = http.doGet(
            uri, null);
        // The reply is decoded with the legacy encoding setting, a separate NetConfig value from
        // the one used to encode the query.
        String resultRegister = HttpTool.bytes2String(postBytes, NetConfig.getLegacyDefaultEncoding());
        LogUtil.error(RegisterUI.getTag(), "resultRegister:" + resultRegister);
        return resultRegister;

    }

    @Override
    protected final void onPostExecute(Object o)
    {
        String result = (String) o;

        LogUtil.error(RegisterUI.getTag(), "onPostExecute():result:" + result);
        // A null bean or any err other than 1 counts as failure, and showRegisterResult then
        // receives that bean, which may be null. For example, err 1 shows the result and stops the
        // screen, while err 0 only shows the result.
        boolean isResultSuccessed = false;
        ErrorMsgBean rspBean = null;
        rspBean = ResponseErrorHandler.parseErrorMsg(ui, result);
        if (rspBean != null)
        {
            LogUtil.error(RegisterUI.getTag(), "Err:" + rspBean.getErr());
            LogUtil.error(RegisterUI.getTag(), "Msg:" + rspBean.getMsg());
            if (rspBean.getErr() == 1)
            {// 注册成功
                isResultSuccessed = true;
                registerUI.showRegisterResult(rspBean);
                // On success the screen is stopped only after the result has been shown.
                AbsUI.stopUI(ui);
            }
        }
        if (isResultSuccessed == false)
        {
            registerUI.showRegisterResult(rspBean);
        }
        LogUtil.error(RegisterUI.getTag(),
            "onPostExecute(end):" + "isResultSuccessed:" + isResultSuccessed);
        // Base handling runs last, after the outcome has been shown.
        super.onPostExecute(result);
    }

    @Override
    protected final void onHttpFailed(Error error, Exception exception,
        int responseCode)
    {
        LogUtil.error(RegisterUI.getTag(), "onHttpFailed()" + ":" + "error:" + error
            + ",responseCode:" + responseCode);
        ResponseErrorHandler.showHttpError(ui, error, responseCode);
    }
}
