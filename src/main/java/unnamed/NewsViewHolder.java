/*
 * Holds one news row's views and the bean bound to them; NewsListAdapter fills it and
 * NewsItemClickListener reads news from it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.http.bean.NewsList2Bean;

public final class NewsViewHolder {
	protected NewsViewHolder(BaseNewsListFragment owner){
		super();
		this.owner=owner;
	}
	
	final BaseNewsListFragment owner;
	
	public TextView titleView;
	public ImageView imageView;
	public TextView contentView;
	public NewsList2Bean news;
}
