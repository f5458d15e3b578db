/*
 * Binds a list of CityInfo entries to rows showing city name, file size in megabytes, status name
 * and a start or pause image button. getView inflates a row, caches its widgets in a
 * DownloadingViewHolder stored as the view tag, and on every call rebinds those widgets from the
 * entry at the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;

import java.util.List;

public class OfflineDownloadingAdapter extends BaseAdapter
{

	private static final String TAG = OfflineDownloadingAdapter.class.getSimpleName();
	
	private Context context;

	private LayoutInflater inflater;
	private int count = 0;

	private List items;

	public OfflineDownloadingAdapter(Context context, List items)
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

	public View getView(int position, View convertView, ViewGroup parent)
	{
		DownloadingViewHolder holder;
		// A recycled view's tag is cast to DownloadingViewHolder, so it must be a row this adapter
		// created.
		if (convertView == null)
		{
			holder = new DownloadingViewHolder(this);
			convertView = (View) this.inflater.inflate(R.layout.offlined_downloading_item,
											(ViewGroup) null);
			holder.cityNameView = (TextView)convertView.findViewById(R.id.txt_cityName);
			holder.fileSizeView = (TextView)convertView.findViewById(R.id.txt_file_size);
			holder.statusView = (TextView)convertView.findViewById(R.id.txt_status_name);
			holder.imageButton = (ImageView)convertView.findViewById(R.id.txt_imageView_btn);
			convertView.setTag((Object) holder);
		}
		else
		{
			holder = (DownloadingViewHolder) convertView.getTag();
		}

		CityInfo info = (CityInfo) this.items.get(position);
		// A null entry leaves the recycled row showing whatever it last held.
		if (info != null)
		{
			holder.cityNameView.setText(info.getCityName());
			// The size gets an M suffix, so a file size of 35 reads "35M".
			holder.fileSizeView.setText(info.getFilesize() + "M");
			
			// Status 3 or 5 gives red status text and the start drawable; status 1 gives green
			// text with the button hidden but still taking space; any other status gives green
			// text and the pause drawable. Each branch sets visibility, so a reused row hidden for
			// status 1 becomes visible again.
			if(info.getStatus() == 3 || info.getStatus() == 5)			//未开始/暂停
			{
				holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
				holder.imageButton.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_offline_start));
				holder.imageButton.setVisibility(ImageView.VISIBLE);
			}
			else if(info.getStatus() == 1)
			{
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green));
				holder.imageButton.setVisibility(ImageView.INVISIBLE);
			}
			else
			{
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green));
				holder.imageButton.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_offline_pause));
				holder.imageButton.setVisibility(ImageView.VISIBLE);
			}
			// Concatenating with an empty string turns a null status name into the text "null"
			// instead of passing null to setText.
			holder.statusView.setText(""+info.getStatusName());
		}
		return convertView;
	}
}
