/*
 * Click handler for the diagnose button: it warns through the fragment's prompt dialog when no car
 * is stored or the current car is not activated, and then starts the diagnose screen.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarDiagnoseUI;

final class CarDiagnoseClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	CarDiagnoseClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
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
		AbsUI.startUI(fragment.context, CarDiagnoseUI.class);
	}
}
