/*
 * Opens the car-selection popup under the clicked view, or shows a prompt in the main UI's dialog
 * when no car has been stored yet.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.MainUI;

/**
 * 车辆信息选择点击监听器。
 */
public final class CarInfoClickListener implements View.OnClickListener {
	final MainUI mainUi;

    /**
     * 构造函数。
     * @param ui 主界面。
     */
	public CarInfoClickListener(MainUI ui) {
		mainUi = ui;
	}

	@Override
	public final void onClick(View v) {
		if (!CarInfoDao.hasCarInfo()) {
			mainUi.promptDialog.setMessage("还没添加车辆");
			mainUi.promptDialog.show();
		} else {
			CarSelectPopup.initWithContext(mainUi);
			CarSelectPopup.setListener(new CarInfoPopupListener(this));
			// The popup is set up through static calls before it is shown, and the x offset moves
			// the dropdown 10 pixels left of the anchor.
			CarSelectPopup.showPopup().showAsDropDown(v, -10, 0);
		}
	}
}
