/*
 * Loader callbacks for an AbsUI screen: they create a RouteLoader and, when it finishes, log the
 * string result and stop the loader, passing nothing on to the UI.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tools.app.AbsUI;

public final class LoaderCallbacksAdapter implements LoaderManager.LoaderCallbacks {
	final AbsUI ui;
	
	public LoaderCallbacksAdapter(final AbsUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onLoadFinished(Loader arg0, Object arg1) {
		Loader<String> loader = arg0;
		String result = (String) arg1;
		LogUtil.error(AbsUI.TAG, "onLoadFinished():arg0:" + loader);
		LogUtil.error(AbsUI.TAG, "onLoadFinished():arg1:" + result);
		
		// The loader is stopped after its result arrives so it does not keep loading; the null
		// check skips this when no loader is given.
		if (loader != null){
			loader.stopLoading();
		}
		
		LogUtil.error(AbsUI.TAG, "onLoadFinished(end)");
	}

	@Override
	public final Loader onCreateLoader(int arg0, Bundle arg1) {
		LogUtil.error(AbsUI.TAG, "onCreateLoader()");
		
		// The loader is built with the static AbsUI.context, not with the stored ui.
		return new RouteLoader(this, AbsUI.context);
	}

	@Override
	public final void onLoaderReset(Loader arg0) {
		LogUtil.error(AbsUI.TAG, "onLoaderReset()");
	}
}
