/*
 * Opens the details screen for a tapped news row, using the NewsViewHolder that NewsListAdapter
 * stored in the row's tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.NewsDetailsUI;

final class NewsItemClickListener implements AdapterView.OnItemClickListener{
	
	final BaseNewsListFragment owner;
	NewsItemClickListener(BaseNewsListFragment owner){
		super();
		this.owner=owner;
	}
	
	@Override
	final public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LogUtil.info(BaseNewsListFragment.TAG7, "onItemClick:arg2:"+position+",arg3:"+id);
		// Rows without a holder tag are ignored.
		NewsViewHolder viewHolder = (NewsViewHolder) view.getTag();

		if(viewHolder!=null){
			LogUtil.info(BaseNewsListFragment.TAG7, "onItemClick:getNewsID:"+viewHolder.news.getNewsID());
			Intent intent = new Intent(owner.appContext, NewsDetailsUI.class);
			// The flag lets startActivity work when appContext is not an Activity context; the
			// news id travels in the "id" extra.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id",viewHolder.news.getNewsID());
	        owner.appContext.startActivity(intent);
		}
	}
}
