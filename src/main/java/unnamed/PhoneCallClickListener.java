/*
 * Handles taps on the phone group row. It takes the booking screen's telephone number, or a fixed
 * fallback number when that is null or empty, and stores it on the screen as a "tel:" remark. It
 * then asks for confirmation in a dialog whose buttons go to PhoneCallConfirmListener and
 * PhoneCallCancelListener.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarMainteBookUI;

// 点击电话图标弹出拨号窗口
final class PhoneCallClickListener implements View.OnClickListener {

	final MaintenanceBookAdapter adapter;

	PhoneCallClickListener(MaintenanceBookAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {

		String phoneNumber = "";
		// 没有服务电话时使用默认号码
		if(CarMainteBookUI.getTelephoneNumber(adapter.ui) != null && !CarMainteBookUI.getTelephoneNumber(adapter.ui).equals(""))
			phoneNumber = CarMainteBookUI.getTelephoneNumber(adapter.ui);
		else
			phoneNumber = "0755-00000000";

		CarMainteBookUI.setRemark(adapter.ui, "tel:" + phoneNumber);
		final AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(CarMainteBookUI.getActivity(adapter.ui));
		dialogBuilder.setTitle("操作提示");
		dialogBuilder.setMessage("要拨打 " + phoneNumber + " 吗？");
		dialogBuilder.setPositiveButton("确定", new PhoneCallConfirmListener(this))
				.setNegativeButton("取消", new PhoneCallCancelListener(this)).create().show();
	}
}
