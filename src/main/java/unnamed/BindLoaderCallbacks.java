/*
 * Loader callbacks that create a BindLoader for the fragment and interpret its string result. The
 * result is parsed into an ErrorMsgBean, and err equal to 1 counts as success: the result is
 * shown, the binding is saved using the bean's message as the server object id, the current car is
 * synced and the next page opens. Any other outcome, including a result that parses to null, only
 * shows the result.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

final class BindLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	final BindSecondFragment owner;
    BindLoaderCallbacks(BindSecondFragment fragment)
    {
        super();
        owner = fragment;
    }
    @Override
    public final void onLoadFinished(Loader loader, Object data)
    {
    	Loader currentLoader = loader;
    	String result = (String)data;
        boolean flag = false;
        String msg = null;
        // The finished loader is destroyed by its id, so a later submitBind builds a fresh
        // BindLoader through onCreateLoader.
        if (currentLoader != null)
        {
            currentLoader.stopLoading();
            owner.getLoaderManager().destroyLoader(currentLoader.getId());
        }
        System.out.println((new StringBuilder("CarBindSecondUI result===")).append(result).toString());
        ErrorMsgBean bean = ResponseErrorHandler.parseErrorMsg(owner.activity, result);
        if (bean != null)
        {
            int err = bean.getErr();
            msg = bean.getMsg();
            LogUtil.info(BindSecondFragment.TAG, (new StringBuilder("err===")).append(err).toString());
            if (err == 1)
            {
                flag = true;
            }
        }
        else
        {
            flag = false;
        }
        if (flag)
        {
            SQLiteSingle.getInstance().printTable("CarInfo");
            owner.showResult(bean);
            // The server message doubles as the object id; saveBinding parses it as an integer and
            // falls back to 0.
            owner.saveBinding(msg);
            UserSessionManager.syncCurrentCar();
            owner.openNextPage();
        }
        if (!flag)
        {
            owner.showResult(bean);
        }
    }
    @Override
    public final Loader onCreateLoader(int id, Bundle bundle)
    {
        return new BindLoader(this, owner.activity);
    }
    @Override
    public final void onLoaderReset(Loader loader)
    {
        LogUtil.error(BindSecondFragment.TAG, "onLoaderReset()");
    }

}
