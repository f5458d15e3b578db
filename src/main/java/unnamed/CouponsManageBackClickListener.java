/*
 * Closes the coupon management screen when the back control is tapped, by calling finish on the
 * held CouponsManageUI.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CouponsManageUI;

/** 返回 事件响应 */
public final class CouponsManageBackClickListener implements View.OnClickListener {

	final CouponsManageUI ui;
	public CouponsManageBackClickListener(CouponsManageUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View paramView) {
		ui.finish();
	}
}
