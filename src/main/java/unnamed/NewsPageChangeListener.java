/*
 * Keeps the news tab underline in step with the two-page pager. On each page change it records the
 * old and new underline offsets in NewsUI and animates the line between them.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.caltemex.obdprj.ui.NewsUI;

public final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final NewsUI newsUI;
	
	public NewsPageChangeListener(NewsUI newsUI) {
		this.newsUI = newsUI;
	}
	@Override
	public final void onPageSelected(int arg0) {
      // Offsets are 0 for page 0 and lineRight for page 1; e.g. moving from page 1 to page 0
      // animates from lineRight to 0. A page or currentPage other than 0 or 1 leaves both offsets
      // unchanged.
      if(arg0 == 0) {
        switch(newsUI.currentPage) {
          case 0: {
            newsUI.selectedIndex = 0;
            newsUI.pendingIndex = 0;
            break;
          }
          case 1: {
            newsUI.selectedIndex = newsUI.lineRight;
            newsUI.pendingIndex = 0;
            break;
          }
        }
      } else if(arg0 == 1) {
        switch(newsUI.currentPage) {
          case 0: {
            newsUI.selectedIndex = 0;
            newsUI.pendingIndex = newsUI.lineRight;
            break;
          }
          case 1: {
            newsUI.selectedIndex = newsUI.lineRight;
            newsUI.pendingIndex = newsUI.lineRight;
            break;
          }
        }
      }
      // currentPage is updated before animating, so the next change starts from this page.
      newsUI.currentPage = arg0;
      newsUI.animateLine(newsUI.selectedIndex, newsUI.pendingIndex);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public final void onPageScrollStateChanged(int arg0) {}

  }
