/*
 * Adapter that renders news beans as rows using a view holder. It reads from the list it was
 * given, the fragment's newsList, so items appended there appear after the adapter is refreshed.
 * Each row shows the title, an image loaded asynchronously and the abstract, and keeps its bean in
 * the holder for click handling.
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
import com.caltemex.obdprj.http.bean.NewsList2Bean;

import java.util.List;

public final class NewsListAdapter extends BaseAdapter{
	
	final BaseNewsListFragment owner;
	private LayoutInflater inflater;

	private Context context;
	private List items;

	public NewsListAdapter(BaseNewsListFragment owner,Context context, List items) {
		super();
		this.owner=owner;

		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	final public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	final public Object getItem(int position) {
		return items == null ? -1 : items.get(position);
	}

	@Override
	final public long getItemId(int position) {
		// Row ids are positions, not ids from the data.
		return position;
	}

	@Override
	final public View getView(int position, View convertView, ViewGroup parent){
		NewsViewHolder viewHolder;

		LogUtil.error(BaseNewsListFragment.TAG7, "getView()");
		// A new row is inflated and its holder stored as the tag only when no recycled view is
		// supplied; recycled views reuse the tag set here.
		if (convertView == null) {
			LogUtil.error(BaseNewsListFragment.TAG7, "convertView == null");
			viewHolder=new NewsViewHolder(owner);
			convertView = inflater.inflate(R.layout.listview_news,null);
			if(convertView==null){
				LogUtil.error(BaseNewsListFragment.TAG7, "convertView == null >> return");
				return null;
			}
			viewHolder.titleView=(TextView)convertView.findViewById(R.id.title);					
			viewHolder.imageView=(ImageView)convertView.findViewById(R.id.image);
			viewHolder.contentView=(TextView)convertView.findViewById(R.id.content);

			convertView.setTag(viewHolder);
		}else{
			LogUtil.error(BaseNewsListFragment.TAG7, "convertView != null position:"+position);
			viewHolder = (NewsViewHolder) convertView.getTag();
		}

		// The holder's bean is replaced on every bind, so tapping a recycled row opens the item it
		// now shows.
		viewHolder.news=(NewsList2Bean)items.get(position);
		viewHolder.titleView.setText(((NewsList2Bean)items.get(position)).getTitle());
		
        String imageUrl = ((NewsList2Bean)items.get(position)).getImgPath();
        // Empty and absolute image paths pass through; relative ones get the video server URL
        // prefixed.
        if(StringUtils.isEmpty(imageUrl)||StringUtils.isAbsoluteUrl(imageUrl)){
        }else{
        	imageUrl=ServerAddress.getVideoUrl()+imageUrl;
        }
        LogUtil.info(BaseNewsListFragment.TAG7, "url:"+imageUrl);
        ImageLoader.getInstance().displayImage(imageUrl, viewHolder.imageView);
		LogUtil.error(BaseNewsListFragment.TAG7, "imageLoader displayImage.....");

        
		viewHolder.contentView.setText(((NewsList2Bean)items.get(position)).getAbstract());
		
		return convertView;
	}
}
