/*
 * Receives the loader result for CouponsManageFragment. onCreateLoader builds a
 * CouponsManageLoader. onLoadFinished destroys the finished loader and reads the error code from
 * the reply. It then sets a NewsListAdapter over the fragment's coupons (code 1 with a non-empty
 * list), shows the fragment's prompt (code 0), or shows the failure prompt.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.caltemex.obdprj.http.bean.ErrorMsgBean;

final class CouponsManageLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	final CouponsManageFragment fragment;
	CouponsManageLoaderCallbacks(CouponsManageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onLoadFinished(Loader loader, Object data) {

		Loader<?> loaderTemp = (Loader<?>) loader;

		String result = (String) data;

		if (loaderTemp != null)
		{
			// The loader is stopped and destroyed as soon as its result arrives, so each later
			// initLoader call starts a new load instead of redelivering this result.
			loaderTemp.stopLoading();
			fragment.getLoaderManager().destroyLoader(loaderTemp.getId());
		}

		boolean isResultSuccessed = false;

		System.out.println("CouponsManageFUI result===" + result);

		ErrorMsgBean error = ResponseErrorHandler.parseErrorMsg(fragment.getActivity(), result);

		if (error != null)
		{
			int errorCode = error.getErr();
			String errorMsg = error.getMsg();

			LogUtil.info(CouponsManageFragment.TAG, "err===" + errorCode);

			switch (errorCode) {
			case 1:
				isResultSuccessed = true;

				// With code 1 but no coupons, the adapter is left as it was and no prompt is
				// shown.
				if( fragment.coupons != null && fragment.coupons.size() != 0) {
					//初始化适配器
					BaseNewsListFragment newsListFragment = new BaseNewsListFragment();
					NewsListAdapter adapter = new NewsListAdapter(newsListFragment, fragment.getActivity(), fragment.coupons);
					fragment.listView.setAdapter(adapter);
				}

				break;
			case 0:
				isResultSuccessed = true;

				fragment.showResultPrompt(error);

				break;
			default:
				isResultSuccessed = false;
			}
		}

		// Reached for a null parse result and for unknown codes; with a null error,
		// showResultPrompt shows nothing.
		if (!isResultSuccessed)
			fragment.showResultPrompt(error);
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new CouponsManageLoader(this, fragment.getActivity());
	}
	
	@Override
	public final void onLoaderReset(Loader loader) {
		LogUtil.error(CouponsManageFragment.TAG, "onLoaderReset()");
	}
}
