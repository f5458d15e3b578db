/*
 * Keeps the offline-map tab underline in step with the three-page pager. On each page selection it
 * stores the old tab's offset in selectedIndex and the new tab's offset in pendingIndex. It then
 * updates currentPage, forces the pager adapter to rebuild its pages, and animates the line
 * between the two offsets.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.caltemex.obdprj.ui.OfflineMapUI;

public final class OfflineMapPageChangeListener implements ViewPager.OnPageChangeListener {
	final OfflineMapUI offlineMapUI;
	
	public OfflineMapPageChangeListener(OfflineMapUI offlineMapUI) {
		this.offlineMapUI = offlineMapUI;
	}

	@Override
	public final void onPageSelected(int arg0) {
      // Offsets are page × tabWidth: with tabWidth 100, going from page 2 to page 1 sets
      // selectedIndex 200 and pendingIndex 100. An unknown page or currentPage leaves the offsets
      // unchanged.
      if(arg0 == 0) {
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
      } else if(arg0 == 1) {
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
      } else if(arg0 == 2) {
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
        }
      // currentPage must be set here because the next selection reads it as the starting tab.
      offlineMapUI.currentPage = arg0;
      // Because the adapter returns POSITION_NONE, this notify makes the ViewPager drop and re-add
      // every page, so each page rebuilds its view after every switch.
      OfflineMapUI.getPagerAdapter(offlineMapUI).notifyDataSetChanged();
      offlineMapUI.animateLine(offlineMapUI.selectedIndex, offlineMapUI.pendingIndex);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public final void onPageScrollStateChanged(int arg0) {}

  }
