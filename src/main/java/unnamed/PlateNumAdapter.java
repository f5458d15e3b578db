/*
 * Shows each CarInfo in the list as a row holding its vehicle number; rows are inflated only when
 * no recycled view is passed in, and the text view is found again on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.List;

public final class PlateNumAdapter extends BaseAdapter 
{
	List dataList = null;
	Context context = null;
	private LayoutInflater inflater;
	
	public PlateNumAdapter(Context c, List dataList) 
	{
		this.context = c;
		this.dataList = dataList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		// The list given at construction is used directly, not copied, so its current contents
		// decide the rows.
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
			convertView = inflater.inflate(R.layout.alert_platenum_list_item, null);
		}
		
		TextView contianer = (TextView) convertView.findViewById(R.id.textView_content);
		contianer.setText(((CarInfo)dataList.get(position)).getVehicleNum());
		
		return convertView;
	}

}
