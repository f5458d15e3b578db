/*
 * Describes one traffic violation record: place, time, rule broken, penalty points, fine, archive
 * address, handling status, police unit and code, plus many optional detail fields. It implements
 * Parcelable so a record can be passed between Android components. writeToParcel sends nine
 * strings, and the external ViolationQueryParcelCreator rebuilds the object from them. The private
 * detail fields are not carried in the parcel.
 */
package com.caltemex.obdprj.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ViolationQueryParcelCreator;

/**
 * 违章查询
 */
public class ViolationQuery2Bean implements Parcelable {

	/**
	 * Has the same string value as ShowAllCarInfo2Bean.KEY.
	 */
	public static final String KEY = "PageData";

	/**
	 * 违章地点
	 */
	public String VioLocation;
	/**
	 * 违章时间
	 */
	public String VioTime;
	/**
	 * 违反标准（法规)
	 */
	public String VioReason;
	/**
	 * 扣罚分数
	 */
	public String VioDegree;

	/**
	 * 罚款金额
	 */
	public String VioFine;
	/**
	 * 车管所网址
	 */
	public String VioArchive;
	/***
	 * 处理状况
	 */
	public String VioStatus;
	/***
	 * 交警队
	 */
	public String LocationName;
	/**
	 * 违章代码
	 */
	public String VioCode;

	/**
	 * 违章单位代码
	 */
	private String VioDepartment;

	/**
	 * 违章电话
	 */
	private String VioTelephone;
	/**
	 * 执行处罚的处理所
	 */
	private String Excutelocation;
	/**
	 * 违章单位
	 */
	private String Excutedepartment;

	/**
	 * 违章种类
	 */
	private String VioCategory;

	/**
	 * 违章附加罚款
	 */
	private String VioLatefine;
	/**
	 * 违章处罚依据
	 */
	private String Punishmentaccording;
	/**
	 * 违章记录录入日期
	 */
	private String Illegalentry;
	/**
	 * 违章处理部门
	 */
	private String Locationid;

	/**
	 * 数据源类型
	 */

	private String DataSourceID;

	/**
	 * 记录类型
	 */

	private String RecordType;

	/**
	 * 违章手续，违章处理完成后应退还的手续
	 */

	private String VioPundage;

	/**
	 * 主要处理所是否支持在此查询结果上处理罚款
	 */
	private String CanProcess;

	/**
	 * 其他,被吊扣证书号
	 */
	private String Other;

	/**
	 * 二次编码
	 */
	private String SecondaryUniqueCode;

	/**
	 * The nine public fields can also be read and written directly; their getters and setters add
	 * no logic.
	 */
	public String getVioTime() {
		return VioTime;
	}

	public void setVioTime(String vioTime) {
		VioTime = vioTime;
	}

	public String getVioLocation() {
		return VioLocation;
	}

	public void setVioLocation(String vioLocation) {
		VioLocation = vioLocation;
	}

	public String getVioReason() {
		return VioReason;
	}

	public void setVioReason(String vioReason) {
		VioReason = vioReason;
	}

	public String getVioFine() {
		return VioFine;
	}

	public void setVioFine(String vioFine) {
		VioFine = vioFine;
	}

	public String getVioStatus() {
		return VioStatus;
	}

	public void setVioStatus(String vioStatus) {
		VioStatus = vioStatus;
	}

	public String getVioDepartment() {
		return VioDepartment;
	}

	public void setVioDepartment(String vioDepartment) {
		VioDepartment = vioDepartment;
	}

	public String getVioDegree() {
		return VioDegree;
	}

	public void setVioDegree(String vioDegree) {
		VioDegree = vioDegree;
	}

	public String getVioCode() {
		return VioCode;
	}

	public void setVioCode(String vioCode) {
		VioCode = vioCode;
	}

	public String getVioArchive() {
		return VioArchive;
	}

	public void setVioArchive(String vioArchive) {
		VioArchive = vioArchive;
	}

