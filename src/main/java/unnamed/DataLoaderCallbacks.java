/*
 * Drives a loader that fetches data over HTTP for an AbsUI2Tmp screen. onCreateLoader builds an
 * HttpLoadTask and stores it in ui.loadTask. onLoadFinished turns the returned bytes into text,
 * checks that the text is JSON, and then either reveals the content view or shows a retry message.
 * Success or failure is read from the HttpTool held by ui.getHttpHelper(), not from the loader
 * result alone.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tools.app.AbsUI2Tmp;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

public final class DataLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
    final AbsUI2Tmp ui;

    public
    DataLoaderCallbacks(AbsUI2Tmp ui)
    {
        this.ui = ui;
    }

    @Override
    public final
    void onLoadFinished(Loader arg0, Object arg1)
    {
        // arg1 is cast to the raw response bytes, as delivered by the HttpLoadTask built in
        // onCreateLoader.
        Loader tmpLoader = (Loader) arg0;
        byte[] tmpData = (byte[]) arg1;
        boolean isShowChildView = false;

        LogUtil.info(AbsUI2Tmp.getTag(), "------ onLoadFinished() start ------");
        LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():arg0:" + tmpLoader);
        LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():arg1:" + tmpData);

        if (tmpLoader != null)
        {
            // Stops the loader now that one result has been delivered.
            tmpLoader.stopLoading();
        }

        HttpTool httpTool = ui.getHttpHelper().getHttp();

        HttpTool.Error error = httpTool.getError();

        LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():error:" + error.name());

        // With any other error, all parsing and retry prompts are skipped; the code below still
        // calls showContent but does not reveal contentView.
        if (error == HttpTool.Error.Succeed)
        {
            boolean isJSONString;
            boolean isXMLString;

            // The bytes are turned into text using the charset from the response header and the
            // app charset.
            String resultText = CharsetUtils.convertToString(
                tmpData, httpTool.getConfig().getHeader().getCharset(),
                CharsetUtils.getAppCharset());

            LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():resultText:" + resultText);

            //检查字符串长度
            if (!AbsUI2Tmp.isEmpty(resultText))
            {
                LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():resultText字符串长度>0");

                //检查是否JSON格式
                char firstChar = resultText.charAt(0);
                // Example: text starting "[" or "{" is classed as JSON, "<a/>" as XML, and "ok" as
                // neither.
                if (firstChar == '{' || firstChar == '[')
                {
                    isXMLString = false;
                    isJSONString = true;
                }
                else if (firstChar == '<')
                {
                    isXMLString = true;
                    isJSONString = false;
                }
                else
                {
                    isXMLString = false;
                    isJSONString = false;
                }

                LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():isJSONString:" + isJSONString);
                LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():isXMLString:" + isXMLString);

                //JSON标准
                if (GJson.isJson(resultText))
                {
                    isShowChildView = true;
                }
                else
                {
                    // The retry prompt is skipped while the activity is finishing.
                    if (!ui.isFinishing())
                    {
                        ui.showRetryMessage("非JSON标准格式\n点击重试");
                    }
                }
            }
            else
            {
                // An empty result, which includes blank converted text, gets the no-data retry
                // prompt instead of any parsing.
                LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():resultText字符串长度<=0");

                if (!ui.isFinishing())
                {
                    ui.showRetryMessage("无数据\n点击重试");
                }
            }
        }

        LogUtil.info(AbsUI2Tmp.getTag(), "onLoadFinished():isShowChildView:" + isShowChildView);
        LogUtil.info(AbsUI2Tmp.getTag() , "onLoadFinished()--->isFinishing():" + ui.isFinishing());
        // showContent runs whenever the activity is not finishing, whether or not the data was
        // valid; contentView is revealed first only for valid JSON.
        if (!ui.isFinishing())
        {
            if (isShowChildView)
            {
                AbsUI2Tmp.showView(ui, ui.contentView);
            }

            ui.showContent();
        }

        LogUtil.info(AbsUI2Tmp.getTag(), "------ onLoadFinished() end ------");
    }

    @Override
    public final
    Loader onCreateLoader(int arg0, Bundle arg1)
    {
        LogUtil.info(AbsUI2Tmp.getTag() , "onCreateLoader()");

        // Each call replaces ui.loadTask with a fresh task; the loader id and the args bundle are
        // not used.
        ui.loadTask = new HttpLoadTask(this, ui.loadingHost);
        // This configures the task's loading dialog as closeable but not shown for this load.
        ui.loadTask.setDialogCloseable(true);
        ui.loadTask.setDialogShowable(false);
        return ui.loadTask;
    }

    @Override
    public final
    void onLoaderReset(Loader arg0)
    {
        // Nothing is released on reset; the call is only logged.
        LogUtil.info(AbsUI2Tmp.getTag() , "onLoaderReset()");
    }
    
    
}
