/*
 * Handles the booking submit button. When the order date picked in the time picker is non-null and
 * non-empty, it copies the trimmed remark text onto the booking screen and calls submit. Otherwise
 * it shows a warning that the time cannot be empty and submits nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarMainteBookUI;

final class BookCommitListener implements View.OnClickListener {

	final MaintenanceBookAdapter adapter;
	private final EditText editText;

	BookCommitListener(MaintenanceBookAdapter adapter, EditText editText) {
		this.adapter = adapter;
		this.editText = editText;
	}

	public final void onClick(View v) {

		if(CarMainteBookUI.getOrderDate(adapter.ui) != null && ! CarMainteBookUI.getOrderDate(adapter.ui).equals("")) {
			LogUtil.error(CarMainteBookUI.TAG, "selectTime:" + CarMainteBookUI.getOrderDate(adapter.ui));

			CarMainteBookUI.setElaborate(adapter.ui, editText.getText().toString().trim());
			adapter.ui.submit();
		} else {
			PromptDialog.getInstance(CarMainteBookUI.getContext()).show(R.drawable.tools_prompt_warning, "时间不能为空");
		}
	}
}
