/*
 * Reads and writes the fault scan item table fault_scanningInfo. The query maps each row in id
 * order to a FaultScanningInfo, and the insert writes a list of items in a single transaction.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.caltemex.obdprj.bean.FaultScanningInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障检测项目表 fault_scanningInfo（id, typeId, typeName, num）。
 */
public class FaultScanInfoDao extends DatabaseOpener {

	private static final String TAG = FaultScanInfoDao.class.getSimpleName();

	public FaultScanInfoDao(Context context) {
		super(context);
	}

	/**
	 * 按表中顺序返回所有检测项目。
	 */
	public final List queryFaultScanInfos() {
		List infos = new ArrayList();
		Cursor cursor = database.rawQuery("SELECT * FROM fault_scanningInfo ORDER BY id", null);
		while (cursor.moveToNext()) {
			FaultScanningInfo info = new FaultScanningInfo();
			info.setId(cursor.getInt(cursor.getColumnIndex("id")));
			info.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")));
			info.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
			info.setNum(cursor.getInt(cursor.getColumnIndex("num")));
			infos.add(info);
		}
		cursor.close();
		LogUtil.debug(TAG, "queryFaultScanInfos:" + infos.size());
		return infos;
	}

	/**
	 * 在一个事务中写入检测项目。
	 */
	public final void insertFaultScanInfos(List infos) {
		// All items go in or none do: an exception from a cast or an insert reaches endTransaction
		// before setTransactionSuccessful, which rolls the transaction back.
		database.beginTransaction();
		try {
			for (Object o : infos) {
				// Every element must be a FaultScanningInfo; any other type throws
				// ClassCastException and rolls back the whole batch.
				FaultScanningInfo info = (FaultScanningInfo) o;
				// The id column is not written.
				database.execSQL("INSERT INTO fault_scanningInfo(typeId, typeName, num) VALUES(?, ?, ?)",
						new Object[] { info.getTypeId(), info.getTypeName(), info.getNum() });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
}
