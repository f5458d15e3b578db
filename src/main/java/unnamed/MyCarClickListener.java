/*
 * Opens the my-car screen at once. It then uses the fragment's prompt dialog to ask for a car to
 * be added when none is stored, or to be activated when the current one is not.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;

final class MyCarClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	MyCarClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(fragment.context, MyLoveCarUI.class);
		if (!CarInfoDao.hasCarInfo()) {
			fragment.tips.setMessage("请添加车辆！");
			fragment.tips.show();
		} else {
			// 判断当前车辆是否已经被激活
			if (!UserSessionManager.isCurrentCarActivated()) {
				fragment.tips.setMessage("请激活车辆！");
				fragment.tips.show();
			}
		}

	}
}
