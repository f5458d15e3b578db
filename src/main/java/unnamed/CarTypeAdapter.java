/*
 * Shows car models as rows with a brand image and a name, caching both views in a
 * CarTypeViewHolder stored in each row's tag. Before ImageLoader loads the image, its address is
 * resolved against the server base when it is relative.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarDateInfo;

import java.util.List;

/**
 * 
 *  车型适配器
 */
public class CarTypeAdapter extends BaseAdapter 
{
	private static final String TAG = CarTypeAdapter.class.getSimpleName();
    List dataList = null;
	Context context = null;
	private LayoutInflater inflater;
	
	public CarTypeAdapter(Context c, List list) 
	{
		super();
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
		CarTypeViewHolder holder;
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.car_type_list_item_view, null);
			holder = new CarTypeViewHolder();
			holder.picture = (ImageView) convertView.findViewById(R.id.imageView_pic);
			holder.title = (TextView) convertView.findViewById(R.id.textView_titles);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (CarTypeViewHolder) convertView.getTag();
		}
		
		holder.title.setText(((CarDateInfo)dataList.get(position)).getCarDateName());
		String url = ((CarDateInfo)dataList.get(position)).getUrlBrand();
		LogUtil.error(TAG, "url:"+url);
		// A relative address is joined to the base with a slash, so "brand/x.png" becomes the base
		// followed by "/brand/x.png"; absolute and empty addresses pass through unchanged.
		if (!StringUtils.isEmpty(url)) 
		{
			if (!StringUtils.isAbsoluteUrl(url)) 
			{
				url = ServerAddress.getVideoUrl()+""+"/"+url;
			}
		}
		// Logged before and after resolution so both forms can be compared in the log.
		LogUtil.error(TAG, "url:"+url);
		// ImageLoader receives the address in whatever form it ended up, including an empty one.
		ImageLoader.getInstance().displayImage(url, holder.picture);
		return convertView;
	}

}
