/*
 * Switches the offline-map pager to its third tab on a click and slides the underline from the
 * current tab's offset to twice tabWidth.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.OfflineMapUI;

public final class ThirdTabClickListener implements View.OnClickListener {
	final OfflineMapUI offlineMapUI;
	
	public ThirdTabClickListener(OfflineMapUI offlineMapUI) {
		this.offlineMapUI = offlineMapUI;
	}

	@Override
	public final void onClick(View v) {
		offlineMapUI.viewPager.setCurrentItem(2);
        // The start offset is currentPage × tabWidth; e.g. tabWidth 120 from page 1 gives
        // animateLine(120, 240). A currentPage outside 0–2 keeps the previous offsets.
        switch(offlineMapUI.currentPage) {
          case 0: {
        	offlineMapUI.selectedIndex = 0;
        	offlineMapUI.pendingIndex = offlineMapUI.tabWidth * 2;
            break;
          }
          case 1: {
        	  offlineMapUI.selectedIndex = offlineMapUI.tabWidth;
        	  offlineMapUI.pendingIndex = offlineMapUI.tabWidth * 2;
            break;
          }
          case 2: {
        	  offlineMapUI.selectedIndex = offlineMapUI.tabWidth * 2;
        	  offlineMapUI.pendingIndex = offlineMapUI.tabWidth * 2;
            break;
          }
        }
        
        offlineMapUI.currentPage = 2;
        offlineMapUI.animateLine(offlineMapUI.selectedIndex, offlineMapUI.pendingIndex);
	}
	
}
