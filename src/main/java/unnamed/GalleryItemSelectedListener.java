/*
 * Tracks the gallery's selection: each new position becomes the fragment's current index and moves
 * the highlighted indicator dot.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final HomeFragment fragment;

	GalleryItemSelectedListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (fragment.debug) {
			LogUtil.info(HomeFragment.TAG, "arg2===" + position);
		}
		fragment.currentIndex = position;
		// Restarting the timer here means a manual swipe delays the next automatic switch by a
		// full five seconds.
		fragment.startAutoScroll();
		fragment.updateIndicator(position);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
