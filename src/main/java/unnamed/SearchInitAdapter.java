/*
 * List adapter for the history rows of the quick-point screen's Main view. Each item is a Map
 * whose "title" entry is shown as the row name, along with a history icon and a visible map
 * button. A row is inflated once and its views are kept in a SearchInitViewHolder in the row tag.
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
import java.util.Map;

final class SearchInitAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	private int count;
	final NaviQuickPointFragment owner;

	public SearchInitAdapter(NaviQuickPointFragment owner, Context context,
			List items) {
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		// The count is taken once from the list size here. Items added or removed later are not
		// counted, and a null list throws here.
		count = items.size();
	}
	
	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		// There is no null check, unlike the tips adapter, so the list must be non-null.
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchInitViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_search_init_item,
					null);
			// The byte argument only selects the package-visible constructor. Its value is not
			// used.
			holder = new SearchInitViewHolder(this, (byte) 0);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.imageview_searchinit_listview_item_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.textview_searchinit_listview_item_name);
			holder.mapButton = (Button) convertView
					.findViewById(R.id.imageview_searchinit_item_button_map);
			convertView.setTag(holder);
		} else {
			holder = (SearchInitViewHolder) convertView.getTag();
		}
		// A missing "title" entry shows as the text "null" because of the string concatenation.
		holder.name.setText(""
				+ (String) ((Map) items.get(position)).get("title"));
		holder.icon.setBackgroundResource(R.drawable.icon_history);
		holder.mapButton.setVisibility(View.VISIBLE);
		
		return convertView;
	}


}
