/*
 * Handles taps on gallery images. The tapped position picks a bean from the fragment's home page
 * list, and its news type chooses the screen: news details for "0" and coupon details for "1",
 * each given the bean's id. Any other type, or an empty one, does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.http.bean.NewsList2Bean;
import com.caltemex.obdprj.ui.CouponDetailsUI;
import com.caltemex.obdprj.ui.NewsDetailsUI;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	GalleryItemClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position is wrapped by the list size: with 5 items, position 7 maps to bean 2.
		int pos = position % fragment.homePageList.size();
		GalleryHolder holder = (GalleryHolder) view.getTag();
		// Rows without a holder tag are ignored.
		if (holder != null) {
			NewsList2Bean b = (NewsList2Bean) fragment.homePageList.get(pos);
			String news_type = b.getNewsType();
			if ((!HomeFragment.isEmpty(news_type)) && news_type.equals("0")) {
				Intent intent = new Intent(fragment.context, NewsDetailsUI.class);
				// Android needs this flag to start an activity from a context that is not an
				// activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The id comes from the bean at the tapped position.
				intent.putExtra("id", b.getNewsID());
				fragment.context.startActivity(intent);
			} else if ((!HomeFragment.isEmpty(news_type)) && news_type.equals("1")) {
				if (fragment.debug) {
					LogUtil.info(HomeFragment.TAG, "onItemClick:getNewsID:" + holder.news.getNewsID());
					LogUtil.info(HomeFragment.TAG, "onItemClick:getIsReceive:" + holder.news.getIsReceive());
				}
				Intent intent = new Intent(fragment.context, CouponDetailsUI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", b.getNewsID());
				fragment.context.startActivity(intent);
			}
		}
	}
}
