/*
 * Shows each CarDateInfo in the list as a row holding its name, inflating a row only when no
 * recycled view is passed in.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarDateInfo;

import java.util.List;

/**
 * 
 *  车辆绑定车型适配器
 */
public final class CarBindTypeAdapter extends BaseAdapter 
{
	Context context;
	private List dataList;
	private String type;
	private LayoutInflater inflater;
	
	public CarBindTypeAdapter(Context c, List list, String type) 
	{
		super();
		this.context = c;
		this.dataList = list;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		// Count and item lookups read the list given at construction directly, not a copy, so a
		// null list fails here.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.car_bind_type_item_view, null);
		}
		// The text view is found again on every bind because no holder is cached in the row's tag.
		TextView contianer = (TextView) convertView.findViewById(R.id.textView_content);
		contianer.setText(((CarDateInfo)dataList.get(position)).getCarDateName());
		return convertView;
	}

}
