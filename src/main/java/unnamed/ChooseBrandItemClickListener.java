/*
 * Handles a tap on a brand row. It reads the brand name from the row's first child TextView and
 * looks up that name's id. It then opens NearbyUI with the id, and stops the brand screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.ChooseBrandUI;
import com.caltemex.obdprj.ui.NearbyUI;

public final class ChooseBrandItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseBrandUI chooseBrandUI;

    public ChooseBrandItemClickListener(ChooseBrandUI ui) {
        this.chooseBrandUI = ui;
    }

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		LogUtil.error(ChooseBrandUI.getTag(), "ItemClick():arg2:" + position + ",arg3:" + id);
		// Each row is cast to a LinearLayout; a null view or a null first child ends the click
		// with nothing done.
		LinearLayout layout = (LinearLayout)view;
		if (layout != null) {
			TextView textView = (TextView)layout.getChildAt(0);
			if (textView != null) {
				LogUtil.error(ChooseBrandUI.getTag(), "ItemClick()..TextView..:" + textView.getText());
				ChooseBrandUI brandUI = this.chooseBrandUI;
				// The id comes from the displayed text, so the row text must match a name that
				// findBrandId knows.
				int brandId = ChooseBrandUI.findBrandId(textView.getText().toString());
				LogUtil.error(ChooseBrandUI.getTag(), "ItemClick():brand id:" + brandId);
				Intent intent;
				(intent = new Intent(ChooseBrandUI.getAppContext(), NearbyUI.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The extras go under keys "1" and "2": the literal "4S" and the looked-up brand
				// id.
				intent.putExtra("1", "4S");
				intent.putExtra("2", brandId);
				AbsUI.startUI(ChooseBrandUI.getAppContext(), intent);
				// The brand screen is stopped after NearbyUI is started, so going back skips it.
				AbsUI.stopUI(this.chooseBrandUI);
			}
		}

	}
}
