/*
 * Opens CouponDetailsUI for a tapped row in the coupon management list, taking the coupon's news
 * id from the NewsViewHolder stored in the view's tag and passing it as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.CouponDetailsUI;

/** 优惠券 管理，item 响应点击事件 */
final class CouponsManageItemClickListener implements AdapterView.OnItemClickListener {

	final CouponsManageFragment fragment;
	CouponsManageItemClickListener(CouponsManageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		// Views without a tag are skipped; any tag that is set must be a NewsViewHolder for the
		// cast to work.
		NewsViewHolder holder = (NewsViewHolder) view.getTag();
		
		if (holder != null) {

			LogUtil.info(CouponsManageFragment.TAG, "onItemClick:getNewsID:" + holder.news.getNewsID());
			LogUtil.info(CouponsManageFragment.TAG, "onItemClick:getIsReceive:" + holder.news.getIsReceive());

			Intent intent = new Intent(fragment.activity, CouponDetailsUI.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", holder.news.getNewsID());
			fragment.activity.startActivity(intent);
		}
	}
}
