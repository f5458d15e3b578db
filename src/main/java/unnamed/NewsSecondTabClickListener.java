/*
 * Switches the pager to the second tab and animates the indicator line from the current page's
 * offset to lineRight; from page 0 the call is animateLine(0, lineRight). Any other currentPage
 * leaves both indexes unchanged.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NewsUI;

public final class NewsSecondTabClickListener implements View.OnClickListener{
	
	final NewsUI ui;


	public NewsSecondTabClickListener(NewsUI ui) {
		super();
		this.ui = ui;
	}

	@Override
	final public void onClick(View source) {
		ui.viewPager.setCurrentItem(1);
		
		switch(ui.currentPage){
		case 0:{
	    	ui.selectedIndex=0;
	    	ui.pendingIndex=ui.lineRight;			    	
			break;
		}
		case 1:{
	    	ui.selectedIndex=ui.lineRight;
	    	ui.pendingIndex=ui.lineRight;
			break;
		}
		}
		
		ui.currentPage=1;
		ui.animateLine(ui.selectedIndex,ui.pendingIndex);
	}
}
