/*
 * Click handler for the second tab: it switches the pager to page 1, slides the indicator line to
 * pageStep, and records page 1 as current.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SendPositionUI;

public final class SelectSecondTabListener implements View.OnClickListener {

	final SendPositionUI ui;

	public SelectSecondTabListener(final SendPositionUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onClick(View v) {
		ui.viewPager.setCurrentItem(1);// 显示第二页
		// From page 0 the pair given to slideLine is (0, pageStep); from page 1 it is (pageStep,
		// pageStep). Any other currentPage keeps the previous offsets.
		switch (ui.currentPage) {// 判断当前在哪一页
			case 0:
				// 当前为选项卡一
				ui.minOffset = 0;
				ui.maxOffset = ui.pageStep;
				break;
			case 1:
				// 当前为选项卡二
				ui.minOffset = ui.pageStep;
				ui.maxOffset = ui.pageStep;
				break;
		}
		ui.currentPage = 1;
		ui.slideLine(ui.minOffset, ui.maxOffset);
	}
}
