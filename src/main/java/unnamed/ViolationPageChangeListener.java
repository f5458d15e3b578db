/*
 * Keeps the page-number display in step with the ViewPager. Each selected index is passed as a
 * one-based number together with the total, e.g. index 2 of 5 pages passes count 5 and number 3.
 * Scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.caltemex.obdprj.ui.ViolationQueryDetailsUI;

public final class ViolationPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ViolationQueryDetailsUI violationDetailsUI;
    
    @Override
    public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }
    
    @Override
    public final void onPageSelected(final int arg0) {
        ViolationQueryDetailsUI.updatePageCodeControl2(this.violationDetailsUI, ViolationQueryDetailsUI.getPageCount(this.violationDetailsUI), arg0 + 1);
    }
    
    @Override
    public final void onPageScrollStateChanged(final int arg0) {
    }
    
    public ViolationPageChangeListener(final ViolationQueryDetailsUI violationDetailsUI) {
        super();
        this.violationDetailsUI = violationDetailsUI;
    }
}
