/*
 * Handles a tap on a POI row's map button by starting navigation to that POI. It builds a Poi end
 * point from the bean's name, its remark as address, and its latitude and longitude at the fixed
 * position, then passes it to NavigationUI.startWithPoi. Nothing happens while NavigationFUI
 * reports navigation as initialized, when the adapter has no list, or when the list is empty.
 */
package unnamed;

import android.view.View;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.caltemex.obdprj.bean.POICommonBean;
import com.caltemex.obdprj.ui.NavigationFUI;
import com.caltemex.obdprj.ui.NavigationUI;

final class PoiNavigateClickListener implements View.OnClickListener
{
    final PoiListAdapter adapter;
    private final int position;

    PoiNavigateClickListener(PoiListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v)
    {
    	
        // The static flag is read at click time, not when the listener was created.
        if (!NavigationFUI.naviInitialized
        		&& this.adapter.items != null)
        {
	            if (this.adapter.items.size() > 0)
	            {
	            	
	                String name = ((POICommonBean) this.adapter.items.get(this.position)).getPointName();
	                String address = ((POICommonBean) this.adapter.items.get(this.position)).getRemark();
	                LatLonPoint latLonPoint = new LatLonPoint(
	                		((POICommonBean) this.adapter.items.get(this.position)).getLat(),
	                		((POICommonBean) this.adapter.items.get(this.position)).getLon());
	                Poi end = new Poi("", latLonPoint, name, address);
	                NavigationUI.startWithPoi(adapter.context, end, false);
	            }
        }
    }
}
