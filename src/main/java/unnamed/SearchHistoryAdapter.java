/*
 * Backs the search-history list, where each item is a Map whose "title" entry becomes the row
 * text. Rows share their layout with SearchKeywordAdapter but show the map button, and views are
 * reused through a HistoryViewHolder kept in the row tag.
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

/**
 * History List view adapter
 *
 */

final class SearchHistoryAdapter extends BaseAdapter {

    // reference to fragment
    final NaviAddPointFragment fragment;

    // inflater, items and count
    private LayoutInflater inflater;
    private List items;
    /**
     * The count is taken once from the list in the constructor, so items added or removed later
     * are not shown until a new adapter is built; the list passed in must not be null.
     */
    private int count;

    /**
     * Constructor for History Item Adapter
     *
     * @param item history
     */
    public SearchHistoryAdapter(NaviAddPointFragment fragment, Context context, List item) {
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
        HistoryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_search_init_item, null);
            holder = new HistoryViewHolder(this, (byte) 0);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageview_searchinit_listview_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.textview_searchinit_listview_item_name);
            holder.mapButton = (Button) convertView.findViewById(R.id.imageview_searchinit_item_button_map);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // String concatenation turns a missing "title" entry into the text "null" instead of
        // throwing.
        holder.name.setText("" + (String) ((Map) items.get(position)).get("title"));
        holder.icon.setBackgroundResource(R.drawable.icon_history);
        // The visibility is set on every bind, not only on inflation, so a recycled row always
        // shows the button.
        holder.mapButton.setVisibility(View.VISIBLE);

        return convertView;
    }

}
