/*
 * Loader tied to a LoaderCallbacksAdapter whose background load only logs and returns null.
 * Starting a load is logged before the base handling runs, and HTTP failures only log the error
 * and response code.
 */
package unnamed;

import android.content.Context;

import com.tools.app.AbsUI;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttp;

final class RouteLoader extends AbsTaskLoaderHttp {

    /** 构造器 */
    RouteLoader(LoaderCallbacksAdapter adapter, Context context) {
        super(context);
        this.owner = adapter;
    }

    /** !UI线程 */
    @Override
    public final Object loadInBackground() {
        LogUtil.error(AbsUI.TAG, "loadInBackground()");

        return null;
    }

    /** 当Loader已经从LoaderManager启动时,由框架在UI线程调用该方法 */
    @Override
    protected final void onStartLoading() {
        LogUtil.error(AbsUI.TAG, "onStartLoading()");
        super.onStartLoading();
    }

    /** 网络请求发生错误时回调 */
    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception e, int responseCode) {
        LogUtil.error(AbsUI.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
    }

    private final LoaderCallbacksAdapter owner;
}
