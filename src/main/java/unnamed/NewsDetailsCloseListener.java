/*
 * Closes the news details screen by passing its fragment activity to AbsUI.stopUI on any click.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.NewsDetailsUI;

public final class NewsDetailsCloseListener implements View.OnClickListener{
	
	final NewsDetailsUI ui;

	public NewsDetailsCloseListener(NewsDetailsUI ui) {
		super();
		this.ui=ui;
	}

	@Override
	final public void onClick(View arg0) {
		AbsUI.stopUI(NewsDetailsUI.getFragmentActivity(ui));
	}
}
