/*
 * List adapter that shows one POI per row with a 1-based index, its title, its address and its
 * formatted distance. PoiListFragment gives it the history list, which showPage refills in place,
 * so the same adapter shows whichever page is current after a refresh. A new row is inflated and
 * its four text views are kept in a PoiListViewHolder in the row tag. A recycled row reuses that
 * holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tools.map.Poi;
import com.caltemex.obdprj.R;

import java.util.List;

public final class PoiListAdapter2 extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;
	final PoiListFragment owner;

	public PoiListAdapter2(PoiListFragment owner, Context context, List items) {
		super();
		this.owner = owner;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows are shown.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.error(PoiListFragment.TAG9, "getView()");

		PoiListViewHolder holder;

		// Only a row that is not recycled is inflated and has its text views looked up.
		if (convertView == null) {
			LogUtil.error(PoiListFragment.TAG9, "convertView == null");

			holder = new PoiListViewHolder(owner);
			convertView = inflater.inflate(R.layout.navi_search_poi_listfui,
					null);
			// If inflation gives no view, this position gets no row.
			if(convertView == null) {
				LogUtil.error(PoiListFragment.TAG9, "convertView == null >> return");
				return null;
			}
			
			holder.indexText = (TextView) convertView
					.findViewById(R.id.poi_item);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.poi_name);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.poi_address);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.poi_distance);

			convertView.setTag(holder);
		} else {
			LogUtil.error(PoiListFragment.TAG9, "convertView != null position:" + position);

			holder = (PoiListViewHolder) convertView.getTag();
		}
		
		// The index is position plus one within the list this adapter holds, so position 0 shows
		// "1". The empty-string prefix turns the number into text.
		holder.indexText.setText(""+ (position + 1));
        holder.nameText.setText(((Poi)items.get(position)).getTitle());
		holder.addressText.setText(((Poi)items.get(position)).getAddress());
		// Each element must be a Poi. The distance is formatted by MapUtil.formatDistance before
		// display.
		holder.distanceText.setText(""+ MapUtil.formatDistance(((Poi)items.get(position)).getDistance()));

		return convertView;
	}

}
