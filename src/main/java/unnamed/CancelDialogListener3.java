/*
 * Negative-button handler for the city delete confirmation built by CityItemLongClickListener2; a
 * click only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener3 implements DialogInterface.OnClickListener {
	
	final CityItemLongClickListener2 owner;
	CancelDialogListener3(CityItemLongClickListener2 adapterView) {
		owner = adapterView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
