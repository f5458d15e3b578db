/*
 * Supplies the two news pages: a BaseNewsListFragment at position 0 and a CouponListFragment at
 * position 1.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltemex.obdprj.ui.NewsUI;

public final class NewsPagerAdapter extends FragmentPagerAdapter {
	
	final NewsUI newsUI;
	
	public NewsPagerAdapter(NewsUI newsUI, final FragmentManager fragmentManager) {
		super(fragmentManager);
		this.newsUI = newsUI;
	}

	@Override
	public final Fragment getItem(final int position) {
		LogUtil.error(NewsUI.getTag(), "getItem===" + position);
		BaseNewsListFragment fragment = null;
		// A new fragment is built on each call, and FragmentPagerAdapter calls getItem only when
		// no fragment yet exists for that position. Positions above 1 return null.
		switch(position) {
			case 0: 
				fragment = new BaseNewsListFragment();
				break;
			case 1: 
				fragment = new CouponListFragment();
				break;
		}
		return fragment;
	}

	@Override
	public final int getCount() {
		return 2;
	}
	
}
