/*
 * Opens CouponDetailsUI for a tapped coupon row, reading the row's coupon from the NewsViewHolder
 * stored as the view's tag and passing its news id as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.CouponDetailsUI;

/** 优惠券 列表，item响应点击事件 */
final class CouponListItemClickListener implements AdapterView.OnItemClickListener {

	final CouponListFragment fragment;

	CouponListItemClickListener(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		LogUtil.info(CouponListFragment.TAG8, "onItemClick:arg2:" + position + ",arg3:" + id);

		// Rows whose view has no tag are ignored; the cast expects any tag that is set to be a
		// NewsViewHolder.
		NewsViewHolder holder = (NewsViewHolder) view.getTag();
		
		if (holder != null) {

			LogUtil.info(CouponListFragment.TAG8, "onItemClick:getNewsID:" + holder.news.getNewsID());
			LogUtil.info(CouponListFragment.TAG8, "onItemClick:getIsReceive:" + holder.news.getIsReceive());

			Intent intent = new Intent(fragment.appContext, CouponDetailsUI.class);
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK, and appContext is used here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", holder.news.getNewsID());
			fragment.appContext.startActivity(intent);
		}
	}

}
