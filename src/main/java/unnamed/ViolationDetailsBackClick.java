/*
 * Back button handler for the violation details screen: it logs the pager's current item and child
 * count, then finishes the screen.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ViolationQueryDetailsUI;

public final class ViolationDetailsBackClick implements View.OnClickListener {
    final ViolationQueryDetailsUI detailsUI;

    public ViolationDetailsBackClick(ViolationQueryDetailsUI detailsUI) {
        this.detailsUI = detailsUI;
    }

    @Override
    public void onClick(View v) {
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "index:" + ViolationQueryDetailsUI.getViewPager(detailsUI).getCurrentItem());
        // getChildCount reports the pager's attached child views, which can differ from the number
        // of records.
        LogUtil.error(ViolationQueryDetailsUI.getLogTag(), "index:" + ViolationQueryDetailsUI.getViewPager(detailsUI).getChildCount());

        detailsUI.finish();
    }

}
