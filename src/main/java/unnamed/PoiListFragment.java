/*
 * Fragment that lists POIs found around a POI passed in its arguments, counting pages of ten.
 * loadData unpacks that POI, binds a PoiListAdapter2 to the history list and starts a
 * PoiSearchTask. The task fills results through fillPoiList in the background and then calls
 * showPage. showPage hands results, the page number and history to MapUtil.pagePois and refreshes
 * the adapter. pageIndex, pageCount and pagedResult, and the optional page label, next button and
 * empty layout, are shared with the task and the click listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.tools.map.Poi;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.List;

public class PoiListFragment extends BaseListFragment {
	static final String TAG9 = PoiListFragment.class.getSimpleName();
	
	/**
	 * Search center and keyword, read from the "poi" argument. It stays null when there are no
	 * arguments or no such parcel, and then the task runs no search.
	 */
	protected Poi poi;
	protected BaseAdapter adapter = null;
	/**
	 * The rows the adapter shows and PoiItemClickListener reads by position. showPage refills this
	 * same list, so the adapter sees each new page.
	 */
	public ArrayList history = new ArrayList();
	/**
	 * Every POI gathered by fillPoiList. PoiSearchTask clears it before each search.
	 */
	public ArrayList results = new ArrayList();
	public PoiPagedResult pagedResult;
	/**
	 * Number of ten-item pages in results, set by fillPoiList. While it is 0 the task leaves the
	 * page label and next button unchanged.
	 */
	public int pageCount;
	protected AbsTaskHttp searchTask;
	/**
	 * Passed unchanged to MapHelper.searchPoi as the search radius.
	 */
	int searchRadius = 3000000;
	TextView pageText;
	/**
	 * Zero-based index of the shown page. The label shows it plus one.
	 */
	public int pageIndex;

	Button nextButton;
	RelativeLayout emptyLayout;

	@Override
	protected final void initViews() {
		
		
		
	}
	
	@Override
	protected final void setListeners() {
		
		// Item taps go to PoiItemClickListener, which picks the POI from history.
		super.getListView().setOnItemClickListener(new PoiItemClickListener(this));
		
	}
	
	@Override
	protected final void loadData() {
		
		LogUtil.error(TAG9, "initMember()");
		LogUtil.error(TAG9, "解包()");
		Bundle arguments = getArguments();
		if (arguments != null) {
			poi = (Poi) arguments.getParcelable("poi");
			if (poi != null) {
				LogUtil.error(TAG9, "解包():" + poi.getTitle());
				LogUtil.error(TAG9, "解包():" + poi.getPoint().toString());
			}
		}
		
		// The adapter is bound before the search starts, so the task's onPostExecute can refresh a
		// list that is already set.
		adapter = new PoiListAdapter2(PoiListFragment.this, appContext, history);
		super.setListAdapter(adapter);
		
		searchTask = new PoiSearchTask(this, appContext);
		
		if (searchTask != null) {
			searchTask.execute();
		}
		
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		LogUtil.error(TAG9, "onListItemClick()");
		
		
		super.onListItemClick(l, v, position, id);
	}
	
	/**
	 * A null argument is ignored and keeps any earlier view. Until a label is set, the task skips
	 * the label and the next button.
	 */
	public final void setPageText(TextView pageText) {
		if(pageText != null)
	        this.pageText = pageText;
    }
    
	/**
	 * A null argument is ignored, keeping any earlier layout.
	 */
	public final void setEmptyLayout(RelativeLayout emptyLayout) {
		if(emptyLayout != null)
			this.emptyLayout = emptyLayout;
	}
	/**
	 * A null argument is ignored, keeping any earlier button.
	 */
	public final void setNextButton(Button nextButton) {
		if(nextButton != null)
		    this.nextButton = nextButton;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Coming back into view shows the stored page again. If results is still empty, this also
		// shows the no-result prompt again.
		if (!hidden) {
			LogUtil.error(TAG9, TAG9 + " pageNumber " + pageIndex);
			showPage(pageIndex);
		}
	}
	
	public final void showPage(int page) {
		LogUtil.error(TAG9, TAG9 + " pagenum  " + page);
		// With null or empty results, history is not touched and a warning prompt asks the user to
		// retry.
		if(results != null && !results.isEmpty()) {
			MapUtil.pagePois(results, page, history);
			refreshAdapter(adapter);
        } else {
            PromptDialog promptDialog = new PromptDialog(appContext);
			promptDialog.setIcon(R.drawable.tools_prompt);
		    promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
		    promptDialog.setMessage("没搜索到结果，请重试");
		    promptDialog.show();
        }
	}
		
	
    /**
     * Flattens the pages of an AMap paged result into Poi objects in list and sets pageCount. A
     * null list or result returns 0 and leaves both list and pageCount unchanged. Whole pages are
     * read while fewer than 100 items are held, so the total can pass 100: for example, 95 items
     * plus a page of 20 give 115.
     */
    protected final int fillPoiList(List list, PoiPagedResult pagedResult) {
        if (list == null || pagedResult == null)
            return 0;

        // The list is emptied first so a repeated search does not add to old entries.
        list.clear();
        int maxPageCount = pagedResult.getPageCount();
        LogUtil.error(TAG9, " PoiPagedResult page count: " + maxPageCount);
        // collect the pages until at least 100 POIs are gathered
        for (int pagenum = 1; pagenum <= maxPageCount && list.size() < 100; pagenum++) {
            try {
                // getPage may throw AMapException. The catch sits inside the loop, so that page is
                // skipped and the loop goes on to the next.
                List poilist = pagedResult.getPage(pagenum);
                if (poilist != null) {
                    int size = poilist.size();
                    for (int i = 0; i < size; i++) {
                        PoiItem item = (PoiItem) poilist.get(i);
                        if (item != null) {
                            Poi poi;
                            if (item == null) {
                                poi = null;
                            } else {
                                // Each PoiItem becomes a new Poi with its title, point and
                                // distance, and its snippet as the address.
                                poi = new Poi(null, null, null, null);
                                poi.setTitle(item.getTitle());
                                poi.setPoint(item.getPoint());
                                poi.setAddress(item.getSnippet());
                                poi.setDistance(item.getDistance());
                            }
                            if (poi != null)
                                list.add(poi);
                        }
                    }
                } else {
                    LogUtil.error(TAG9, "item == null____");
                }

            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
        final int size = list.size();
        // A partial last page counts: 25 items give pageCount 3.
        pageCount = (size + 9) / 10;
        LogUtil.error(TAG9, " poi items " + size + " ,最大页码 " + pageCount);
        LogUtil.error(TAG9, TAG9 + " all " + list.toString());

        // Returns the collected count, which is 0 when every page was null or empty.
        return size;
    }
    
    @Override
    public void onDestroyView() {
    	
    	// The running search is canceled together with the views, before the base class tears them
    	// down.
    	if(searchTask != null) {
    		searchTask.cancel();
    	}
    	
    	super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        
    	// After this both lists are null. PoiSearchTask.onPreExecute creates a new results list if
    	// a search starts again.
    	if (results != null){
        	results.clear();
        	results = null;
        }
    	
    	if(history != null) {
    		history.clear();
    		history = null;
    	}
    	
    	if(pagedResult != null) {
    		pagedResult = null;
    	}
    	
    	super.onDestroy();
    }
}
