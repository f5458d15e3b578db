/*
 * Moves the indicator line when the two-page pager changes page. onPageSelected derives a start
 * and end offset from the old page (currentPage) and the new one, each offset being 0 or pageStep.
 * It saves both on SendPositionUI, records the new page and calls slideLine. Scroll callbacks do
 * nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.caltemex.obdprj.ui.SendPositionUI;

public final class SendPositionPageListener implements ViewPager.OnPageChangeListener {
    final SendPositionUI ui;

    public SendPositionPageListener(SendPositionUI ui) {
        this.ui = ui;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public final void onPageScrollStateChanged(int state) {

    }

    public final void onPageSelected(int position) {
        // Example: going from page 0 to page 1 gives minOffset 0 and maxOffset pageStep. A
        // position, or a stored page, other than 0 or 1 keeps the previous offsets.
        if (position == 0) {
            switch (this.ui.currentPage) {
                case 0: {
                    this.ui.minOffset = 0;
                    this.ui.maxOffset = 0;
                    break;
                }
                case 1: {
                    this.ui.minOffset = this.ui.pageStep;
                    this.ui.maxOffset = 0;
                    break;
                }
            }
        } else if (position == 1) {
            switch (this.ui.currentPage) {
                case 0: {
                    this.ui.minOffset = 0;
                    this.ui.maxOffset = this.ui.pageStep;
                    break;
                }
                case 1: {
                    this.ui.minOffset = this.ui.pageStep;
                    this.ui.maxOffset = this.ui.pageStep;
                    break;
                }
            }
        }
        // The page is updated only after the switch, because the switch reads the old page.
        this.ui.currentPage = position;
        this.ui.slideLine(this.ui.minOffset, this.ui.maxOffset);
    }
}
