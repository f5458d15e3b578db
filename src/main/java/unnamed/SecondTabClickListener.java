/*
 * Switches the offline-map pager to its second tab on a click and slides the underline from the
 * current tab's offset to tabWidth.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.OfflineMapUI;

public final class SecondTabClickListener implements View.OnClickListener {
	final OfflineMapUI offlineMapUI;
	
	public SecondTabClickListener(OfflineMapUI offlineMapUI) {
		this.offlineMapUI = offlineMapUI;
	}

	@Override
	public final void onClick(View v) {
		offlineMapUI.viewPager.setCurrentItem(1);
        // The start offset is currentPage × tabWidth; e.g. tabWidth 120 from page 0 gives
        // animateLine(0, 120). A currentPage outside 0–2 keeps the previous offsets.
        switch(offlineMapUI.currentPage) {
          case 0: {
        	offlineMapUI.selectedIndex = 0;
        	offlineMapUI.pendingIndex = offlineMapUI.tabWidth;
            break;
          }
          case 1: {
        	offlineMapUI.selectedIndex = offlineMapUI.tabWidth;
        	offlineMapUI.pendingIndex = offlineMapUI.tabWidth;
            break;
          }
          case 2: {
        	  offlineMapUI.selectedIndex = offlineMapUI.tabWidth * 2;
        	  offlineMapUI.pendingIndex = offlineMapUI.tabWidth;
            break;
          }
        }
        
        offlineMapUI.currentPage = 1;
        offlineMapUI.animateLine(offlineMapUI.selectedIndex, offlineMapUI.pendingIndex);
	}
	
}
