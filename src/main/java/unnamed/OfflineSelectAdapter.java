/*
 * Binds CityInfo entries to rows of a city selection list, each with a city name and a second
 * field that shows either a task state or the download size. Row widgets are cached in a
 * SelectViewHolder kept as the view tag and rebound on every call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;

import java.util.List;

public class OfflineSelectAdapter extends BaseAdapter
{
	private static final String TAG = OfflineSelectAdapter.class.getSimpleName();
	
	private Context context;

	private LayoutInflater inflater;
	private int count = 0;

	private List items;

	public OfflineSelectAdapter(Context context, List items)
	{
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from((Context) context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SelectViewHolder holder;
		if (convertView == null)
		{
			holder = new SelectViewHolder(this);
			convertView = (View) this.inflater.inflate(R.layout.offline_listview_child_select_item,
											(ViewGroup) null);
			holder.cityNameView = (TextView)convertView.findViewById(R.id.txt_cityName);
			holder.fileSizeView = (TextView)convertView.findViewById(R.id.txt_file_size);
			convertView.setTag((Object) holder);
		}
		else
		{
			holder = (SelectViewHolder) convertView.getTag();
		}

		CityInfo info = (CityInfo) this.items.get(position);
		// A null entry leaves the row's previous texts unchanged.
		if (info != null)
		{
			holder.cityNameView.setText(info.getCityName());
			// Status 2 shows the in-progress text, status 4 the downloaded text, and any other
			// status the file size with an M suffix; for example a file size of 12 with status 0
			// reads "12M".
			if(info.getStatus() == 2)			//加载中
			{
				holder.fileSizeView.setText("任务中");
			}
			else if(info.getStatus() == 4)		//加载完成
			{
				holder.fileSizeView.setText("已下载");
			}
			else														//可以下载
			{
				holder.fileSizeView.setText(info.getFilesize() + "M");
			}
		}
		return convertView;
	}
}
