/*
 * Saves the booking remark when its field loses focus. The trimmed text is stored on the booking
 * screen, where getChildView reads it back to refill the field when the form row is rebuilt.
 * Gaining focus does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.caltemex.obdprj.ui.CarMainteBookUI;

final class RemarkFocusListener implements View.OnFocusChangeListener {

	final MaintenanceBookAdapter adapter;
	private final EditText editText;

	RemarkFocusListener(MaintenanceBookAdapter adapter, EditText editText) {
		this.adapter = adapter;
		this.editText = editText;
	}

	public final void onFocusChange(View v, boolean hasFocus) {

		if(! hasFocus) {
			CarMainteBookUI.setElaborate(adapter.ui, editText.getText().toString().trim());
			LogUtil.debug(CarMainteBookUI.TAG, "remark: "+ CarMainteBookUI.getElaborate(adapter.ui));
		}
	}
}
