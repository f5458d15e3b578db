/*
 * Click handler for the first tab: it switches the pager to page 0, slides the indicator line, and
 * records page 0 as current.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SendPositionUI;

public final class SelectFirstTabListener implements View.OnClickListener {

	final SendPositionUI ui;

	public SelectFirstTabListener(final SendPositionUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onClick(View v) {
		ui.viewPager.setCurrentItem(0);// 显示第一页
		// The first value given to slideLine is the offset of the page being left and the second
		// is 0: from page 1 that is (pageStep, 0), from page 0 it is (0, 0). Any other currentPage
		// keeps the previous offsets.
		switch (ui.currentPage) {// 判断当前在哪一页
			case 0:
				// 当前为选项卡一
				ui.minOffset = 0;
				ui.maxOffset = 0;
				break;
			case 1:
				// 当前为选项卡二
				ui.minOffset = ui.pageStep;
				ui.maxOffset = 0;
				break;
		}
		ui.currentPage = 0;
		ui.slideLine(ui.minOffset, ui.maxOffset);
	}
}
