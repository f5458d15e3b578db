/*
 * Click handler that opens the push information screen from the fragment's context.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.PushInfoUI;

final class PushInfoClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	PushInfoClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(fragment.context, PushInfoUI.class);
	}
}
