/*
 * Handles a tap on the claim button: if CouponDetailsUI reports the coupon as already claimed it
 * shows a prompt saying so, otherwise it starts the claim task.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CouponDetailsUI;

/** 优惠券 领取，响应事件 */
public final class CouponReceiveClickListener implements View.OnClickListener {

	final CouponDetailsUI ui;
	public CouponReceiveClickListener(CouponDetailsUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View paramView) {
		
		if(CouponDetailsUI.isClaimed()){
			ui.promptDialog.setMessage("优惠券已领取！");
			ui.promptDialog.show();
		} else {
			ui.startClaimTask();
		}
    
	}
	
	
}
