/*
 * Click handler that finishes the owning fragment's activity, but only while the fragment is in
 * the ShowKeyWord view state.
 */
package unnamed;

import android.view.View;

final class BackClickListener5 implements View.OnClickListener {

	final NaviQuickPointFragment owner;
	
	BackClickListener5(NaviQuickPointFragment owner) {
		this.owner = owner;
	}
		
	@Override
	public final void onClick(View v) {
		// Clicks in Main or ShowInputTips state do nothing.
		if(owner.getViewState() == SearchMode2.ShowKeyWord) {
			owner.activity.finish();
		} 
	}


}
