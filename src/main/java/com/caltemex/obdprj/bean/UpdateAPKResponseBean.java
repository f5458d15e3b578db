/*
 * Plain holder for the PhoneVersion and FilesName values of an update response; both fields stay
 * null until their setters run.
 */
package com.caltemex.obdprj.bean;

/**
 * 更新apk返回参数的bean
 * 解析有用参数值
 */
public class UpdateAPKResponseBean {

	
	/**
	 * Public constant string "PageData"; nothing in this class reads it.
	 */
	public static final String KEY = "PageData";
	
	/**
	 * 返回参数PhoneVersion
	 */
	private String PhoneVersion;
	
	/**
	 * 返回参数FilesName
	 */
	private String FilesName;
	
	public String getPhoneVersion() {
		return PhoneVersion;
	}
	public void setPhoneVersion(String phoneVersion) {
		this.PhoneVersion = phoneVersion;
	}
	public String getFilesName() {
		return FilesName;
	}
	public void setFilesName(String filesName) {
		this.FilesName = filesName;
	}
	
	
}
