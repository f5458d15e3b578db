/*
 * Binds POICommonBean entries to POI rows with a 1-based index, the name plus a formatted
 * distance, phone, address, and map and call buttons. getView caches the row widgets in a
 * PoiViewHolder stored as the view tag and, on every call, gives both buttons new listeners tied
 * to the current position, so a recycled row never acts on the item it showed before.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.POICommonBean;

import java.util.List;

public class PoiListAdapter extends BaseAdapter
{

	private static final String TAG = PoiListAdapter.class.getSimpleName();

	/**
	 * Package-visible; the click listeners read context and items directly from this adapter.
	 */
	Context context;
	private NaviMapUI listener;

	private LayoutInflater inflater;
	private int count = 0;

	List items;

	public PoiListAdapter(Context context, NaviMapUI listener,
			List items)
	{
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from((Context) context);
		this.listener = listener;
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
		PoiViewHolder holder;
		if (convertView == null)
		{
			holder = new PoiViewHolder((PoiListAdapter)this);
			convertView = (View) this.inflater.inflate(R.layout.listview_child_poi, (ViewGroup) null);
			if (convertView == null)
			{
				return null;
			}
			holder.nameView = (TextView) convertView.findViewById(R.id.ItemName);
			holder.distanceView = (TextView) convertView.findViewById(R.id.ItemDistance);
			holder.telView = (TextView) convertView.findViewById(R.id.ItemTel);
			holder.addressView = (TextView) convertView.findViewById(R.id.ItemAddress);
			holder.mapButton = (Button) convertView.findViewById(R.id.btn_poi_listitem_map);
			holder.callButton = (Button)convertView.findViewById(R.id.btn_poi_listitem_call);
			holder.indexView = (TextView)convertView.findViewById(R.id.Item_index);
			convertView.setTag((Object) holder);
		}
		else
		{
			holder = (PoiViewHolder) convertView.getTag();
		}
		
		holder.mapButton.setOnClickListener(new PoiNavigateClickListener(this, position));
		holder.callButton.setOnClickListener(new PoiCallClickListener(this, position));
		
		POICommonBean item = (POICommonBean) this.items.get(position);
		// A null item keeps the row's previous texts, but its buttons already point at this
		// position.
		if (item != null)
		{
			// Position 0 is shown as 1.
			holder.indexView.setText(String.valueOf(position + 1));
			String distanceStr;
			// Distances of 1000 or more are divided by 1000 and labelled in kilometres, smaller
			// ones are labelled in metres; both pass through AppUtils.formatOneDecimal, and
			// exactly 1000 takes the kilometre branch.
			if (item.getDistance() >= 1000)
			{
				distanceStr = String.valueOf(AppUtils.formatOneDecimal(item.getDistance() / 1000))+ "公里";
			}
			else
			{
				distanceStr = String.valueOf(AppUtils.formatOneDecimal(item.getDistance())) + "米";
			}

			// The distance is appended to the name after a tab.
			holder.nameView.setText(item.getPointName()+ "\t距离："+ distanceStr);
			// A null phone or address still writes its label, so a recycled row never keeps the
			// previous item's text.
			if (item.getContactTel() == null)
			{
				holder.telView.setText("电话：");
			}
			else
			{
				holder.telView.setText("电话：" + item.getContactTel());
			}
			if (item.getRemark() == null)
			{
				holder.addressView.setText("地址：");
			}
			else
			{
				holder.addressView.setText("地址：" + item.getRemark());
			}
		}

		return convertView;
	}
}
