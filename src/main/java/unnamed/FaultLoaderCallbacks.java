/*
 * Bridges a support-library loader to InputTipsSearcher: onCreateLoader builds an InputTipsLoader
 * for the host's current keyword, and onLoadFinished tells the host the load is done, then passes
 * the string result to its result listener if one is set.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

final class FaultLoaderCallbacks implements LoaderCallbacks
{
	final InputTipsSearcher host;
	
	FaultLoaderCallbacks(InputTipsSearcher host)
	{
		this.host = host;
	}
	
	public final void onLoadFinished(Loader loader, Object result)
	{
		String faultCode = (String) result;
		host.onLoadComplete();
		if (host.resultListener != null)
		{
			host.resultListener.onTipsResult(faultCode);
		}
		LogUtil.error(InputTipsSearcher.TAG, "onLoadFinished(end)");
	}

	public final Loader onCreateLoader(int id, Bundle args)
	{
		InputTipsLoader loader = new InputTipsLoader(this, host.keyword);
		return loader;
	}

	public final void onLoaderReset(Loader loader)
	{
	}
}
