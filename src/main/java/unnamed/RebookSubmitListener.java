/*
 * Submit button of the rebook screen. It copies the trimmed remark, mileage and time texts onto
 * the screen, then checks them in order: mileage not empty, time not empty, time in the past. An
 * error prompt is shown for the first check that fails, and submit runs only when all three pass.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarMainteRebookUI;

import java.util.Date;

public final class RebookSubmitListener implements android.view.View.OnClickListener {

	final CarMainteRebookUI ui;

	public RebookSubmitListener(CarMainteRebookUI carMainteRebookUI) {
		ui = carMainteRebookUI;
	}

	public final void onClick(View v) {

		CarMainteRebookUI.setElaborate(ui, CarMainteRebookUI.getRemarkView(ui).getText().toString().trim());
		CarMainteRebookUI.setMileage(ui, CarMainteRebookUI.getMileageView(ui).getText().toString().trim());
		CarMainteRebookUI.setOrderDate(ui, CarMainteRebookUI.getTimeView(ui).getText().toString().trim());
		// Parsed before the empty checks, so DateUtil.parse also receives empty text; the result
		// is used only by the third check.
		Date rebookTime = DateUtil.parse("yyyy-MM-dd HH:mm", CarMainteRebookUI.getOrderDate(ui));

		PromptDialog d = new PromptDialog(CarMainteRebookUI.getContext());
		d.setStatusIcon(R.drawable.tools_prompt_error);

		if(CarMainteRebookUI.getMileage(ui).length() == 0) {
			d.setMessage("上次保养里程不能为空");
			d.show();
		}
		else if(CarMainteRebookUI.getOrderDate(ui).length() == 0) {
			d.setMessage("上次保养时间不能为空");
			d.show();
		}
		else if(!DateUtil.isPast(rebookTime)) {
			d.setMessage("上次保养时间不能大于当前时间");
			d.show();
		}
		else {
			ui.submit();
		}
	}
}