	/**
	 * Android looks up a public static CREATOR to rebuild parcelled objects. With the raw Creator
	 * type, its results come back as Object and must be cast. It has to read strings in
	 * writeToParcel's order: fine, location, reason, archive, code, location name, status, degree,
	 * time.
	 */
	public static final Parcelable.Creator CREATOR = new ViolationQueryParcelCreator();

	/**
	 * Returning 0 declares that the parcel holds no file descriptors, which matches a parcel that
	 * carries only strings.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	// Only the public fields are written to the parcel
	@Override
	public void writeToParcel(Parcel parcel, int arg1) {

		// The sequence of writes is the parcel format. Adding, removing or reordering one here
		// without the same change in the creator shifts every later value into the wrong field.
		// The flags argument is ignored. A null field passes through writeString and comes back as
		// null.
		parcel.writeString(VioFine);
		parcel.writeString(VioLocation);
		parcel.writeString(VioReason);
		parcel.writeString(VioArchive);
		parcel.writeString(VioCode);
		parcel.writeString(LocationName);
		parcel.writeString(VioStatus);

		parcel.writeString(VioDegree);
		parcel.writeString(VioTime);

	}

	/**
	 * This getter and every accessor below, except those for LocationName, serve private fields
	 * that writeToParcel skips. Values set through them are therefore absent on any copy rebuilt
	 * from a parcel.
	 */
	public String getVioTelephone() {
		return VioTelephone;
	}

	public void setVioTelephone(String vioTelephone) {
		VioTelephone = vioTelephone;
	}

	public String getExcutelocation() {
		return Excutelocation;
	}

	public void setExcutelocation(String excutelocation) {
		Excutelocation = excutelocation;
	}

	public String getExcutedepartment() {
		return Excutedepartment;
	}

	public void setExcutedepartment(String excutedepartment) {
		Excutedepartment = excutedepartment;
	}

	public String getVioCategory() {
		return VioCategory;
	}

	public void setVioCategory(String vioCategory) {
		VioCategory = vioCategory;
	}

	public String getVioLatefine() {
		return VioLatefine;
	}

	public void setVioLatefine(String vioLatefine) {
		VioLatefine = vioLatefine;
	}

	public String getPunishmentaccording() {
		return Punishmentaccording;
	}

	public void setPunishmentaccording(String punishmentaccording) {
		Punishmentaccording = punishmentaccording;
	}

	public String getIllegalentry() {
		return Illegalentry;
	}

	public void setIllegalentry(String illegalentry) {
		Illegalentry = illegalentry;
	}

	public String getLocationid() {
		return Locationid;
	}

	public void setLocationid(String locationid) {
		Locationid = locationid;
	}

	/**
	 * LocationName is public and is written to the parcel, unlike the private fields around its
	 * accessors.
	 */
	public String getLocationName() {
		return LocationName;
	}

	public void setLocationName(String locationName) {
		this.LocationName = locationName;
	}

	public String getDataSourceID() {
		return DataSourceID;
	}

	public void setDataSourceID(String dataSourceID) {
		DataSourceID = dataSourceID;
	}

	public String getRecordType() {
		return RecordType;
	}

	public void setRecordType(String recordType) {
		RecordType = recordType;
	}

	public String getVioPundage() {
		return VioPundage;
	}

	public void setVioPundage(String vioPundage) {
		VioPundage = vioPundage;
	}

	public String getCanProcess() {
		return CanProcess;
	}

	public void setCanProcess(String canProcess) {
		CanProcess = canProcess;
	}

	public String getOther() {
		return Other;
	}

	public void setOther(String other) {
		Other = other;
	}

	public String getSecondaryUniqueCode() {
		return SecondaryUniqueCode;
	}

	public void setSecondaryUniqueCode(String secondaryUniqueCode) {
		SecondaryUniqueCode = secondaryUniqueCode;
	}

}
