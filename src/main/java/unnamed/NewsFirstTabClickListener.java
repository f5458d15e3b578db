/*
 * Switches the pager to the first tab and animates the indicator line from the current page's
 * offset (0 or lineRight) to 0; from page 1 the call is animateLine(lineRight, 0). Any other
 * currentPage leaves both indexes as they were.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NewsUI;

public final class NewsFirstTabClickListener implements View.OnClickListener{
	
	final NewsUI ui;


	public NewsFirstTabClickListener(NewsUI ui) {
		super();
		this.ui = ui;
	}

	@Override
	final public void onClick(View source) {
	    ui.viewPager.setCurrentItem(0);

		switch(ui.currentPage){
		case 0:{
	    	ui.selectedIndex=0;
	    	ui.pendingIndex=0;			    	
			break;
		}
		case 1:{
	    	ui.selectedIndex=ui.lineRight;
	    	ui.pendingIndex=0;
			break;
		}
		}

		ui.currentPage=0;
		ui.animateLine(ui.selectedIndex,ui.pendingIndex);
	}		
}
