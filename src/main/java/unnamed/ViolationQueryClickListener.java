/*
 * Click handler that opens the violation query screen from the fragment's context.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.ViolationQueryUI;

final class ViolationQueryClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ViolationQueryClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(fragment.context, ViolationQueryUI.class);
	}
}
