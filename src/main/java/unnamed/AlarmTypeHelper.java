/*
 * Maps numeric alarm type codes to database column names and picks out one subset of codes; both
 * methods are plain switches that log each call and hold no state.
 */
package unnamed;

public class AlarmTypeHelper {
	private static final String tag = AlarmTypeHelper.class.getSimpleName();

	/**
	 * Returns the column name for a listed code and null for any other code, so callers must check
	 * for null before using the result in a query.
	 */
	public static String alarmTypeToDbFieldName(int alarmTypeId) {
		LogUtil.error(tag, "alarmTypeToDBFieldName():alarmTypeID:" + alarmTypeId);
		String tableFieldName = null;
		switch (alarmTypeId) {
		case 53:
			tableFieldName = "high_temperature";
			break;

		case 21:
			tableFieldName = "under_voltage";
			break;

		case 35:
			tableFieldName = "isopen_door";
			break;

		case 43:
			tableFieldName = "illegal_boot";
			break;

		case 55:
			tableFieldName = "speed_matching";
			break;

		case 56:
			tableFieldName = "isopen_trunk";
			break;

		case 57:
			tableFieldName = "isopen_window";
			break;

		case 23:
			tableFieldName = "vibration";
			break;

		case 59:
			tableFieldName = "maintenance";
			break;

		case 58:
			tableFieldName = "violate";
			break;

		case 54:
			tableFieldName = "accelerate_decelerate";
			break;

		case 32:
			tableFieldName = "stipulated_time";
			break;
		}
		return tableFieldName;
	}

	/**
	 * Returns true only for 35, 43, 55 and 57; every other code returns false, including codes
	 * that alarmTypeToDbFieldName maps.
	 */
	public static boolean isFortifyAlarmType2(int alarmTypeId) {
		LogUtil.error(tag, "isFortifyAlarmType():alarmTypeID:" + alarmTypeId);
		switch (alarmTypeId) {
		case 35:
		case 43:
		case 55:
		case 57:
			return true;
		}
		return false;
	}
}
