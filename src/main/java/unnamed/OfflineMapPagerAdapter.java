/*
 * Feeds the offline-map ViewPager from a list of fragments supplied by the caller, one page per
 * list entry in list order.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltemex.obdprj.ui.OfflineMapUI;

import java.util.ArrayList;

public final class OfflineMapPagerAdapter extends FragmentPagerAdapter {
	
	final OfflineMapUI offlineMapUI;
	
	private FragmentManager fragmentManager;  
	private ArrayList fragments;  
	public OfflineMapPagerAdapter(OfflineMapUI offlineMapUI, final FragmentManager fragmentManager, ArrayList fragments) {
		super(fragmentManager);
		this.offlineMapUI = offlineMapUI;
		this.fragmentManager = fragmentManager;  
        this.fragments = fragments;
	}

	@Override
	public final Fragment getItem(final int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}
	
	/**
	 * POSITION_NONE reports every page as changed, so notifyDataSetChanged makes the ViewPager
	 * remove each fragment and attach it again instead of keeping it in place.
	 */
	@Override
    public final int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;  
    }

}
