/*
 * Backs the recent-keyword list, where each item is a keyword string shown with the history icon.
 * It reuses the history row layout but hides the map button, and keeps row views in a
 * SearchKeywordViewHolder stored in each row's tag.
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

/**
 * Keyword list Adapter
 *
 */
final class SearchKeywordAdapter extends BaseAdapter {

    // reference to fragment
    final NaviAddPointFragment fragment;

    // inflater, items and count
    private LayoutInflater inflater;
    private List items;
    /**
     * The count is fixed at construction from item.size(), so later list changes are not shown
     * until a new adapter is created; the list passed in must not be null.
     */
    private int count;

    /**
     * Constructor for adapter
     *
     * @param item keywords to show
     */
    public SearchKeywordAdapter(NaviAddPointFragment fragment, Context context, List item) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.items = item;
        this.count = item.size();
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SearchKeywordViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_search_init_item, null);
            holder = new SearchKeywordViewHolder(this, (byte) 0);

            holder.icon = (ImageView) convertView.findViewById(R.id.imageview_searchinit_listview_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.textview_searchinit_listview_item_name);
            holder.mapButton = (Button) convertView.findViewById(R.id.imageview_searchinit_item_button_map);

            convertView.setTag(holder);
        } else {
            holder = (SearchKeywordViewHolder) convertView.getTag();
        }

        // Binding is skipped when the list is empty, which leaves the row as inflated or recycled;
        // each view is null-checked in case the layout lacks it.
        if (items != null && items.size() > 0 && holder != null) {
            if ((holder.name != null)) {
                holder.name.setText("" + ((String) items.get(position)).toString());
            }
            if (holder.icon != null) {
                holder.icon.setBackgroundResource(R.drawable.icon_history);
            }
            if (holder.mapButton != null) {
                // GONE, unlike in the history rows, so the map button takes no space in the row.
                holder.mapButton.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
