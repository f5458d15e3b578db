/*
 * Lists fault scans by receive time: each row shows the time and beneath it a nested list of
 * stored faults recorded at that time. Every bind opens the local database, queries
 * history_fault_errorInfo for rows whose RcvTime equals the item's trimmed time, turns them into
 * beans and closes cursor and database. The nested ListView then gets a FaultHistoryAdapter and is
 * stretched to its full height, or is emptied and collapsed to zero height.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanResponseBean;

import java.util.ArrayList;
import java.util.List;

public class FaultScanAdapter extends BaseAdapter
{
    private static final String TAG = FaultScanAdapter.class.getSimpleName();
    
    private int count = 0;
    private Activity activity = null;
    
    private List dataList = null;
    
    /**上下文对象 */
    private Context context = null;
    
    private LayoutInflater inflater;
    
 
    public FaultScanAdapter(Activity act, List list)
    {
    	activity = act;
    	context = act.getApplicationContext();
		dataList = list;
		inflater = LayoutInflater.from(context);
    }
    
	public int getCount() {
		
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent)
	{
		FaultScanViewHolder holder = null;
		if (convertView == null) 
		{
			holder = new FaultScanViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_child_fault_scan, null);
			
			if(convertView == null){
				
				return null;
			}
			
			holder.itemText = (TextView)convertView.findViewById(R.id.ItemText);
			holder.contentList = (ListView)convertView.findViewById(R.id.listView_content);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (FaultScanViewHolder)convertView.getTag();
		}
		
		FaultScanResponseBean bean = (FaultScanResponseBean)dataList.get(position);
		if(bean != null)
		{
			holder.itemText.setText(bean.getRcvTime());
			// 适配ListView
			String rcvTime = bean.getRcvTime().toString();
			// Trimmed so spaces around the item's time do not break the equality match in the
			// query.
			String rcvTime_ = rcvTime.trim();
			DatabaseOpener mOpenHelper  = new DatabaseOpener(context);
			// The time is bound as a query argument; each matching row maps its id, typeId,
			// errorCode, errorinfo and RcvTime columns onto a new bean.
			Cursor c  = mOpenHelper.database.rawQuery("SELECT * FROM history_fault_errorInfo  where RcvTime= ?",
					new String[]{rcvTime_.toString()});
			LogUtil.info("queryFotRvgTime-----c", c.getCount()+"");
			List list = null;
			// With no matching rows list stays null, and the nested list is cleared below.
			if (c.getCount()>0) 
			{
				list = new ArrayList();
				while (c.moveToNext()) 
				{
					FaultScanResponseBean bean_ = new FaultScanResponseBean();
					bean_.setId(c.getInt(c.getColumnIndex("id")));
					bean_.setTypeId(c.getString(c.getColumnIndex("typeId")));
					bean_.setErrorCode(c.getString(c.getColumnIndex("errorCode")));
					bean_.setContent(c.getString(c.getColumnIndex("errorinfo")));
					bean_.setRcvTime(c.getString(c.getColumnIndex("RcvTime")));
					list.add(bean_);
				}
			}
			// Closed here, before the nested list is bound, since the beans already hold every
			// value read.
			c.close();
			mOpenHelper.database.close();
			if (list!=null) 
			{
				FaultHistoryAdapter faultHistoryAdapter = new FaultHistoryAdapter(context,list);
				holder.contentList.setAdapter(faultHistoryAdapter);
				// The nested list gets an explicit height equal to the sum of its rows, so every
				// fault row is shown at once inside the outer row.
				fitListViewHeight(holder.contentList);
			}
			else
			{
				// A recycled row may still carry the nested adapter and height of an earlier item,
				// so both are reset here.
				holder.contentList.setAdapter(null);
				ViewGroup.LayoutParams params = holder.contentList.getLayoutParams();
				params.height = 0;
				holder.contentList.setLayoutParams(params);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Measures each item view from the adapter at unspecified size, sums the heights and adds one
	 * divider per gap; three 40px rows with a 2px divider give 120 + 2 × 2 = 124px. Called only
	 * with at least one item, so the divider term is never negative.
	 */
	private static void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter(); // 得到适配器。
		if (listAdapter == null) {
			// 适配器不可用
			return;
		}
		int height = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			height += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
