/*
 * Opens the fault detail screen for a tapped fault type, but only when the local database holds a
 * nonzero count for that type. The tapped position picks a type id from the fragment's cached
 * faultScanningInfos list. Every fault_scanningInfo row with that id is then read, and the num of
 * the first row decides whether ErrorInfoFaultUI starts with the type id as an extra.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.bean.FaultScanningInfo;
import com.caltemex.obdprj.ui.ErrorInfoFaultUI;

import java.util.ArrayList;
import java.util.List;

final class FaultHistoryItemClickListener implements
		AdapterView.OnItemClickListener {

	final FaultScanFragment fragment;

	FaultHistoryItemClickListener(FaultScanFragment f) {
		fragment = f;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		List faultScanningInfos;
		// The position is looked up in the fragment's cached faultScanningInfos, a separate read
		// of the same table from the one the adapter shows.
		String typeId = ((FaultScanningInfo)fragment.faultScanningInfos.get(position)).getTypeId();
		
		FaultScanInfoDao dao = new FaultScanInfoDao(fragment.activity);
        String sql = "SELECT * FROM fault_scanningInfo " + " where typeId=?";
		Cursor cursor = dao.database.rawQuery(sql, new String[] { typeId });
		if(cursor.getCount()>0)
		{
			faultScanningInfos = new ArrayList();
		   while (cursor.moveToNext())
			{
				FaultScanningInfo extCustomer = new FaultScanningInfo();
				extCustomer.setId(cursor.getInt(cursor.getColumnIndex("id")));
				extCustomer.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")));
				extCustomer.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
				extCustomer.setNum(cursor.getInt(cursor.getColumnIndex("num")));
				faultScanningInfos.add(extCustomer);
			}
		}
		else
		{
			faultScanningInfos = null;
		}
		cursor.close();
		// Uses the first matching row. When no row matches, the list is null and the count is 0.
		int num = faultScanningInfos == null ? 0 : ((FaultScanningInfo) faultScanningInfos.get(0)).getNum();
		dao.database.close();
		
		// A count of 0, including the no-row case, means the tap does nothing.
		if (num > 0) {
			Intent intent = new Intent(fragment.activity, ErrorInfoFaultUI.class);
			intent.putExtra("typeId", typeId);
			AbsUI.startUI(fragment.activity, intent);
		}
	}
}
