/*
 * Binds CityInfo entries to finished-download rows, showing each city's name and an update notice
 * when the entry is flagged. Rows are reused through a FinishedViewHolder kept in the view tag, so
 * only the first bind of a row looks up its text views.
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

public class OfflineFinishedAdapter extends BaseAdapter
{
	private static final String TAG = OfflineFinishedAdapter.class.getSimpleName();
	
	private Context context;

	private LayoutInflater inflater;
	private int count = 0;

	private List items;

	public OfflineFinishedAdapter(Context context, List items)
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
		FinishedViewHolder holder;
		if (convertView == null)
		{
			holder = new FinishedViewHolder(this);
			convertView = (View) this.inflater.inflate(R.layout.offlined_download_finish_item,
											(ViewGroup) null);
			if (convertView == null)
			{
				return null;
			}
			holder.cityNameView = (TextView) convertView.findViewById(R.id.textView1);
			holder.updateView = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag((Object) holder);
		}
		else
		{
			holder = (FinishedViewHolder) convertView.getTag();
		}
		
		CityInfo info = (CityInfo) this.items.get(position);
		// A null entry leaves the row's previous texts unchanged.
		if (info != null)
		{
			holder.cityNameView.setText(info.getCityName());
			// The notice is cleared when there is no update, since a recycled row may still show
			// the notice from an earlier city.
			if(info.isUpdate())
			{
				holder.updateView.setText("有更新包!");
			}
			else
			{
				holder.updateView.setText("");
			}
		}
		return convertView;
	}
}
