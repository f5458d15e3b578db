/*
 * Switches the offline-map pager to its first tab on a click and slides the tab underline from the
 * current tab's offset to 0.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.OfflineMapUI;

public final class FirstTabClickListener implements View.OnClickListener {
	final OfflineMapUI offlineMapUI;
	
	public FirstTabClickListener(OfflineMapUI offlineMapUI) {
		this.offlineMapUI = offlineMapUI;
	}

	@Override
	public final void onClick(View v) {
		offlineMapUI.viewPager.setCurrentItem(0);
        // selectedIndex is the current tab's offset, currentPage × tabWidth; e.g. tabWidth 120 on
        // page 2 gives animateLine(240, 0). A currentPage outside 0–2 leaves both offsets as they
        // were.
        switch(offlineMapUI.currentPage) {
          case 0: {
        	offlineMapUI.selectedIndex = 0;
        	offlineMapUI.pendingIndex = 0;
            break;
          }
          case 1: {
        	  offlineMapUI.selectedIndex = offlineMapUI.tabWidth;
        	  offlineMapUI.pendingIndex = 0;
            break;
          }
          case 2: {
        	  offlineMapUI.selectedIndex = offlineMapUI.tabWidth * 2;
        	  offlineMapUI.pendingIndex = 0;
            break;
          }
        }
        
        offlineMapUI.currentPage = 0;
        offlineMapUI.animateLine(offlineMapUI.selectedIndex, offlineMapUI.pendingIndex);

	}
	
}
