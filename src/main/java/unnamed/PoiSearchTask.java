/*
 * Runs the POI search for PoiListFragment and writes into the fragment's fields. onPreExecute
 * hides the list and empties results. doInBackground searches around the fragment's POI and fills
 * results and pageCount. onPostExecute shows the list, the stored page and the page controls. HTTP
 * failures are reported through ResponseErrorHandler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;

import java.util.ArrayList;

final class PoiSearchTask extends AbsTaskHttp {

	final PoiListFragment owner;
	
	PoiSearchTask(PoiListFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		// Without a POI no search runs and results stays empty, so showPage later shows the
		// no-result prompt.
		if (owner.poi != null) {
			owner.pagedResult = MapHelper.searchPoi(context, owner.poi.getTitle(), owner.poi.getPoint(), owner.searchRadius);
			if(owner.pagedResult != null) {
				LogUtil.error(PoiListFragment.TAG9, PoiListFragment.TAG9 + "poiPagedResult.getPageCount():"+ owner.pagedResult.getPageCount());
			}
			// If the search gave no paged result, fillPoiList returns 0 and leaves results empty.
			int count = owner.fillPoiList(owner.results, owner.pagedResult);
			LogUtil.error(PoiListFragment.TAG9, "createPullListData count:" + count);		
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object o) {
		// doInBackground always returns null, so s is null and the base class receives null.
		String s = (String) o;
		
		owner.setListShown(true);
		owner.showPage(owner.pageIndex);
		
	    // The page label and next button show only when there is at least one result.
	    if(owner.pageText != null && owner.pageCount > 0) {
	    	// For example, pageIndex 0 with pageCount 3 shows "1/3".
	    	owner.pageText.setText(String.format("%d/%d", (owner.pageIndex + 1), owner.pageCount));
	        
	        if(owner.nextButton != null) {
	        	owner.nextButton.setEnabled(true);
		        owner.nextButton.setBackgroundResource(R.drawable.btn_map_next_selector);
	        }
	        
	    } else {
	    	// This branch is reached when no label is set or pageCount is 0. The empty layout is
	    	// hidden only when results is also null or empty.
	    	if(owner.results == null || owner.results.size() <= 0) {
	    		if(owner.emptyLayout != null)
		    	    owner.emptyLayout.setVisibility(View.GONE);
	    	}
	    }
		
		super.onPostExecute(s);
	}
	
	@Override
	protected final void onPreExecute() {
		
		owner.setListShown(false);
		
		if (owner.results == null){
			owner.results = new ArrayList();		
		}
		
		// Clearing before the search keeps entries from a previous run out of this one.
		owner.results.clear();
	
		
		super.onPreExecute();
	}
	
	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
		LogUtil.error(PoiListFragment.TAG9,
				"onHttpFailed():error:" + error + ",responseCode:"
						+ responseCode);
		// The failure goes to the shared handler together with the error kind and the response
		// code.
		ResponseErrorHandler.showHttpError(owner.activity, error, responseCode);
	}
	
}
