/*
 * Holds one vehicle status snapshot: OBD status and gear as strings, GPS time, engine,
 * temperature, fuel-trim and position readings, voltage and four window values. It has no parsing
 * code. A caller fills it field by field through the setters and reads it back through the
 * getters.
 */
package com.caltemex.obdprj.bean;

// 车辆状态扫描响应
public class CarStatusScanResponseBean {
	/**
	 * Same "PageData" value as the other response beans of this package.
	 */
	public final static String KEY = "PageData";
	/**
	 * ObdStatus and GearPos stay as raw strings, and this class does no mapping of their values.
	 */
	private String ObdStatus;
	private String GPSTime;
	private String GearPos;
	private int TurnSpeed;// 转速
	/**
	 * OilNum, Mileage, ObdSpeed and Voltage are floats while the other readings are ints, so a
	 * fractional value must be converted by the caller before it fits an int setter.
	 */
	private float OilNum;
	private float Mileage;
	private float ObdSpeed;// 车速
	/**
	 * Numeric fields default to 0 until set, and 0 is a plausible reading for most of them, so a
	 * zero cannot be told apart from a value that was never supplied.
	 */
	private int AirFlow;// 进气流量
	private int InTakeT;
	private int TempOil;
	private int WaterT;// 水温
	private int AmbientT; // 环境温度
	private int WheelAngle;// 方向盘转向角度
	private int LoadValue;// 负荷
	private int LangOilRevise;// 长期燃油修正
	private int ShortOilRevise;// 短期燃油修正
	private int CylinderAngle;// 点火提前角
	private int OxygenPos;// 氧传器位置
	private int ThrottlePos;// 节气门开度
	private float Voltage;// 电压
	private int InTakeKpa;// 进气压力
	/**
	 * FrontWin1, FrontWin2, BackWin1 and BackWin2 are plain ints, and this class gives no meaning
	 * to their values.
	 */
	private int FrontWin1;// 主驾
	private int FrontWin2;//副驾
	private int BackWin1;//主驾
	private int BackWin2;

	/**
	 * Accessors appear in a different order from the fields; each pair only reads or writes its
	 * own field.
	 */
	public int getInTakeT() {
		return InTakeT;
	}

	public void setInTakeT(int inTakeT) {
		InTakeT = inTakeT;
	}

	public int getAirFlow() {
		return AirFlow;
	}

	public void setAirFlow(int airFlow) {
		AirFlow = airFlow;
	}

	public int getLangOilRevise() {
		return LangOilRevise;
	}

	public void setLangOilRevise(int langOilRevise) {
		LangOilRevise = langOilRevise;
	}

	public int getCylinderAngle() {
		return CylinderAngle;
	}

	public void setCylinderAngle(int cylinderAngle) {
		CylinderAngle = cylinderAngle;
	}

	public int getInTakeKpa() {
		return InTakeKpa;
	}

	public void setInTakeKpa(int inTakeKpa) {
		InTakeKpa = inTakeKpa;
	}

	public int getShortOilRevise() {
		return ShortOilRevise;
	}

	public void setShortOilRevise(int shortOilRevise) {
		ShortOilRevise = shortOilRevise;
	}

	public int getOxygenPos() {
		return OxygenPos;
	}

	public void setOxygenPos(int oxygenPos) {
		OxygenPos = oxygenPos;
	}

	public int getThrottlePos() {
		return ThrottlePos;
	}

	public void setThrottlePos(int throttlePos) {
		ThrottlePos = throttlePos;
	}

	public int getLoadValue() {
		return LoadValue;
	}

	public void setLoadValue(int loadValue) {
		LoadValue = loadValue;
	}

	

	
	public int getFrontWin1() {
		return FrontWin1;
	}

	public void setFrontWin1(int frontWin1) {
		FrontWin1 = frontWin1;
	}

	public int getFrontWin2() {
		return FrontWin2;
	}

	public void setFrontWin2(int frontWin2) {
		FrontWin2 = frontWin2;
	}

	public int getBackWin1() {
		return BackWin1;
	}

	public void setBackWin1(int backWin1) {
		BackWin1 = backWin1;
	}

	public int getBackWin2() {
		return BackWin2;
	}

	public void setBackWin2(int backWin2) {
		BackWin2 = backWin2;
	}

	public String getObdStatus() {
		return ObdStatus;
	}

	public void setObdStatus(String obdStatus) {
		ObdStatus = obdStatus;
	}

	public String getGPSTime() {
		return GPSTime;
	}

	public void setGPSTime(String gpsTime) {
		GPSTime = gpsTime;
	}

	public String getGearPos() {
		return GearPos;
	}

	public void setGearPos(String gearPos) {
		GearPos = gearPos;
	}

	public int getTurnSpeed() {
		return TurnSpeed;
	}

	public void setTurnSpeed(int turnSpeed) {
		TurnSpeed = turnSpeed;
	}

	public float getOilNum() {
		return OilNum;
	}

	public void setOilNum(float oilNum) {
		OilNum = oilNum;
	}

	public float getMileage() {
		return Mileage;
	}

	public void setMileage(float mileage) {
		Mileage = mileage;
	}

	public int getWaterT() {
		return WaterT;
	}

	public void setWaterT(int waterT) {
		WaterT = waterT;
	}

	public float getObdSpeed() {
		return ObdSpeed;
	}

	public void setObdSpeed(float obdSpeed) {
		ObdSpeed = obdSpeed;
	}

	public float getVoltage() {
		return Voltage;
	}

	public void setVoltage(float voltage) {
		Voltage = voltage;
	}

	public int getAmbientT() {
		return AmbientT;
	}

	public void setAmbientT(int ambientT) {
		AmbientT = ambientT;
	}

	public int getTempOil() {
		return TempOil;
	}

	public void setTempOil(int tempOil) {
		TempOil = tempOil;
	}

	public int getWheelAngle() {
		return WheelAngle;
	}

	public void setWheelAngle(int wheelAngle) {
		WheelAngle = wheelAngle;
	}
}
