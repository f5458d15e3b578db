package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.caltemex.obdprj.bean.NoticesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警通知设置表 notices（每辆车一行，各报警类型一列，1 为开启）。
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
		Cursor cursor = database.rawQuery("SELECT * FROM notices ORDER BY id", null);
		while (cursor.moveToNext()) {
			NoticesInfo info = new NoticesInfo();
			info.setId(cursor.getInt(cursor.getColumnIndex("id")));
			info.setObjectID(cursor.getInt(cursor.getColumnIndex("objectID")));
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
}
