/*
 * Handles taps on the shared result list according to the fragment's view state. In ShowKeyWord it
 * opens NaviSearchPoiUI for the tapped keyword around the current point. In Main it selects the
 * tapped history entry. In ShowInputTips it starts a POI search with the tapped tip.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tools.map.Poi;
import com.caltemex.obdprj.ui.NaviSearchPoiUI;

import java.util.Map;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
	
	final NaviQuickPointFragment owner;
	
	ResultItemClickListener(NaviQuickPointFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		LogUtil.error(NaviQuickPointFragment.TAG, NaviQuickPointFragment.TAG + " position " + position);

		if(owner.getViewState() == SearchMode2.ShowKeyWord) {
			if(owner.keywordItems != null && owner.keywordItems.size() > 0) {
				// keywordItems must hold Strings. A position past its end would throw here,
				// because only emptiness is checked.
				String keyword = ((String)owner.keywordItems.get(position)).toString();
				// Empty keywords are ignored.
				if(keyword.length() > 0) {
					LogUtil.error(NaviQuickPointFragment.TAG, NaviQuickPointFragment.TAG + "  search start");
					// The keyword and the current point travel in a Poi passed as the "poi" extra.
					Poi poi = new Poi(null, owner.currentPoint, keyword, null);					
					Intent intent = new Intent();
					intent.setClass(owner.context,NaviSearchPoiUI.class);
					intent.putExtra("poi", poi);
					// The result comes back to the fragment under request code 258.
					owner.startActivityForResult(intent, 258);	
				}
			}		
		} else if(owner.getViewState() == SearchMode2.Main) {
			if(owner.historyItems != null && owner.historyItems.size() > 0) {
				// Each history item is a Map that is passed as is to selectHistoryPoint.
				NaviQuickPointFragment.selectHistoryPoint(owner, (Map)owner.historyItems.get(position));
			}	
		} else if(owner.getViewState() == SearchMode2.ShowInputTips) {
    		// The tip is read from the row's holder, so this state needs rows built by
    		// InputTipsAdapter2.
    		InputTipsViewHolder2 holder = (InputTipsViewHolder2) view.getTag();
    		owner.startPoiSearch(holder.tipText.getText().toString());
    	}
		
		
	}
}
