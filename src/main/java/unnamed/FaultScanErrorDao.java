/*
 * Reads the fault codes found by a scan from the fault_scan_errorInfo table, either as a list of
 * beans or as a cursor filtered by fault type.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.caltemex.obdprj.bean.FaultScanResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次扫描到的故障码表 fault_scan_errorInfo（id, typeId, errorCode, errorinfo, RcvTime）。
 */
public class FaultScanErrorDao extends DatabaseOpener {

	public FaultScanErrorDao(Context context) {
		super(context);
	}

	/**
	 * 按表中顺序返回所有故障码。
	 */
	public final List queryFaultScanErrors() {
		List errors = new ArrayList();
		// Columns are looked up by name; for a column missing from the table, getColumnIndex
		// returns -1.
		Cursor cursor = database.rawQuery("SELECT * FROM fault_scan_errorInfo ORDER BY id", null);
		while (cursor.moveToNext()) {
			FaultScanResponseBean bean = new FaultScanResponseBean();
			bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
			bean.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")));
			bean.setErrorCode(cursor.getString(cursor.getColumnIndex("errorCode")));
			bean.setContent(cursor.getString(cursor.getColumnIndex("errorinfo")));
			bean.setRcvTime(cursor.getString(cursor.getColumnIndex("RcvTime")));
			errors.add(bean);
		}
		// The cursor is closed before returning, so the returned list holds the only copies of the
		// rows.
		cursor.close();
		return errors;
	}

	/**
	 * 某一故障类型的故障码，由调用者读取并关闭游标。
	 */
	public final Cursor queryErrorsByTypeId(String typeId) {
		// The type id is bound as a query argument rather than joined into the SQL text.
		return database.rawQuery("SELECT * FROM fault_scan_errorInfo WHERE typeId = ? ORDER BY id",
				new String[] { typeId });
	}
}
