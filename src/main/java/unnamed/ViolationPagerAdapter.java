/*
 * Pager adapter that builds one details fragment per violation record from the list it is given.
 * Each fragment receives its record as a Parcelable under key_listbean_1 and its position under
 * key_index_2. The page count is the list size.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltemex.obdprj.ui.ViolationQueryDetailsUI;

import java.util.List;

/**
 * 违章记录的分页适配器，每页对应一条记录。
 */
public final class ViolationPagerAdapter extends FragmentPagerAdapter {
    final ViolationQueryDetailsUI detailsUI;
    /**
     * Records shown by the pager; the list is held by reference, and its elements must implement
     * Parcelable because getItem casts them.
     */
    List               beans = null;

    public ViolationPagerAdapter(ViolationQueryDetailsUI detailsUI, FragmentManager fm, List donglist) {
        super(fm);
        this.detailsUI = detailsUI;
        this.beans = donglist;

    }

    @Override
    public Fragment getItem(int position) {
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "getItem===index:" + position);

        Fragment fragment = null;
        // For a null or empty list no fragment is built and null is returned.
        if (beans != null && beans.size() > 0) {
            fragment = new ViolationDetailsFragment();

            Bundle args = new Bundle();

            args.putParcelable("key_listbean_1", (Parcelable) beans.get(position));
            LogUtil.info(ViolationQueryDetailsUI.getLogTag(), "index===" + position);
            LogUtil.info(ViolationQueryDetailsUI.getLogTag(), "list.get(index)---" + beans.get(position));

            args.putInt("key_index_2", position);

            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

}
