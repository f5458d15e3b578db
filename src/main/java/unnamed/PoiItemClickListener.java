/*
 * Handles taps on a row of the POI result list by reading the tapped entry from the fragment's
 * history list, the list the adapter shows. When NaviQuickPointFragment is initialized, the choice
 * goes back to the calling activity as a result. Otherwise a go-now dialog is offered from the
 * car's point to that POI.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tools.map.Poi;
import com.caltemex.obdprj.ui.NavigationFUI;

final class PoiItemClickListener implements AdapterView.OnItemClickListener {

	final PoiListFragment owner;
	
	PoiItemClickListener(PoiListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LogUtil.info(PoiListFragment.TAG9, " onItemClick: " + position);
		// Taps on an empty list, on a position past the list's end or on a null entry are ignored.
		if (owner.history != null && owner.history.size() > 0 && position < owner.history.size() && owner.history.get(position) != null) {
            if (NaviQuickPointFragment.isInitialized) {
                Intent intent = new Intent();
                // The three values are joined with commas into one string. For example, title A at
                // latitude 1.5 and longitude 2.5 gives "A,1.5,2.5".
                intent.putExtra("historyPoint", ((Poi) owner.history.get(position)).getTitle() + "," + ((Poi) owner.history.get(position)).getPoint().getLatitude() + "," + ((Poi) owner.history.get(position)).getPoint().getLongitude());
                owner.activity.setResult(Activity.RESULT_OK, intent);
                owner.activity.finish();
            } else {
    			// The dialog is shown through the activity's support fragment manager, under the
    			// tag given here.
    			GoNowDialog.newInstance(NavigationFUI.carPoint, (Poi) owner.history.get(position)).show(owner.activity.getSupportFragmentManager(), "NaviGoNowDialogFUI");
            }
        }
		
	}

}
