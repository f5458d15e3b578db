package com.tools.sqlite;

import android.content.Context;

import java.io.File;

import unnamed.LogUtil;

/**
 * Describes one database. isSelfDB is true when it is named within the app's database directory
 * and false when a file is given directly.
 */
public class SQLiteInfo {
	private static final String TAG = SQLiteInfo.class.getSimpleName();
	/**
	 * 数据库对应的上下文
	 */
	protected Context context = null;
	/**
	 * 数据库版本号
	 */
	protected int version = 0;
	/**
	 * 数据库名
	 */
	protected String DBName = null;
	/**
	 * 数据库文件
	 */
	protected File file = null;
	/**
	 * 用户名
	 */
	protected String username = null;
	/**
	 * 密码
	 */
	protected String password = null;
	/**
	 * 是否使用本应用的数据库
	 */
	protected boolean isSelfDB = true;

	/**
	 * @param c
	 *            数据库对应的上下文
	 * @param n
	 *            数据库名
	 * @param v
	 *            数据库版本号
	 * @param u
	 *            用户名
	 * @param p
	 *            密码
	 */
	public SQLiteInfo(Context c, String n, int v, String u, String p) {
		if (c == null) {
			throw new NullPointerException("context == null");
		}

		context = c;

		// An empty name is only logged; construction continues with it.
		if (isEmptyString(n)) {
			LogUtil.printException(new NullPointerException("name == null"));
		}

		this.DBName = n;

		// Resolves the name inside the context's database directory.
		file = context.getDatabasePath(n);

		this.version = v;

		this.username = u;

		this.password = p;

		this.isSelfDB = true;
	}

	/**
	 * @param f
	 *            数据库文件
	 * @param v
	 *            数据库版本号
	 * @param u
	 *            用户名
	 * @param p
	 *            密码
	 */
	public SQLiteInfo(File f, int v, String u, String p) {

		// This form leaves context null.
		if (f == null) {
			throw new NullPointerException("file == null");
		}

		this.DBName = f.getName();

		file = f;

		this.version = v;

		this.username = u;

		this.password = p;

		this.isSelfDB = false;
	}

	/**
	 * @param c
	 *            数据库对应的上下文
	 * @param n
	 *            数据库名
	 * @param v
	 *            数据库版本号
	 */
	public SQLiteInfo(Context c, String n, int v) {
		this(c, n, v, null, null);
	}

	/**
	 * @param f
	 *            数据库文件
	 * @param v
	 *            数据库版本号
	 */
	public SQLiteInfo(File f, int v) {
		this(f, v, null, null);
	}

	protected static boolean isEmptyString(String str) {
		boolean result = true;

		if (str != null) {
			if (str.length() > 0) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return this.version;
	}

	/**
	 * @return the DBName
	 */
	public String getDBName() {
		return this.DBName;
	}

	/**
	 * @return the file
	 */
	public File getDBFile() {
		return this.file;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return this.username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * @return the isSelfDB
	 */
	public boolean isSelfDB() {
		return this.isSelfDB;
	}

	@Override
	public String toString() {
		// Logs the fields but returns Object's default text, not these values. The file is logged
		// only when isSelfDB is true.
		LogUtil.info(TAG, "DBName:" + DBName + ",Version:" + version);
		LogUtil.info(TAG, "isSelfDB:" + isSelfDB);

		if (isSelfDB) {
			LogUtil.info(TAG, "File:" + file.toString());
		}

		return super.toString();
	}
}
