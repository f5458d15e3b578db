/*
 * Click handler for the fortified-state label that chooses an action from the label's current
 * text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltemex.obdprj.ui.CarFortifiedUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;

/**
 * 设防撤防
 *
 */
public final class FortifiedClickListener implements View.OnClickListener {
	final MyLoveCarUI carUI;

	public FortifiedClickListener(final MyLoveCarUI ui){
		this.carUI = ui;
	}

	@Override
	public final void onClick(View view) {
		String str = this.carUI.fortifiedStateText.getText().toString();
		
		// The placeholder text re-runs onResume to request the status again, and the fetching text
		// does nothing. Any other text opens CarFortifiedUI with that text as the "fortified"
		// extra and sets statusRequested.
		if (str.equals("设防撤防")){
			this.carUI.onResume();
		} else if (str.equals("获取设防状态")){
			// do nothing
		} else{
			Intent intent = new Intent(this.carUI, CarFortifiedUI.class);
			intent.putExtra("fortified", str);
			this.carUI.startActivityForResult(intent, 0);
			this.carUI.statusRequested = true;
		}
	}
}
