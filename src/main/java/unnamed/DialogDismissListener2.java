/*
 * Dialog button listener that closes the dialog on any button click, since the which argument is
 * never checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.NavigationFUI;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final NavigationFUI navigationUI;

    public DialogDismissListener2(NavigationFUI fui) {
        navigationUI = fui;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
