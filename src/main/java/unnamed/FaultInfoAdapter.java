/*
 * Lists fault results, showing for each FaultScanResponseBean its fault code and fault text behind
 * fixed labels. Rows are inflated from the application context and their two text views cached in
 * a FaultInfoViewHolder kept in the row's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanResponseBean;

import java.util.List;

public class FaultInfoAdapter extends BaseAdapter
{
    private static final String TAG = FaultInfoAdapter.class.getSimpleName();
    
    /**
     * Holds the size last reported by getCount, updated on each call there.
     */
    private int count = 0;
    private Activity activity = null;
    
    private List dataList = null;
    
    /**应用程序Context对象 */
    private Context appContext = null;
    
    private LayoutInflater inflater;
    
    /**
     * 构造方法
     * @param act
     * @param list
     */
    public FaultInfoAdapter(Activity act, List list)
    {
    	activity = act;
    	// The inflater is built from the application context of the passed activity, not from the
    	// activity itself.
    	appContext = act.getApplicationContext();
		dataList = list;
		inflater = LayoutInflater.from(appContext);
    }

	public int getCount() {
		
		count = dataList.size();
		return count;
	}


	public Object getItem(int position) {
		return dataList.get(position);
	}


	public long getItemId(int position) {
		
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent)
	{
		FaultInfoViewHolder holder = null;
		if (convertView == null) 
		{
			holder = new FaultInfoViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_child_faultinfo_scan, null);
			
			// A null inflation result makes the method return null instead of a row.
			if(convertView == null){
				
				return null;
			}
			
			holder.itemText = (TextView)convertView.findViewById(R.id.ItemText);
			holder.infoText = (TextView)convertView.findViewById(R.id.infoText);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (FaultInfoViewHolder)convertView.getTag();
		}
		
		FaultScanResponseBean bean = (FaultScanResponseBean)dataList.get(position);
		// A null entry skips binding, so a recycled row keeps the texts of the item it showed
		// before.
		if(bean != null)
		{
			holder.itemText.setText("故障码：" + bean.getErrorCode());
			holder.infoText.setText("故障信息：" + bean.getContent());
		}
		
		return convertView;
	}
}
