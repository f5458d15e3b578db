/*
 * Supplies the two pages of the send-position pager. Position 0 builds a new ShareTravelFragment
 * and position 1 a new SendPositionFragment, and each call is logged under SendPositionUI's tag.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltemex.obdprj.ui.SendPositionUI;

public final class SendPositionPagerAdapter extends FragmentPagerAdapter {
    final SendPositionUI ui;

    public SendPositionPagerAdapter(SendPositionUI ui, FragmentManager fm) {
        super(fm);
        this.ui = ui;
    }

    public final Fragment getItem(int i) {
        BaseFragment fragment = null;
        LogUtil.info(SendPositionUI.getTag(), "getItem===" + i);
        switch (i) {
            case 0: {
                fragment = new ShareTravelFragment();
                break;
            }
            case 1: {
                fragment = new SendPositionFragment();
                break;
            }
        }
        return fragment;
    }

    /**
     * Fixed at two, matching the two cases in getItem; any other position would return null.
     */
    public final int getCount() {
        return 2;
    }
}
