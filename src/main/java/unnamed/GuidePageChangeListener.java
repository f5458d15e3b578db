/*
 * Keeps the guide's page indicator in step with the pager and shows the entry button only on the
 * last page.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.caltemex.obdprj.ui.GuideUI;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final GuideUI ui;
	
	public GuidePageChangeListener(GuideUI host) {
		this.ui = host;
	}

	@Override
	public final void onPageSelected(int position) {
		// The number of indicator dots is used as the page count, so the last page is that count
		// minus one; with 4 dots, page 3 shows the button and pages 0 to 2 hide it.
		int pointChildSize = ui.pointLayout.getChildCount();
		ui.updatePointIndicator(position, pointChildSize);

		// 判断是否是最后一页，若是则显示按钮
		if (position == pointChildSize - 1) {
			ui.guideInLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the button but keeps its space in the layout.
			ui.guideInLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}
	
}
