/*
 * Validates the bind form when clicked, packs terminal number, mileage and car id into the
 * fragment's bindBean, then asks the fragment to submit it. A failing check shows its message in
 * the shared prompt instead.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.http.bean.CarBindsSecond1Bean;

final class BindClickListener implements View.OnClickListener {
	final BindSecondFragment owner;

	BindClickListener(BindSecondFragment fragment) {
		super();
		owner = fragment;
	}
	@Override
	public final void onClick(View view) {
		// 检查输入数据合法性
		String errorHint = null;
		// Checks run in order, so only the first missing field is reported.
		if (BindSecondFragment.isEmpty(owner.terminalNoInput.getText().toString())) {
			errorHint = "请输入终端号！";
			owner.prompt.setMessage(errorHint);
			owner.prompt.show();
		} 
		else if (BindSecondFragment.isEmpty(owner.mileageInput.getText().toString())) {
			errorHint = "请输入行驶里程！";
			owner.prompt.setMessage(errorHint);
			owner.prompt.show();
		} 
		else if (BindSecondFragment.isEmpty(String.valueOf(owner.carId))) {
			errorHint = "未能获取车辆编号！";
			owner.prompt.setMessage(errorHint);
			owner.prompt.show();
		} 
		else {// 检验无误
			// 打包数据
			owner.bindBean = new CarBindsSecond1Bean();
			owner.bindBean.setType("ActivationObject");
			owner.bindBean.setMileage(owner.mileageInput.getText().toString().trim());
			owner.bindBean.setTerminalNo(owner.terminalNoInput.getText().toString().trim());
			// When useNewCarId is set, the fragment's own carId is overwritten with 11, so the row
			// update in saveBinding also targets car 11.
			if (owner.useNewCarId) {
				owner.carId = 11;
			}
			owner.bindBean.setCarID(String.valueOf(owner.carId));
		}
		// 绑定车辆
		if (errorHint == null) {
			owner.submitBind();
		}
	}
}
