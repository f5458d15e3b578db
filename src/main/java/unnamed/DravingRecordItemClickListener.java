/*
 * Opens the map screen for the driving record tapped in the list and passes that record's start
 * and end times.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.bean.DravingRecordInfo;
import com.caltemex.obdprj.ui.DravingRecordUI;
import com.caltemex.obdprj.ui.DravingRecord_MapUI;

public final class DravingRecordItemClickListener implements AdapterView.OnItemClickListener {
	
	final DravingRecordUI ui;
	
	DravingRecordItemClickListener(DravingRecordUI host) {
		this.ui = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes the adapter's record list, so it must match the order the
		// adapter displays.
		DravingRecordInfo records = (DravingRecordInfo) DravingRecordUI.getRecordTask(ui).getRecords().get(position);
		// Marks a load as requested on the host before switching to the map screen.
		DravingRecordUI.setLoadRequested(ui);
		Intent intent = new Intent(ui, DravingRecord_MapUI.class);
		Log.i("DravingRecordUI", "dravingRecordInfos starttime-->" + records.getBeginGPSTime());
		Log.i("DravingRecordUI", "dravingRecordInfos starttimeA-->" + records.getBeginGPSTimeA());
		Log.i("DravingRecordUI", "dravingRecordInfos endtime-->" + records.getEndGPSTime());
		Log.i("DravingRecordUI", "dravingRecordInfos endtimeA-->" + records.getEndGPSTimeA());
		// The "A" variants of the begin and end times are sent, under the extra keys starttime and
		// endtime; the plain variants are only logged.
		intent.putExtra("starttime", records.getBeginGPSTimeA());
		intent.putExtra("endtime", records.getEndGPSTimeA());
		ui.startActivity(intent);
	}

}
