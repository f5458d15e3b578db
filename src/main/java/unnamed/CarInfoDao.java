/*
 * Static queries on the CarInfo table through the shared SQLiteSingle database: an emptiness
 * check, the VehicleNum column, all rows, and lookup or deletion of one car keyed by ObjectID plus
 * CarID.
 */
package unnamed;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.List;

public class CarInfoDao {

	private static final String TAG = CarInfoDao.class.getSimpleName();

	/**
	 * 判断数据库中CarInfo表是否有数据,如果有数据返回true,反之返回false。
	 * 
	 * @return
	 */
	public static boolean hasCarInfo() {
		return !SQLiteSingle.getInstance().isEmptyTable(CarInfo.class);
	}

	/**
	 * 获取车牌号列表
	 * 
	 * @return
	 */
	public static List getVehicleNumbers() {
		List vehicleNumbers = SQLiteSingle.getInstance().queryColumnString(
				CarInfo.class.getSimpleName(), "VehicleNum");
		return vehicleNumbers;
	}

	/**
	 * 获取所有车辆信息列表
	 * 
	 * @return
	 */
	public static List queryAllCars() {
		List cars = SQLiteSingle.getInstance().queryAll(CarInfo.class);
		return cars;
	}

	/**
	 * 查找车辆信息
	 * 
	 * @param objid
	 * @param carid
	 * @return 找到,返回CarInfo;不存在该CarInfo的返回null.
	 */
	public static CarInfo findCar(int objid, int carid) {
		// %d formats both ids as integers, so no quoting is needed; e.g. objid 3, carid 7 gives
		// "where ObjectID = 3 and CarID = 7;".
		String sql = String.format(
				"select * from CarInfo where ObjectID = %d and CarID = %d;",
				objid, carid);
		List list = SQLiteSingle.getInstance().query(sql, 1, CarInfo.class);
		// A null or empty result means no match; otherwise only the first row is returned.
		if (null != list && list.size() > 0) {
			return (CarInfo) list.get(0);

		} else {
			return null;
		}
	}

	/**
	 * 删除一辆车的表记录
	 * 
	 * @param caridinfo
	 * @return
	 */
	public static boolean deleteCar(CarInfo caridinfo) {
		// The argument must not be null; its ObjectID and CarID form the where clause.
		String sql = String.format("ObjectID = %d and CarID = %d;",
				caridinfo.getObjectID(), caridinfo.getCarID());
		int ref = SQLiteSingle.getInstance().delete(CarInfo.class, sql);
		// True when the database reports at least one deleted row.
		return ref > 0;
	}
}
