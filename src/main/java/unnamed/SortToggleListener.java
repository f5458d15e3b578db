/*
 * Click handler that flips the filter's sort order between DESC and ASC by comparing the stored
 * int with the enum ordinals and reloading through the screen. A sortOrder that matches neither
 * ordinal is left unchanged, and nothing reloads.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class SortToggleListener implements View.OnClickListener{
	
	final PushInfoUI ui;
	
	public SortToggleListener(final PushInfoUI ui0){
		ui=ui0;
	}

	@Override
	public final void onClick(View v) {
		if(PushInfoUI.getFilterParams(ui).sortOrder == SortOrder2.DESC.ordinal()){	
			PushInfoUI.setOrderAndReload(ui, SortOrder2.ASC);		
		}else if (PushInfoUI.getFilterParams(ui).sortOrder == SortOrder2.ASC.ordinal()){
			PushInfoUI.setOrderAndReload(ui, SortOrder2.DESC);
		}
	}

	
}
