/*
 * Closes the coupon details screen when the back button is tapped, by passing the activity taken
 * from the held CouponDetailsUI to AbsUI.stopUI.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CouponDetailsUI;

/**
 * 返回 按钮，响应事件
 * */
public final class CouponCloseClickListener implements View.OnClickListener {

	final CouponDetailsUI ui;
	public CouponCloseClickListener(CouponDetailsUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View v) {
		AbsUI.stopUI(CouponDetailsUI.getUiActivity(ui));
	}
	
}
