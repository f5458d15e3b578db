/*
 * Forwards each refresh notification to the wrapped AbsUI2 by calling its refresh method.
 */
package unnamed;

import com.tools.app.AbsUI2;

public final class AbsUI2Callback implements OnUiRefreshListener  {
	
	final AbsUI2 ui;
	
	public AbsUI2Callback(AbsUI2 ui) {
		this.ui = ui;
	}

	@Override
	public final void onRefresh() {
		ui.refresh();
	}

}
