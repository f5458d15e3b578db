/*
 * Backs the input-tips list with a list of display texts, reusing row views through an
 * InputTipsViewHolder stored in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import java.util.List;

/**
 * 输入列表提示地址适配类
 *
 */
final class InputTipsAdapter extends BaseAdapter {

    // reference to fragment
    final NaviAddPointFragment fragment;

    // inflater and items
    private LayoutInflater inflater;
    private List items;

    /**
     * Constructor for Input tips listing
     *
     * @param item tips to show
     */
    public InputTipsAdapter(NaviAddPointFragment fragment, Context context, List item) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.items = item;
    }

    @Override
    public final int getCount() {
        // A null list is treated as empty, so the list view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        if (items == null) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.error(NaviAddPointFragment.logTag, "InputTipsListViewAdapter().getView()");

        InputTipsViewHolder holder;
        if (convertView == null) {
            // The tip row layout is inflated only for new rows; recycled rows reuse the holder
            // found in their tag, which avoids repeated findViewById calls.
            convertView = inflater.inflate(R.layout.listview_navi_search_poi_inputtips, null);
            holder = new InputTipsViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.textviewInputTips);
            convertView.setTag(holder);
        } else {
            holder = (InputTipsViewHolder) convertView.getTag();
        }
        // Each item is cast to CharSequence, so the list must hold text values such as strings.
        holder.text.setText((CharSequence) items.get(position));

        return convertView;
    }

}
