/*
 * Shows the navigation choice dialog, which is created once and then reused.
 */
package unnamed;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	NavigationClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.debug) {
			LogUtil.info(HomeFragment.TAG, "uttonNavigation.setOnClickListener.....");
		}
		if (fragment.goWhereDialog == null) {
			fragment.goWhereDialog = new GoWhereDialogFragment();
		}
		// These checks avoid adding the same dialog fragment twice and showing it over an activity
		// that is closing.
		if (!fragment.goWhereDialog.isAdded()) {
			if (!fragment.activity.isFinishing()) {
				fragment.goWhereDialog.show(fragment.activity.getSupportFragmentManager(), "GoWhereDialogF");
			}
		}
	}
}
