/*
 * Stores per-car settings in two tables: notices holds which alarm types are on for each car, and
 * proof holds each car's fortified state. Saving replaces a car's row by deleting it and then
 * inserting it again, so the car's id acts as a unique key. saveNotices works on the database this
 * DAO opened, while saveProof opens its own DAO and closes that DAO's database when done.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.caltemex.obdprj.bean.NoticesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警通知设置表 notices（每辆车一行，各报警类型一列，1 为开启）与设防状态表 proof（每辆车一行，states 1 为已设防）。
 */
public class NoticesDao extends DatabaseOpener {

	private static final String TAG = NoticesDao.class.getSimpleName();

	public NoticesDao(Context context) {
		super(context);
	}

	/**
	 * 按表中顺序返回所有车辆的通知设置。
	 */
	public final List<NoticesInfo> queryNotices() {
		List<NoticesInfo> notices = new ArrayList<NoticesInfo>();
		// The cursor is closed below once all rows are copied into beans.
		Cursor cursor = database.rawQuery("SELECT * FROM notices ORDER BY id", null);
		while (cursor.moveToNext()) {
			NoticesInfo info = new NoticesInfo();
			info.setId(cursor.getInt(cursor.getColumnIndex("id")));
			info.setObjectID(cursor.getInt(cursor.getColumnIndex("objectID")));
			// Each alarm column is read as an int, where 1 means enabled.
			info.setIllegal_boot(cursor.getInt(cursor.getColumnIndex("illegal_boot")));
			info.setHigh_temperature(cursor.getInt(cursor.getColumnIndex("high_temperature")));
			info.setAccelerate_decelerate(cursor.getInt(cursor.getColumnIndex("accelerate_decelerate")));
			info.setSpeed_matching(cursor.getInt(cursor.getColumnIndex("speed_matching")));
			info.setUnder_voltage(cursor.getInt(cursor.getColumnIndex("under_voltage")));
			info.setVibration(cursor.getInt(cursor.getColumnIndex("vibration")));
			info.setIsopen_door(cursor.getInt(cursor.getColumnIndex("isopen_door")));
			info.setIsopen_trunk(cursor.getInt(cursor.getColumnIndex("isopen_trunk")));
			info.setIsopen_window(cursor.getInt(cursor.getColumnIndex("isopen_window")));
			info.setStipulated_time(cursor.getInt(cursor.getColumnIndex("stipulated_time")));
			info.setViolate(cursor.getInt(cursor.getColumnIndex("violate")));
			info.setMaintenance(cursor.getInt(cursor.getColumnIndex("maintenance")));
			info.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
			info.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
			notices.add(info);
		}
		cursor.close();
		LogUtil.debug(TAG, "queryNotices():" + notices.size());
		return notices;
	}

	/**
	 * 把一辆车的通知设置存为它在 notices 中唯一的一行（替换原有的行）。
	 */
	public final void saveNotices(NoticesInfo info) {
		// Only the car id and the alarm switches up to stipulated_time are written, so the other
		// columns of the new row get the table defaults.
		ContentValues values = new ContentValues();
		values.put("objectID", info.getObjectID());
		values.put("illegal_boot", info.getIllegal_boot());
		values.put("high_temperature", info.getHigh_temperature());
		values.put("accelerate_decelerate", info.getAccelerate_decelerate());
		values.put("speed_matching", info.getSpeed_matching());
		values.put("under_voltage", info.getUnder_voltage());
		values.put("vibration", info.getVibration());
		values.put("isopen_door", info.getIsopen_door());
		values.put("isopen_trunk", info.getIsopen_trunk());
		values.put("isopen_window", info.getIsopen_window());
		values.put("stipulated_time", info.getStipulated_time());
		// The delete and insert run as separate statements, not in one transaction; deleting first
		// leaves at most one row for this car after the save.
		database.delete("notices", "objectID = ?", new String[] { String.valueOf(info.getObjectID()) });
		// The insert gives no id, so the new row gets a fresh id and moves to the end of
		// queryNotices' id order.
		database.insert("notices", null, values);
	}

	/**
	 * 把车辆读到的设防状态存为它在 proof 中唯一的一行（替换原有的行）。
	 */
	public static void saveProof(Context context, int objectId, boolean fortified) {
		NoticesDao dao = new NoticesDao(context);
		ContentValues values = new ContentValues();
		values.put("objectId", objectId);
		// The boolean is stored as 1 for fortified and 0 otherwise.
		values.put("states", fortified ? 1 : 0);
		dao.database.delete("proof", "objectId = ?", new String[] { String.valueOf(objectId) });
		dao.database.insert("proof", null, values);
		// Closes the database of the DAO created above, so this call does not touch any other open
		// DAO.
		dao.database.close();
	}
}
