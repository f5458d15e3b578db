/*
 * Closes the held NavigationUI whichever dialog button is clicked; the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.NavigationUI;

// 关闭UI
public final class FinishClickListener2 implements DialogInterface.OnClickListener {
	public FinishClickListener2(NavigationUI ui) {
		this.ui = ui;
	}
	
	final NavigationUI ui;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 this.ui.finish();
	}
}
