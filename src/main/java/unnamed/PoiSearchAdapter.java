/*
 * Binds search-result PoiItem entries to POI rows using the same row layout as PoiListAdapter,
 * showing title, distance in metres, phone and snippet as address. Widgets are cached in a
 * PoiSearchViewHolder set as the view tag, and every bind gives the map and call buttons fresh
 * listeners bound to the current position, so a reused row acts on the item it now shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.search.poisearch.PoiItem;
import com.caltemex.obdprj.R;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter
{
	private static final String TAG = PoiSearchAdapter.class.getSimpleName();

	Context context;

	private LayoutInflater inflater;
	private int count = 0;

    /**
     * Package-visible; the two click listeners read items and context directly from the adapter.
     */
    List items;

    public PoiSearchAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from((Context) this.context);
    }

    public int getCount()
    {
        this.count = this.items.size();
        return this.count;
    }

    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
    	PoiSearchViewHolder holder;
        if (convertView == null)
        {
            holder = new PoiSearchViewHolder((PoiSearchAdapter)this);
            convertView = (View)this.inflater.inflate(R.layout.listview_child_poi, (ViewGroup)null);
            // If inflation yields no view, no row is returned for this position.
            if (convertView == null)
            {
                return null;
            }
            holder.nameView = (TextView)convertView.findViewById(R.id.ItemName);
            holder.distanceView = (TextView)convertView.findViewById(R.id.ItemDistance);
            holder.telView = (TextView)convertView.findViewById(R.id.ItemTel);
            holder.addressView = (TextView)convertView.findViewById(R.id.ItemAddress);
            holder.mapButton = (Button)convertView.findViewById(R.id.btn_poi_listitem_map);
            holder.callButton = (Button)convertView.findViewById(R.id.btn_poi_listitem_call);
            convertView.setTag((Object)holder);
        }
        else
        {
            holder = (PoiSearchViewHolder)convertView.getTag();
        }
        
        holder.mapButton.setOnClickListener(new PoiSearchMapClickListener((PoiSearchAdapter) this, position));
        holder.callButton.setOnClickListener(new PoiSearchCallClickListener((PoiSearchAdapter) this, position));
        
        PoiItem item = (PoiItem) this.items.get(position);
        // A null item keeps the row's previous texts, while its buttons already point at this
        // position.
        if (item != null)
        {
            holder.nameView.setText(item.getTitle());
            // Unlike PoiListAdapter, the distance goes into its own view and is always labelled in
            // metres, with no unit switching or decimal formatting.
            holder.distanceView.setText("\t距离：" + String.valueOf(item.getDistance()) + "米");
            holder.telView.setText("电话：" + item.getTel());
            holder.addressView.setText("\t地址：" + item.getSnippet());
        }

        return convertView;
    }
}
