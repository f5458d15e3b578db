/*
 * Lists fault scanning categories, each row showing a type name and, when known, a count, both
 * read from FaultScanningInfo items. Rows are inflated only when no recycled view is passed in,
 * and both text views are looked up on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanningInfo;

import java.util.List;

public final class FaultScanningAdapter extends BaseAdapter 
{
	int index = 0;
	private List dataList = null;
	private Context context = null;
	private LayoutInflater inflater;
	
	public FaultScanningAdapter(Context c, List list) 
	{
		this.context = c;
		this.dataList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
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
			convertView = inflater.inflate(R.layout.list_faultscanning_item, null);
		}
		
		TextView infoTextView = (TextView) convertView.findViewById(R.id.textView_faultScanninginfo);
		TextView numTextView = (TextView) convertView.findViewById(R.id.textView_faultscan_num);
		infoTextView.setText(((FaultScanningInfo)dataList.get(position)).getTypeName());
		// The count is written only when it is zero or more; a negative count leaves the number
		// view with the text it already had, from the layout or an item shown earlier.
		if (((FaultScanningInfo)dataList.get(position)).getNum() >= 0) 
		{
			numTextView.setText(String.valueOf(((FaultScanningInfo)dataList.get(position)).getNum()));

		}
		
		return convertView;
	}
}
