/*
 * Shows driving records as rows with start and end time, start and end place, and mileage, read
 * from DravingRecordInfo items. The record list grows through addRecords and is handed out as is
 * by getRecords, so callers share the very list the rows are drawn from.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.DravingRecordInfo;

import java.util.List;

/**
 * 
 *  行驶记录专用适配器
 *
 */
public final class DrivingRecordAdapter extends BaseAdapter 
{
	Context context = null;
	List records = null;
	LayoutInflater inflater = null;
	
	public DrivingRecordAdapter(Context c, List records) 
	{
		this.context = c;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		return records.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return records.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * Appends to the adapter's own list; no change notification is sent here, so the owning view
	 * has to refresh before new rows show.
	 */
	public void addRecords(List newRecords)
	{
		records.addAll(newRecords);
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so changes made through it affect the rows.
	 */
	public List getRecords()
	{
		return this.records;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null) 
		{
			convertView = inflater.inflate(R.layout.draving_record_view_item, null);
		}
		
		TextView startTime = (TextView) convertView.findViewById(R.id.textView_start_time);
		TextView startAddress = (TextView) convertView.findViewById(R.id.textView_start_address);
		TextView endTime = (TextView) convertView.findViewById(R.id.textView_end_time);
		TextView endAddress = (TextView) convertView.findViewById(R.id.textView_end_address);
		TextView currentMileage = (TextView) convertView.findViewById(R.id.textView_current_mileage);
		
		if (records != null) 
		{
			String month = ((DravingRecordInfo)records.get(position)).getBeginGPSTime();
			String dayDate = ((DravingRecordInfo)records.get(position)).getEndGPSTime();
			startTime.setText(month);
			// Only the start location is trimmed and stripped of every space, so "Main  St 5"
			// shows as "MainSt5"; the end location is shown as stored.
			startAddress.setText(((DravingRecordInfo)records.get(position)).getBeginLocation().trim().replaceAll(" ", ""));
			endTime.setText(dayDate);
			endAddress.setText(((DravingRecordInfo)records.get(position)).getEndLocation());
			// Mileage gets "km" appended, so 12.5 is shown as "12.5km".
			currentMileage.setText(((DravingRecordInfo)records.get(position)).getMileage()+"km");
		}
		
		return convertView;
	}

}
