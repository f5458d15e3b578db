/*
 * Builds and migrates the app's SQLite schema. On first creation it makes the raw-SQL tables and
 * seeds the alarm_type and brand lookup rows. It then creates the bean-backed tables through
 * SQLiteTable and calls the two private static helpers, which add the video tables with a default
 * settings row and the push sequence table. onUpgrade reuses the same steps: a database at version
 * 57 or older has its legacy tables dropped and onCreate rerun, and later version checks add the
 * alarm, video and push tables in order. Both helpers are static and take the database handle, so
 * either path can call them.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.CamcorderProfile;

import com.tools.lang.StringUtil;
import com.tools.lang.reflect.ReflectTool;
import com.tools.sqlite.SQLiteTable;
import com.caltemex.obdprj.http.bean.Call2Bean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.sqlite.bean.CompanyPointInfo;
import com.caltemex.obdprj.sqlite.bean.HomePointInfo;
import com.caltemex.obdprj.sqlite.bean.LoginInfo;
import com.caltemex.obdprj.sqlite.bean.NaviHistoryInfo;
import com.caltemex.obdprj.sqlite.bean.PushSeqNo;
import com.caltemex.obdprj.sqlite.bean.QuickPointInfo;
import com.caltemex.obdprj.sqlite.bean.SearchKeyWdInfo;
import com.caltemex.obdprj.sqlite.bean.UserInfo;
import com.caltemex.obdprj.sqlite.bean.VideoRecordInfo;
import com.caltemex.obdprj.sqlite.bean.VideoRecordLocationInfo;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

import java.lang.reflect.Method;

public class CarDatabaseHelper extends SQLiteOpenHelper {

	private static final String logTag = CarDatabaseHelper.class.getSimpleName();

	protected Context context = null;

	public CarDatabaseHelper(Context context, String dbName, int version) {
		// The null CursorFactory makes SQLiteOpenHelper use its default cursors. The version
		// number decides whether onCreate or onUpgrade runs when the database is first opened.
		super(context, dbName, null, version);
		this.context = context;
	}

	/**
	 * SQLiteOpenHelper calls this for a new database, and onUpgrade also calls it directly. The IF
	 * NOT EXISTS clauses let it run where some tables survived the drops, such as
	 * history_fault_errorInfo, which onUpgrade never drops.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.debug(logTag, "onCreate SQLiteDatabase db");
		db.execSQL("CREATE TABLE IF NOT EXISTS calling(id INTEGER PRIMARY KEY AUTOINCREMENT, nickName VARCHAR(20), telePhone VARCHAR(20), url VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS notices(id INTEGER PRIMARY KEY AUTOINCREMENT, objectID INTEGER, illegal_boot INTEGER, high_temperature INTEGER, accelerate_decelerate INTEGER, speed_matching INTEGER, under_voltage INTEGER, vibration INTEGER,isopen_door INTEGER ,isopen_trunk INTEGER ,isopen_window INTEGER,stipulated_time INTEGER,violate INTEGER ,maintenance INTEGER  ,startTime  VARCHAR(50),endTime  VARCHAR(50))");
		db.execSQL("CREATE TABLE IF NOT EXISTS proof(id INTEGER PRIMARY KEY AUTOINCREMENT, objectId  INTEGER,states  INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS vehicle(id INTEGER PRIMARY KEY AUTOINCREMENT, objectId  INTEGER,vehicleNum  VARCHAR(50),vin  VARCHAR(50) ,engine  VARCHAR(50),carInfo  VARCHAR(50) , terminalNo  VARCHAR(50),brandId  INTEGER,brand VARCHAR(10))");
		db.execSQL("CREATE TABLE IF NOT EXISTS fault_scanningInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, typeId  VARCHAR(10),typeName  VARCHAR(20),num INTEGER )");
		db.execSQL("CREATE TABLE IF NOT EXISTS fault_scan_errorInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, typeId  VARCHAR(10),errorCode  VARCHAR(20),errorinfo  VARCHAR(50),RcvTime  VARCHAR(20))");
		db.execSQL("CREATE TABLE IF NOT EXISTS history_fault_errorInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, typeId  VARCHAR(10),errorCode  VARCHAR(20),errorinfo  VARCHAR(50),RcvTime  VARCHAR(20))");
		db.execSQL("CREATE TABLE IF NOT EXISTS news(id INTEGER PRIMARY KEY AUTOINCREMENT, newId  INTEGER,title  VARCHAR,content VARCHAR,datetime VARCHAR,url VARCHAR,isRead  INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS alarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, AlarmType INTEGER, AlarmID INTEGER, ObjectId INTEGER, AlarmTime TEXT, AlarmContent TEXT, Speed REAL, VehicleNum TEXT,userName TEXT);");
		db.execSQL("CREATE TABLE IF NOT EXISTS alarm_type(id INTEGER PRIMARY KEY, name TEXT);");

		// These INSERTs give explicit primary keys and no conflict clause, so they succeed only
		// while alarm_type is empty. On the upgrade path they rely on alarm_type having been
		// dropped just before; running them against a populated table would fail on the duplicate
		// id.
		db.execSQL("insert into alarm_type (id,name) values(1,'进范围报警');");
		db.execSQL("insert into alarm_type (id,name) values(2,'出范围报警');");
		db.execSQL("insert into alarm_type (id,name) values(3,'超速报警');");
		db.execSQL("insert into alarm_type (id,name) values(4,'剪线报警');");
		db.execSQL("insert into alarm_type (id,name) values(5,'劫警');");
		db.execSQL("insert into alarm_type (id,name) values(6,'盗警');");
		db.execSQL("insert into alarm_type (id,name) values(7,'超出线路报警');");
		db.execSQL("insert into alarm_type (id,name) values(8,'LCD故障报警');");
		db.execSQL("insert into alarm_type (id,name) values(9,'GPS天线');");
		db.execSQL("insert into alarm_type (id,name) values(10,'车门开');");
		db.execSQL("insert into alarm_type (id,name) values(11,'车辆设防');");
		db.execSQL("insert into alarm_type (id,name) values(12,'备用口开关');");
		db.execSQL("insert into alarm_type (id,name) values(13,'空重车');");
		db.execSQL("insert into alarm_type (id,name) values(14,'ACC开关');");
		db.execSQL("insert into alarm_type (id,name) values(15,'争议');");
		db.execSQL("insert into alarm_type (id,name) values(16,'密码输入错误');");
		db.execSQL("insert into alarm_type (id,name) values(17,'录音满报警');");
		db.execSQL("insert into alarm_type (id,name) values(18,'报警器断电');");
		db.execSQL("insert into alarm_type (id,name) values(19,'私密状态');");
		db.execSQL("insert into alarm_type (id,name) values(20,'关总闸');");
		db.execSQL("insert into alarm_type (id,name) values(21,'低电压报警');");
		db.execSQL("insert into alarm_type (id,name) values(22,'ACC线故障');");
		db.execSQL("insert into alarm_type (id,name) values(23,'碰撞报警');");
		db.execSQL("insert into alarm_type (id,name) values(24,'进站');");
		db.execSQL("insert into alarm_type (id,name) values(25,'出站');");
		db.execSQL("insert into alarm_type (id,name) values(26,'总线故障');");
		db.execSQL("insert into alarm_type (id,name) values(27,'锁车状态');");
		db.execSQL("insert into alarm_type (id,name) values(28,'锁车电路故障');");
		db.execSQL("insert into alarm_type (id,name) values(29,'手柄故障');");
		db.execSQL("insert into alarm_type (id,name) values(30,'通讯模块故障');");
		db.execSQL("insert into alarm_type (id,name) values(31,'超时未缴费');");
		db.execSQL("insert into alarm_type (id,name) values(32,'非法行驶');");
		db.execSQL("insert into alarm_type (id,name) values(33,'疲劳驾驶');");
		db.execSQL("insert into alarm_type (id,name) values(34,'越站');");
		db.execSQL("insert into alarm_type (id,name) values(35,'非法开车门');");
		db.execSQL("insert into alarm_type (id,name) values(36,'超时未检测');");
		db.execSQL("insert into alarm_type (id,name) values(37,'车门开');");
		db.execSQL("insert into alarm_type (id,name) values(38,'天线短路');");
		db.execSQL("insert into alarm_type (id,name) values(39,'天线断路');");
		db.execSQL("insert into alarm_type (id,name) values(40,'天线未知状态');");
		db.execSQL("insert into alarm_type (id,name) values(41,'低油量报警');");
		db.execSQL("insert into alarm_type (id,name) values(42,'断油电');");
		db.execSQL("insert into alarm_type (id,name) values(43,'非法点火报警');");
		db.execSQL("insert into alarm_type (id,name) values(44,'油量上升异常报警');");
		db.execSQL("insert into alarm_type (id,name) values(45,'电瓶拆除报警');");
		db.execSQL("insert into alarm_type (id,name) values(46,'油量下降异常报警');");
		db.execSQL("insert into alarm_type (id,name) values(47,'未插卡');");
		db.execSQL("insert into alarm_type (id,name) values(48,'停车报警');");
		db.execSQL("insert into alarm_type (id,name) values(49,'TTS模块故障');");
		db.execSQL("insert into alarm_type (id,name) values(50,'摄像头故障');");
		db.execSQL("insert into alarm_type (id,name) values(51,'当天累计驾驶超时');");
		db.execSQL("insert into alarm_type (id,name) values(52,'超时停车');");
		db.execSQL("insert into alarm_type (id,name) values(53,'水温过高报警');");
		db.execSQL("insert into alarm_type (id,name) values(54,'急变速报警');");
		db.execSQL("insert into alarm_type (id,name) values(55,'转速不匹配报警');");
		db.execSQL("insert into alarm_type (id,name) values(56,'非法开启后备箱');");
		db.execSQL("insert into alarm_type (id,name) values(57,'非法开启车窗');");
		db.execSQL("insert into alarm_type (id,name) values(58,'违章提醒');");
		db.execSQL("insert into alarm_type (id,name) values(59,'保养到期提醒');");

		// Same rule as alarm_type: ids 2, 4 and 5 are explicit keys, and onUpgrade drops brand
		// before rerunning this method.
		db.execSQL("CREATE TABLE IF NOT EXISTS brand(_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("insert into brand (_id,name) values(2,'丰田');");
		db.execSQL("insert into brand (_id,name) values(4,'本田');");
		db.execSQL("insert into brand (_id,name) values(5,'大众');");

		// onUpgrade does not drop these bean-defined tables, so when onCreate is rerun during an
		// upgrade, create may be called on tables that already exist.
		SQLiteTable.create(db, LoginInfo.class);
		SQLiteTable.create(db, UserInfo.class);
		SQLiteTable.create(db, CarInfo.class);
		SQLiteTable.create(db, Call2Bean.class);
		SQLiteTable.create(db, HomePointInfo.class);
		SQLiteTable.create(db, CompanyPointInfo.class);
		SQLiteTable.create(db, QuickPointInfo.class);
		SQLiteTable.create(db, NaviHistoryInfo.class);
		SQLiteTable.create(db, SearchKeyWdInfo.class);

		// Both helpers are shared with onUpgrade, so a fresh database gets the video tables, the
		// default video settings row and the push sequence table during creation itself.
		createVideoTables(db);
		createPushSeqTable(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * The checks run in sequence and are not exclusive. Example: 57 to 60 runs the reset and
	 * onCreate, then recreates alarm, skips the version-58 video step and calls createPushSeqTable
	 * again. By contrast, 58 to 60 skips the first two blocks, creates the video tables and adds
	 * the push table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.debug(logTag, "onUpgrade()->oldVersion:" + oldVersion + ",newVersion:" + newVersion);

		// This block discards all data in these legacy tables, including accounts and
		// memory_cache, which onCreate does not recreate. onCreate then builds the full current
		// schema, including the video and push tables.
		if (oldVersion <= 57) {
			db.execSQL("DROP TABLE IF EXISTS calling");
			db.execSQL("DROP TABLE IF EXISTS notices");
			db.execSQL("DROP TABLE IF EXISTS proof");
			db.execSQL("DROP TABLE IF EXISTS alarm");
			db.execSQL("DROP TABLE IF EXISTS vehicle");
			db.execSQL("DROP TABLE IF EXISTS fault_scanningInfo");
			db.execSQL("DROP TABLE IF EXISTS news");
			db.execSQL("DROP TABLE IF EXISTS alarm_type");
			db.execSQL("DROP TABLE IF EXISTS accounts");
			db.execSQL("DROP TABLE IF EXISTS fault_scan_errorInfo");
			db.execSQL("DROP TABLE IF EXISTS memory_cache");
			db.execSQL("DROP TABLE IF EXISTS brand");
			onCreate(db);
		}

		// For a version of 57 or below, this runs right after onCreate, so alarm is dropped and
		// recreated empty a second time. Keep its column list in step with onCreate so both paths
		// give the same alarm schema.
		if (oldVersion < 58) {
			SQLiteTable.drop(db, "alarm");
			db.execSQL("CREATE TABLE IF NOT EXISTS alarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, AlarmType INTEGER, AlarmID INTEGER, ObjectId INTEGER, AlarmTime TEXT, AlarmContent TEXT, Speed REAL, VehicleNum TEXT,userName TEXT);");
		}

		// Only a database at version 58 needs the video tables here; for oldVersion 57 or below,
		// onCreate has already created them in the same upgrade, and 59 or later already has them.
		if (oldVersion == 58 && newVersion >= 59) { // 添加“视频相关”表
			createVideoTables(db);
		}

		// This keys on newVersion, so it repeats on every upgrade to 60 or later;
		// SQLiteTable.create must tolerate an existing table.
		if (newVersion >= 60) { // 添加推送序列号表
			createPushSeqTable(db);
		}
	}

	/** 创建视频相关的三张表，并写入默认的视频设置。 */
	private static void createVideoTables(SQLiteDatabase db) {
		// Each call creates the three video tables and then writes one default VideoSetInfo
		// through SQLiteTable.insert. The flags turn on audio and the low-battery,
		// high-temperature and low-space stops, and turn off recording during navigation.
		SQLiteTable.create(db, VideoSetInfo.class);
		SQLiteTable.create(db, VideoRecordInfo.class);
		SQLiteTable.create(db, VideoRecordLocationInfo.class);

		VideoSetInfo info = new VideoSetInfo();
		info.setRecordAudio(true);
		info.setStopRecordForLowBattery(true);
		info.setTempeatureHighStop(true);
		info.setSpaceLowStop(true);
		info.setDurableStatusBar(true);
		info.setRecordNavigationing(false);
		info.setRecordTimeIndex(0);
		// 选择一个系统支持的分辨率
		if (AndroidVersion.sdkInt < 11) {
			// Below SDK 11, the generic QUALITY_HIGH constant is stored and no specific resolution
			// is probed.
			info.setProfile(CamcorderProfile.QUALITY_HIGH);
		} else {
			int quality = CamcorderProfile.QUALITY_720P;
			// hasProfile is reached through reflection. If the lookup returns null, no probing
			// happens and quality stays at 720P.
			Method method = ReflectTool.getMethod("android.media.CamcorderProfile", "hasProfile", int.class);
			if (method != null) {
				// In this labeled block, the first supported quality breaks out and keeps its
				// value; the probe order is 720P, 480P, 1080P, CIF, QVGA, QCIF. Example: on a
				// device reporting only 480P and CIF, 720P gives false and 480P gives true, so
				// 480P is stored.
				result: {
					// Object2Boolean turns the reflective call's Object result into the boolean
					// test.
					if (StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(method, quality))) {
						break result;
					}
					quality = CamcorderProfile.QUALITY_480P;
					if (StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(method, quality))) {
						break result;
					}

					quality = CamcorderProfile.QUALITY_1080P;
					if (StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(method, quality))) {
						break result;
					}

					quality = CamcorderProfile.QUALITY_CIF;
					if (StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(method, quality))) {
						break result;
					}

					quality = CamcorderProfile.QUALITY_QVGA;
					if (StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(method, quality))) {
						break result;
					}

					quality = CamcorderProfile.QUALITY_QCIF;
					if (StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(method, quality))) {
						break result;
					}

					// 都不支持时使用默认值
					quality = CamcorderProfile.QUALITY_720P;
				}
			}
			info.setProfile(quality);
		}
		SQLiteTable.insert(db, info);
	}

	/** 创建推送消息序列号表。 */
	private static void createPushSeqTable(SQLiteDatabase db) {
		SQLiteTable.create(db, PushSeqNo.class);
	}

}
