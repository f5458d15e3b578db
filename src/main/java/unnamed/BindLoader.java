/*
 * Background loader that URL-encodes the fragment's bindBean, appends it as a query to the user
 * object URL and returns the response body decoded with the default encoding. HTTP failures are
 * logged and shown to the user through the shared error handler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttpWait;

final class BindLoader extends AbsTaskLoaderHttpWait {
	final BindLoaderCallbacks owner;
    BindLoader(BindLoaderCallbacks callbacks, FragmentActivity activity)
    {
        super(activity);
        owner = callbacks;
    }
    @Override
    public final Object loadInBackground()
    {
        // owner.owner is the fragment, reached through the callbacks object; bindBean is read at
        // load time, so it holds the values from the latest click.
        String query = BeanTool.toURLEncoder(owner.owner.bindBean, NetConfig.getDefaultEncoding());
        String url = (new StringBuilder(String.valueOf(PersonalUrls.getUserObjectUrl()))).append(query).toString();
        LogUtil.info(BindSecondFragment.TAG, (new StringBuilder("url==============")).append(url).toString());
        byte[] data = http.doGet(url, null);
        String result = HttpTool.bytes2String(data, NetConfig.getDefaultEncoding());
        return result;
    }
    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode)
    {
        LogUtil.error(BindSecondFragment.TAG, (new StringBuilder("onHttpFailed():error:")).append(error).append(",responseCode:").append(responseCode).toString());
        ResponseErrorHandler.showHttpError(ui, error, responseCode);
    }
}
