/*
 * Click handler that opens the news list screen from the fragment's context.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.NewsUI;

final class NewsClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	NewsClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(fragment.context, NewsUI.class);
	}
}
