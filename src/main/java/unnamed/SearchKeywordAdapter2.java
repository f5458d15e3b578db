/*
 * List adapter for stored search keywords, one String per row. It uses the same row layout as
 * SearchInitAdapter but hides the map button. A row is inflated once and reused through a
 * SearchKeywordViewHolder2 in the row tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import java.util.List;

final class SearchKeywordAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	private int count;
	final NaviQuickPointFragment owner;

	public SearchKeywordAdapter2(NaviQuickPointFragment owner, Context context,
			List items) {
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		// getCount returns this size snapshot, so later changes to the list are not counted. A
		// null list throws here.
		count = items.size();
	}
	
	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		// No bounds or null check is done, so the position must lie within the list.
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchKeywordViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_search_init_item,
					null);
			holder = new SearchKeywordViewHolder2(this, (byte) 0);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.imageview_searchinit_listview_item_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.textview_searchinit_listview_item_name);
			holder.mapButton = (Button) convertView
					.findViewById(R.id.imageview_searchinit_item_button_map);
			convertView.setTag(holder);
		} else {
			holder = (SearchKeywordViewHolder2) convertView.getTag();
		}
		
		// Each view is checked for null before binding, so a layout missing one of the three ids
		// still fills the others.
		if(items != null && items.size() > 0 && holder != null) {
			if(holder.name != null)
				holder.name.setText(""	+ ((String) items.get(position)).toString());	
			
			if(holder.icon != null)
				holder.icon.setBackgroundResource(R.drawable.icon_history);	
			
			// The map button is hidden for keywords, where SearchInitAdapter shows it for history.
			if(holder.mapButton != null)
				holder.mapButton.setVisibility(View.GONE);	
		}
		
		return convertView;
	}


}
