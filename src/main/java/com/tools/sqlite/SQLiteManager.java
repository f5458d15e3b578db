/*
 * Wraps one Android SQLiteDatabase handle in a single object. init stores the context, the
 * database description and the open helper. open() then gets the handle either from the helper or
 * by opening the file named in SQLiteInfo, and the query, update, transaction and drop methods
 * work on that handle until close() sets it back to null. Table creation, inserts, counts and
 * deletes go to SQLiteTable along with the current handle. The queryRow, queryColumn and
 * queryRowList families run raw queries here and copy cursor values into strings, lists, maps or
 * new instances of a given class. Many methods accept either a table name or a full statement;
 * isSQL decides which, and a bare name is wrapped into a SELECT. Most failures print a stack trace
 * or log, then return null, -1, false or zero instead of throwing.
 */
package com.tools.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tools.sqlite.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil;

/**
 * SQLite管理类。
 * -- 将SQLiteDatabase封装到SQLiteManager里面，
 * 让SQLiteDatabase仅用于一个Manager里面。
 */
public class SQLiteManager {
	
	private static final boolean DEBUG = true;
	
	/**
	 * Log tag for every LogUtil call in this class, taken from the class's simple name.
	 */
	private static final String TAG = SQLiteManager.class.getSimpleName();
	
	/**
	 * Used only by deleteDatabase, which removes the file through Context.deleteDatabase; set by
	 * init.
	 */
	protected Context context = null;// Context上下文。
	
	/**
	 * 提供SQLiteDatabase对象。
	 */
	protected SQLiteOpenHelper SQLiteOpenHelper = null;
	
    /** SQLite信息。 */
	protected SQLiteInfo SQLiteInfo = null;// SQLite信息。
	
	/** SQLite数据库。 */
	protected android.database.sqlite.SQLiteDatabase SQLiteDatabase = null;// SQLite数据库。
	
	/**
	 * Leaves every field null, so a subclass using it must call init first; otherwise open() hits
	 * a null SQLiteInfo inside its try and just returns false.
	 */
	protected SQLiteManager() {
		
	}
	
	/**
	 * 创建SQLiteManager。
	 * @param context 上下文。
	 * @param sqliteInfo SQLite信息。
	 * @param sqliteOpenHelper
	 */
	public SQLiteManager(Context context,SQLiteInfo sqliteInfo,SQLiteOpenHelper sqliteOpenHelper) {
		super();
		
		// Only stores the arguments and opens nothing, so open() must succeed before any query or
		// update method can work.
		init(context, sqliteInfo, sqliteOpenHelper);
	}
	
	/**
	 * 初始化SQLiteManager。
	 * @param context 上下文。
	 * @param sqliteInfo SQLite信息。
	 * @param sqliteOpenHelper
	 */
	public void init(Context context,SQLiteInfo sqliteInfo,SQLiteOpenHelper sqliteOpenHelper) {
		
		// Throws before any field is assigned, so a rejected call leaves the previous context,
		// info and helper in place.
		if (context == null || sqliteInfo == null || sqliteOpenHelper == null) {
			
			throw new NullPointerException("context || sqliteInfo || sqliteOpenHelper == null");
		}
		
		this.context = context;
		
		SQLiteInfo = sqliteInfo;
		
		LogUtil.debug(TAG,"isSelfDB:" + sqliteInfo.isSelfDB());
				
		SQLiteOpenHelper = sqliteOpenHelper;
	}
	
	/**
	 * True for null or a zero-length string; a string of spaces counts as non-empty and passes the
	 * guards below.
	 */
	protected static boolean isEmptyString(String s) {
		
		return !(s != null && s.length() > 0);
	}
	
	/**
	 * 打开数据库，如果数据库不存在，会新建数据库。
	 * @return true=打开或新建数据库成功，false=打开或新建数据库失败。
	 */
	public boolean open() {
		
		// Starts true so a call on an already open database reports success without reopening it.
		boolean bResult = true;
		
		if (!isOpen()) {
			
			try {
				
				// isSelfDB picks the source: the helper's writable database, or otherwise the file
				// from SQLiteInfo.getDBFile(), which is created if absent.
				if (SQLiteInfo.isSelfDB()) {
					
					SQLiteDatabase = SQLiteOpenHelper.getWritableDatabase();
					
				} else {
					
					// The type is written with its package because the field SQLiteDatabase has
					// the same simple name, and Java would resolve a bare
					// SQLiteDatabase.openOrCreateDatabase to the field rather than the class.
					SQLiteDatabase = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
							SQLiteInfo.getDBFile(), null);
				}
				
			} catch (Exception e) {
				
				// Any exception from either source ends here as a plain false. The assignment
				// above never ran, so the field keeps its previous value.
				e.printStackTrace();
				
				return false;
			}
			
			// Checked again because a call can return without throwing yet leave no open handle;
			// this is the only place bResult becomes false.
			if (isOpen() == false) {
				
				LogUtil.error(TAG,"open()->openOrCreateDatabase failed.");
				
				bResult = false;
				
			} else {
				
				LogUtil.debug(TAG,"open()->openOrCreateDatabase success.");
				
				LogUtil.debug(TAG,"verison:" + SQLiteDatabase.getVersion());
			}
		}
		
		return bResult;
	}
		
	/**
	 * 判断是否打开。
	 * @return true=打开，false=未打开。
	 */
	public boolean isOpen() {
		
		// Both conditions matter: close() nulls the field, while a handle closed some other way
		// stays non-null but reports isOpen() false itself.
		return SQLiteDatabase != null && SQLiteDatabase.isOpen();
	}
	
	/**
	 * 获取SQLiteDatabase。
	 * @return SQLiteDatabase。
	 */
	protected android.database.sqlite.SQLiteDatabase getSQLiteDatabase() {
		
		// Returns the raw field, which is null before open() or after close(). The SQLiteTable
		// delegates pass it on unchecked, whereas the query methods written in this class call
		// isOpen() first.
		return SQLiteDatabase;
	}
	
	/**
	 * 获取SQLite信息。
	 * @return SQLite信息。
	 */
	public SQLiteInfo getInfo() {
		
		return SQLiteInfo;
	}
	
	/**
	 * 创建表。
	 * @param clazzs 继承ISQLite类。
	 */
	public int createTable(Class... clazzs) {
		
		// Forwards the classes and the current handle to SQLiteTable; the returned count comes
		// from there.
		return SQLiteTable.create(getSQLiteDatabase(), clazzs);
	}
	
	/**
	 * 插入数据，数据必须要对应着数据库里建好的表，否则会出现错误。
	 * @param list 对象列表，继承ISQLite类。
	 */
	public int insert(List list) {
		
		// The list and varargs overloads differ only in how objects are passed; both reach
		// SQLiteTable.insert with the current handle.
		return SQLiteTable.insert(getSQLiteDatabase(), list);
	}
	
	/**
	 * 添加数据，数据必须要对应着数据库里建好的表，否则会出现错误。
	 * @param objects 对象列表，继承ISQLite类。
	 */
	public int insert(Object... objects) {
		
		return SQLiteTable.insert(getSQLiteDatabase(), objects);
	}
	
	/**
	 * The four query overloads forward to SQLiteTable, which builds the statement and maps rows to
	 * clazz. queryRowList below is the variant implemented in this class.
	 */
	public List query(String sql,int queryRows,Class clazz) {
		
		return SQLiteTable.query(getSQLiteDatabase(), sql, queryRows, clazz);
	}
	
	public List query(Class clazz,String sql) {
		
		return SQLiteTable.query(getSQLiteDatabase(), clazz, sql);
	}
	
	public List query(Class clazz,int queryRows) {
		
		return SQLiteTable.query(getSQLiteDatabase(), clazz, queryRows);
	}
		
	public List queryAll(Class clazz) {
		
		return SQLiteTable.queryAll(getSQLiteDatabase(), clazz);
	}
	
	/**
	 * 解析Object为String。
	 * @param obj Object。
	 * @return null=obj为null,String文本=success。
	 */
	protected String parseString(Object obj) {
		
		// Null stays null so callers can tell a missing value from an empty string; anything else
		// goes through toString(), so queryRow's String result comes back unchanged.
		if (obj == null) {
			
			return null;
			
		} else {
			
			return obj.toString();
		}
	}

	protected long parseLong(Object obj) {
		
		// -1 means no value, so to queryRowLong a stored -1 looks the same as a missing row or a
		// failed query.
		if (obj == null) {
			
			return -1;
			
		} else {
			
			String strText = obj.toString();
			
			// Long.valueOf accepts integer text only: "42" gives 42, while "4.2" or "abc" throws
			// NumberFormatException, which neither this method nor queryRowLong catches.
			long lount = Long.valueOf(strText).longValue();
			
			return lount;
		}
	}
	
	/**
	 * Same convention as parseLong: null gives -1, and "3.5" parses to 3.5 through Double.valueOf,
	 * which throws on non-numeric text.
	 */
	protected double parseDouble(Object obj) {
		
		if (obj == null) {
			
			return -1;
			
		} else {
			
			String strText = obj.toString();
			
			double dCount = Double.valueOf(strText).doubleValue();
			
			return dCount;
		}
	}
	
	/**
	 * 是否是SQL语句
	 * @param text 表名或SQL语句。
	 * @return true=以SQL关键字开头。
	 */
	public static boolean isSQL(String text) {
		
		boolean bResult = false;
		
		// Null or empty text is never treated as SQL, so bResult stays false.
		if (isEmptyString(text)) {
			
			
		} else {
			
			// The test runs on an upper-cased copy, so "select id from t" and "SELECT id FROM t"
			// both count as SQL.
			String upperText = text.toUpperCase();
			
			/** 不区分字符的大小写。 */
			if (upperText != null) {

				if (upperText.startsWith("CREATE ")
						|| upperText.startsWith("INSERT INTO ")
						|| upperText.startsWith("DELETE FROM ")
						|| upperText.startsWith("SELECT ")
						|| upperText.startsWith("DROP ")
						|| upperText.startsWith("ATTACH DATABASE ")
						|| upperText.startsWith("DETACH DATABASE ")
						|| upperText.startsWith("ALTER TABLE ")
						|| upperText.startsWith("BEGIN TRANSACTION")
						|| upperText.startsWith("COMMIT TRANSACTION")
						|| upperText.startsWith("END TRANSACTION")
						|| upperText.startsWith("EXPLAIN")
						|| upperText.startsWith("INDEXED BY")
						|| upperText.startsWith("PRAGMA")
						|| upperText.startsWith("REINDEX")
						|| upperText.startsWith("RELEASE SAVEPOINT")
						|| upperText.startsWith("REPLACE ")
						|| upperText.startsWith("ROLLBACK TRANSACTION")
						|| upperText.startsWith("SAVEPOINT")
						|| upperText.startsWith("UPDATE ")
						|| upperText.startsWith("VACUUM")
						) {
					
					bResult = true;
					
				}
			}
		}
		
		// Logs every decision, including false, together with the original text.
		LogUtil.info(TAG,"isSQL():" + bResult + ",text:" + text);
		
		return bResult;
	}
	
	/**
	 * 快速查询一个指定列的数据。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param columnName 列名称（或要查询的数据）。
	 * @return null=失败，Object=成功，值为String。
	 */
	public Object queryRow(String tableNameOrSQL,String columnName) {
		
		// Null is both the failure value and the result when the query returns no rows.
		Object oResult = null;
		
		// Each guard creates an exception only to print its stack trace; nothing is thrown to the
		// caller.
		if (isOpen() == false) {
			
			new IllegalStateException("isOpen() == false").printStackTrace();
			
			return oResult;
		}
		
		if (isEmptyString(tableNameOrSQL)) {
			
			new NullPointerException("sql == null").printStackTrace();
			
			return oResult;
		}
		
		if (isEmptyString(columnName)) {
			
			new NullPointerException("columnName == null").printStackTrace();
			
			return oResult;
		}

		LogUtil.info(TAG,"queryRow():tableNameOrSQL:" + tableNameOrSQL);
		
		// A bare table name becomes a full query: queryRow("user", "name") runs SELECT name FROM
		// user;. Text that isSQL accepts runs as given and must itself produce a column called
		// columnName.
		if (!isSQL(tableNameOrSQL)) {
			
			tableNameOrSQL = String.format("SELECT %s FROM %s;", columnName,tableNameOrSQL);
		}
		
		LogUtil.info(TAG,"queryRow():tableNameOrSQL:" + tableNameOrSQL);
		
		Cursor c = null;
		
		try {
			
			// No selection arguments are bound; the statement runs exactly as built.
			c = getSQLiteDatabase().rawQuery(tableNameOrSQL, null);
			
			if (c == null) {
				
				new NullPointerException("c == null").printStackTrace();
				
				return oResult;
			}
			
			// Only the first row is read. An empty result leaves oResult null.
			if (c.moveToFirst()) {
				
				// The column is looked up by name in the result set, so a statement whose result
				// has no column of that name gives -1 and a null result.
				int nColumnIndex = c.getColumnIndex(columnName);
				
				if (nColumnIndex < 0) {
					
					LogUtil.error(TAG,"queryRow()->nColumnIndex:" + nColumnIndex);
					
					return oResult;
				}

				// Read as text through getString, whatever the column type.
				oResult = c.getString(nColumnIndex);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			
			// Closed on every path, including the early returns inside the try.
			if (c != null) {
				
				c.close();
			}
		}
		
		return oResult;
	}

	/**
	 * 提供String类型数据。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param columnName 列名称（或要查询的数据）。
	 * @return
	 */
	public String queryRowString(String tableNameOrSQL,String columnName) {
		
		String strResult = null;
		
		// A null from queryRow, meaning failure or no row, passes through unchanged.
		Object o = queryRow(tableNameOrSQL, columnName);
		
		strResult = parseString(o);
		
		return strResult;
	}
	
	/**
	 * 提供long类型数据。
	 * @param tableNameOrSQL
	 * @param columnName
	 * @return
	 */
	public long queryRowLong(String tableNameOrSQL,String columnName) {
		
		long lCount = -1;
		
		// -1 when queryRow returns null; otherwise the text must parse as a long or parseLong
		// throws.
		Object o = queryRow(tableNameOrSQL, columnName);
		
		lCount = parseLong(o);
		
		return lCount;
	}
	
	public double queryRowDouble(String tableNameOrSQL,String columnName) {
		
		double dCount = -1;
		
		// Like queryRowLong but through parseDouble, so "2" gives 2.0 and a missing value gives
		// -1.
		Object o = queryRow(tableNameOrSQL, columnName);
		
		dCount = parseDouble(o);
		
		return dCount;
	}
	
	/**
	 * 查询一行数据。
	 * @param tableNameOrSQL 表名或查询SQL语句。
	 * @return 第一行所有列的数据，null=没有数据或失败。
	 */
	public List queryRow(String tableNameOrSQL) {
		
		// Stays null for a closed database, empty input, no rows or any exception; a row is
		// returned only as a whole.
		List result = null;
		
		if (isOpen() == false) {
			
			new NullPointerException("isOpen() == false").printStackTrace();
			
			return result;
		}
		
		if (isEmptyString(tableNameOrSQL)) {
			
			new NullPointerException("sql == false").printStackTrace();
			
			return result;
		}
		
		LogUtil.info(TAG,"queryRow():tableNameOrSQL:" + tableNameOrSQL);
		
		// A table name becomes select * from name;, and only the first row of that is read.
		if (!isSQL(tableNameOrSQL)) {
			
			tableNameOrSQL = String.format("select * from %s;", tableNameOrSQL);
		}
		
		LogUtil.info(TAG,"queryRow():tableNameOrSQL:" + tableNameOrSQL);
					
		// queryCursor repeats the open and empty checks and returns null on failure, which leaves
		// result null.
		Cursor cursor = queryCursor(tableNameOrSQL);
		
		if (cursor != null) {
			
			try {
				
				// moveToFirst is false for an empty result, which gives null, not an empty list.
				if (cursor.moveToFirst()) {
					
					// 得到表一共有多少个字段。
					int nCount = cursor.getColumnCount();
					
					// 设置初始容量，提高效率。
					List listRow = new ArrayList(nCount);
					
					for (int n = 0; n < nCount; n++) {
						
						// Each column is copied as text in cursor order, so a list index matches
						// the column position in the statement.
						listRow.add(cursor.getString(n));
					}
					
					result = listRow;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				
				// The cursor from queryCursor belongs to this method and is closed once the row is
				// copied.
				if (cursor != null) {
					
					cursor.close();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 按指定的列查询一行数据。
	 * @param tableNameOrSQL 表名（不可以是SQL语句）。
	 * @param columnName 要查询的列名。
	 * @return List:为null代表没有数据。
	 */
	@Deprecated
	public List queryRow(String tableNameOrSQL,String[] columnName) {
		
		// Returns null when tableNameOrSQL is already a statement; only a bare table name is
		// accepted.
		List result = null;
		
		if (isOpen() == false) {
			
			new IllegalStateException("isOpen() == false").printStackTrace();
			
			return result;
		}
		
		if (isEmptyString(tableNameOrSQL)) {
			
			new NullPointerException("sql == null").printStackTrace();
			
			return result;
		}

		if (columnName == null) {
			
			new NullPointerException("columnName == null").printStackTrace();
			
			return result;
		}
		
		int nColumnCount = columnName.length;
		
		if (nColumnCount <= 0) {
			
			new NullPointerException("columnCount <= 0").printStackTrace();
			
			return result;
		}
		
		// SQL input is refused: the error is logged and result stays null.
		if (isSQL(tableNameOrSQL)) {
			
			LogUtil.error(TAG, "是SQL语句。");
			
		} else {

			// Joins the names with commas, so {"id", "name"} becomes id,name; nothing is quoted or
			// trimmed.
			StringBuilder sbColunm = new StringBuilder();
			
			for (int n = 0; n < nColumnCount; n++) {
				
				if (n == 0) {
					
					sbColunm.append(columnName[n]);
					
				} else {
					
					sbColunm.append(",");
					sbColunm.append(columnName[n]);
				}
			}
			
			String sql = String.format("select %s from %s;", sbColunm.toString(),tableNameOrSQL);

			LogUtil.info(TAG, "queryRow():sql:" + sql);
			
			// The built statement passes isSQL, so queryRow(String) runs it unchanged and returns
			// the first row in the order of columnName.
			result = queryRow(sql);
		}
		
		return result;
	}
	
	private String parseFieldNameFromQuery(Field field) {
		
		String strResult = null;
		
		if (field != null) {
			
			if (field.isAnnotationPresent(Column.class)) {
				
				Column column = field.getAnnotation(Column.class);
				
				if (column != null) {
					
					if (column.no()) {
						
						
					} else {
						
						strResult = column.name();
					}
					
				} else {
					
					LogUtil.error(TAG,"parseFieldNameFromQuery():column == null");
					
					strResult = field.getName();
				}
				
			} else {
				
				LogUtil.error(TAG,"parseFieldNameFromQuery():isAnnotationPresent == false");
				
				strResult = field.getName();
			}
			
		}
		
		LogUtil.error(TAG,"parseFieldNameFromQuery():fieldName:" + strResult);
		
		return strResult;
	}
	
	/**
	 * 取出指定对象多行有代表性的数据。
	 * @param tableNameOrSQL 表名或SQL语句。
	 * @param rowCount 一次性取多少行，小于0=取全部行。
	 * @param clazz 数据转换成什么类模式
	 * @return
	 */
	public List queryRowList(String tableNameOrSQL,int rowCount,final Class clazz) {
		
		// Null signals failure; an empty list means the query ran but matched no rows.
		List result = null;
		
		if (isOpen() == false) {
			
			new IllegalStateException("isOpen() == false").printStackTrace();
			
			return result;
		}
		
		if (isEmptyString(tableNameOrSQL)) {
			
			new NullPointerException("sql == null").printStackTrace();
			
			return result;
		}

		// Zero is rejected, a negative count means all rows, and a positive count caps how many
		// objects are built.
		if (rowCount == 0) {
			
			new NullPointerException("rowCount == 0").printStackTrace();
			
			return result;
		}
		
		if (clazz == null) {
			
			new NullPointerException("clazz == null").printStackTrace();
			
			return result;
		}
		
		boolean isAll = false;
		
		if (rowCount < 0) {
			
			isAll = true;
		}
		
		LogUtil.info(TAG,"queryRow():isAll:" + isAll);
		
		LogUtil.info(TAG,"queryRow():tableNameOrSQL:" + tableNameOrSQL);
		
		// A table name becomes select * from name;, so every column is available for field
		// matching.
		if (!isSQL(tableNameOrSQL)) {
			
			tableNameOrSQL = String.format("select * from %s;", tableNameOrSQL);
		}
		
		LogUtil.info(TAG,"queryRow():tableNameOrSQL:" + tableNameOrSQL);
		
		List listResult = new ArrayList();
		
		Cursor c = null;
		
		try {
			
			// Run directly rather than through queryCursor, so the finally block below owns and
			// closes the cursor.
			c = getSQLiteDatabase().rawQuery(tableNameOrSQL, null);
			
			if (c == null) {
				
				LogUtil.error(TAG,"queryColumn()->c == null");
				
				return result;
			}
			
			int nextCount = 0;
			
			// The cap is checked after moveToNext. With rowCount 2, rows one and two are mapped;
			// the third move succeeds, nextCount is 2, and the loop breaks without mapping that
			// row.
			while (c.moveToNext()) {
				
				if (isAll || nextCount < rowCount) {
					
					
				} else {
					
					LogUtil.error(TAG, "超过了设置的最大值 :nextCount:" + nextCount + ",rowCount:" + rowCount);
					
					break;
				}
				
				nextCount++;
				
				// Needs an accessible no-argument constructor. InstantiationException or
				// IllegalAccessException is caught below and turns the whole result into null,
				// dropping rows already mapped.
				Object obj = clazz.newInstance();
				
				// The field list is fetched again for each row. A null list stops the loop, and
				// the objects already added are still returned.
				List fields = SQLiteColumn.joinFields(clazz);
				
				if (fields == null) {
					
					break;
				}
				
				Iterator it = fields.iterator();
				
				while (it.hasNext()) {
					
					Field field = (Field) it.next();
					
					// 设置可以访问属性的权限。
					field.setAccessible(true);
					
					// Fields with no column name, such as @Column(no = true), are skipped and keep
					// their default values.
					String fieldName = parseFieldNameFromQuery(field);
					
					LogUtil.error(TAG, "fieldName:" + fieldName);
					
					if (isEmptyString(fieldName)) {
						
						continue;
					}
					
					// A field whose column is missing from the result set is skipped, so a
					// narrower SELECT fills only the matching fields.
					int columnIndex = c.getColumnIndex(fieldName);
					
					LogUtil.error(TAG,"columnIndex:" + columnIndex);
					
					if (columnIndex < 0) {
						
						continue;
					}
					
					Class fieldType = field.getType();
					
					if (fieldType == null) {
						
						continue;
					}
					
	                // 设置值到类对象中。
					
	                LogUtil.error(TAG,"Field类型:" + fieldType.getCanonicalName());
	                
	                // Dispatches on the declared field type; a boxed type uses the same cursor
	                // getter as its primitive. Types not listed, such as boolean or byte, are left
	                // unset.
	                if (int.class == fieldType || Integer.class == fieldType) {
						
	                	int nValue = c.getInt(columnIndex);
	                	field.set(obj,nValue);
	                	
	                } else if (String.class == fieldType) {
	                	
	                	String strValue = c.getString(columnIndex);
	                	field.set(obj,strValue);
	                	
	                } else if (long.class == fieldType || Long.class == fieldType) {
	                	
	                	long lValue = c.getLong(columnIndex);
	                	field.set(obj,lValue);
	                	
	                } else if (float.class == fieldType || Float.class == fieldType) {
	                	
	                	float fValue = c.getFloat(columnIndex);
	                	field.set(obj,fValue);
	                	
	                } else if (short.class == fieldType || Short.class == fieldType) {
	                	
	                	short shValue = c.getShort(columnIndex);
	                	field.set(obj,shValue);
	                	
	                } else if (double.class == fieldType || Double.class == fieldType) {
	                	
	            		double dValue = c.getDouble(columnIndex);
	            		field.set(obj,dValue);
	                	
	                } else if (Date.class == fieldType) {
	                	
	                	// A Date is read back from a stored long through setTime, i.e. as
	                	// milliseconds since the epoch.
	                	Date date = new Date();
	                	long lTime = c.getLong(columnIndex);
	                	date.setTime(lTime);
	                	field.set(obj,date);
	                	
	                } else if (byte[].class == fieldType) {
	                	
	                	byte[] blob = c.getBlob(columnIndex);
	                	field.set(obj,blob);
	                	
	                } else if (char.class == fieldType) {
	                	
	                	// A char takes the first character of the text, and empty or null text
	                	// leaves it unset. Only primitive char is matched, not Character.
	                	String strValue = c.getString(columnIndex);
	                	
	                	if (strValue == null || strValue.length() <= 0) {
	                		
	                		
	                	} else {
	                		
	                		char chValue = strValue.charAt(0);
	                		field.set(obj,chValue);
	                	}
	                	
	                }
				}
				
				// Each row read within the cap adds one object, even if no field matched.
				listResult.add(obj);
			}
			
			result = listResult;
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			
			if (c != null) {
				
				c.close();
			}
		}
				
		return result;
	}
	
	/**
	 * 获取到多行一列的数据。
	 * @param tableNameOrSQL SQL语句或表名。
	 * @param columnName 列名。
	 * @return
	 */
	public List queryColumn(String tableNameOrSQL,String columnName) {
		
		// Null on failure or when the column is missing; an empty list when no rows matched.
		List result = null;
		
		if (isOpen() == false) {
			
			new IllegalArgumentException("isOpen() == false").printStackTrace();
			
			return result;
		}
		
		if (isEmptyString(tableNameOrSQL)) {
			
			new NullPointerException("sql == null").printStackTrace();
			
			return result;
		}

		if (isEmptyString(columnName)) {
			
			new NullPointerException("columnName == null").printStackTrace();
			
			return result;
		}
		
		LogUtil.info(TAG,"queryColumn():tableNameOrSQL:" + tableNameOrSQL);
		
		// A table name is wrapped as select columnName from name;, so ("user", "id") runs select
		// id from user;.
		if (!isSQL(tableNameOrSQL)) {
			
			tableNameOrSQL = String.format("select %s from %s;", columnName,tableNameOrSQL);
		}
		
		LogUtil.info(TAG,"queryColumn():tableNameOrSQL:" + tableNameOrSQL);
		
		List listResult = new ArrayList();
		
		Cursor c = null;
		
		try {
			
			c = getSQLiteDatabase().rawQuery(tableNameOrSQL, null);
			
			if (c == null) {
				
				LogUtil.error(TAG,"c == null");
				
				return result;
			}
			
			// Looked up once before iterating, so a missing column fails the whole call.
			int nColumnIndex = c.getColumnIndex(columnName);
			
			if (nColumnIndex < 0) {
				
				LogUtil.error(TAG,"queryColumn()->nColumnIndex:" + nColumnIndex + " < 0");
				
				return result;
			}
			
			// Each row contributes one getString value, in cursor order.
			while (c.moveToNext()) {
				
				String strValue = c.getString(nColumnIndex);
					
				listResult.add(strValue);
			}
			
			result = listResult;
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			
			if (c != null) {
				
				c.close();
			}
		}
		
		return result;
	}
	
	/**
	 * 提供String类型数据的多行（一列）。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param columnName 列名称（或要查询的数据）。
	 * @return
	 */
	public List queryColumnString(String tableNameOrSQL,String columnName) {
		
		List result = null;
		
		// queryColumn already returns strings, so this mostly copies the list. Null entries stay
		// null, and a failed query leaves result null.
		List listObject = queryColumn(tableNameOrSQL, columnName);
		
		if (listObject != null) {
			
			int nCount = listObject.size();
			
			result = new ArrayList(nCount);
			
			Iterator it = listObject.iterator();
			
			while (it.hasNext()) {
				
				Object obj = it.next();
				
				if (obj == null) {
					
					result.add(null);
					
				} else {
					
					String strText = obj.toString();
					
					result.add(strText);
				}
			}
			
		} else {
			
			// Only printed; the caller still receives null.
			new NullPointerException("listObject == false").printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 提供long类型数据的多行（一列）
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param columnName 列名称（或要查询的数据）。
	 * @return
	 */
	public List queryColumnLong(String tableNameOrSQL,String columnName) {
		
		List result = null;
		
		// Same copy as queryColumnString, but each value is parsed with Long.valueOf, so "17"
		// gives 17. Text such as "1.5" throws NumberFormatException out of this method.
		List listObject = queryColumn(tableNameOrSQL, columnName);
		
		if (listObject != null) {
			
			int nCount = listObject.size();
			
			result = new ArrayList(nCount);
			
			Iterator it = listObject.iterator();
			
			while (it.hasNext()) {
				
				Object obj = it.next();
				
				if (obj == null) {
					
					result.add(null);
					
				} else {
					
					String strText = obj.toString();
					
					if (strText == null) {
						
						result.add(null);
						
					} else {
						
						long lValue = Long.valueOf(strText).longValue();
						
						result.add(lValue);
					}
				}
			}
			
		} else {
			
			// Logged through LogUtil; result stays null.
			LogUtil.printTrace("listObject == null");
		}
		
		return result;
	}
	
	/**
	 * 提供double类型数据的多行（一列）。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param columnName 列名称（或要查询的数据）。
	 * @return
	 */
	public List queryColumnDouble(String tableNameOrSQL,String columnName) {
		
		List result = null;
		
		// Parses each value with Double.valueOf, so "7" becomes 7.0. Null entries stay null, and
		// non-numeric text throws NumberFormatException.
		List listObject = queryColumn(tableNameOrSQL, columnName);
		
		if (listObject != null) {
			
			int nCount = listObject.size();
			
			result = new ArrayList(nCount);
			
			Iterator it = listObject.iterator();
			
			while (it.hasNext()) {
				
				Object obj = it.next();
				
				if (obj == null) {
					
					result.add(null);
					
				} else {
					
					String strText = obj.toString();
					
					if (strText == null) {
						
						result.add(null);
						
					} else {
						
						double dValue = Double.valueOf(strText).doubleValue();
						
						result.add(dValue);
					}
				}
			}
			
		} else {
			
			LogUtil.printTrace("listObject == null");
		}
		
		return result;
	}
	
	/**
	 * 取出多对一列的数据放入Map中。
	 * @param tableNameOrSQL 表名、或查询语句。
	 * @param columnName 列名称，长度不能小于2。
	 * @return List:表中的所有行；Map:第一列名称作为key,第二列名称作为value;
	 */
	public List queryColumnMapList(String tableNameOrSQL,String[] columnName) {
		
		// Each row becomes its own one-entry map, first column as key and second as value. The
		// list is not merged into one map, so rows with equal keys are all kept.
		List result = null;
		
		if (isOpen() == false) {
			
			new IllegalArgumentException("isOpen() == false").printStackTrace();
			
			return result;
		}
		
		if (isEmptyString(tableNameOrSQL)) {
			
			new NullPointerException("sql == null").printStackTrace();
			
			return result;
		}

		if (columnName == null) {
			
			new NullPointerException("columnName == null").printStackTrace();
			
			return result;
		}

		// Only the first two names are used; any further names are ignored.
		if (columnName.length < 2) {
			
			new NullPointerException("columnSize < 2").printStackTrace();
			
			return result;
		}
		
		LogUtil.info(TAG,"queryColumnMapList():tableNameOrSQL:" + tableNameOrSQL);
		
		if (!isSQL(tableNameOrSQL)) {
			
			// With names {"code", "label"} and table t, this builds select code,label from t;.
			tableNameOrSQL = String.format("select %s,%s from %s;", columnName[0],columnName[1],tableNameOrSQL);
		}
		
		LogUtil.info(TAG,"queryColumnMapList():tableNameOrSQL:" + tableNameOrSQL);
		
		List listResult = new ArrayList();
		
		Cursor c = null;
		
		try {
			
			c = getSQLiteDatabase().rawQuery(tableNameOrSQL, null);
			
			if (c == null) {
				
				LogUtil.error(TAG,"c == null");
				
				return result;
			}
			
			// Checked before the lookups, so a statement returning a single column fails early.
			int nColunmCount = c.getColumnCount();
			
			if (nColunmCount < 2) {
				
				LogUtil.error(TAG, "columnCount < 2");
				
				return result;
			}
			
			// Both names must appear in the result set, including when a full statement was passed
			// in.
			int nColumnIndexFirst = c.getColumnIndex(columnName[0]);
			
			if (nColumnIndexFirst < 0) {
				
				LogUtil.error(TAG,"nColumnIndexFirst:" + nColumnIndexFirst + " < 0");
				
				return result;
			}

			int nColumnIndexSecond = c.getColumnIndex(columnName[1]);
			
			if (nColumnIndexSecond < 0) {
				
				LogUtil.error(TAG,"nColumnIndexSecond:" + nColumnIndexSecond + " < 0");
				
				return result;
			}
			
			while (c.moveToNext()) {
				
				Map map = new HashMap();
				
				String strValueFirst = c.getString(nColumnIndexFirst);
				
				String strValueSecond = c.getString(nColumnIndexSecond);
					
				// HashMap accepts null keys and values, so a row whose cells read back as null
				// still yields an entry.
				map.put(strValueFirst, strValueSecond);
				
				listResult.add(map);
			}
			
			result = listResult;
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			
			if (c != null) {
				
				c.close();
			}
		}
		
		return result;
	}
	
	/**
	 * 依据SQL查询语句获取Cursor数据。
	 * @param sql SQL查询语句。
	 * @return Cursor:为null代表失败;
	 */
	public Cursor queryCursor(String sql) {
		
		// Unlike the query helpers above, this returns the cursor open; the caller owns it and
		// must close it, e.g. with closeCursor.
		if (isOpen() == false) {
			
			LogUtil.printException(new NullPointerException("isOpen() == false"));
			
			return null;
		}
		
		if (sql == null || sql.length() < 1) {
			
			LogUtil.printException(new NullPointerException("sql == null"));
			
			return null;
		}
		
		Cursor c = null;
		
		try {
			
			// The cursor is not moved, so an empty result still comes back as a non-null cursor.
			c = getSQLiteDatabase().rawQuery(sql, null);
			
			if (c == null) {
				
				LogUtil.printException(new NullPointerException("c == null"));
				
				return null;
			}
			
		} catch (Exception e) {
			
			if (c != null) {
				
				c.close();
				// Nulling after close keeps a closed cursor from being returned.
				c = null;
			}

			e.printStackTrace();
		}
		
		return c;
	}
	
	/**
	 * 获取指定表名数据的总行数。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param where where语句。
	 */
	public int getRowCount(String tableNameOrSQL,String where) {
		
		// The count, existence, emptiness, update, delete and drop methods below all pass the
		// current handle to SQLiteTable without calling isOpen() first; a closed manager's
		// behaviour is decided there.
		return SQLiteTable.getRowCount(getSQLiteDatabase(), tableNameOrSQL, where);
	}
	
	/**
	 * 获取指定表名数据的总行数。
	 * @param clazz 指定类（对应表）。
	 * @param where where语句。
	 */
	public int getRowCount(Class clazz,String where) {
		
		return SQLiteTable.getRowCount(getSQLiteDatabase(), clazz, where);
	}
	
	/**
	 * 获取指定表名数据的总行数。
	 * @param clazz 指定类（对应表）。
	 */
	public int getRowCount(Class clazz) {
		
		// Passes null as the where clause.
		return SQLiteTable.getRowCount(getSQLiteDatabase(), clazz,null);
	}
	
	/**
	 * 判断指定表是否存在。
	 * @param tableNameOrSQL 表名。
	 * @return true=表在数据库里存在，false=表在数据库里不存在。
	 */
	public boolean isExistsTable(String tableNameOrSQL) {
		
		return SQLiteTable.isExists(getSQLiteDatabase(), tableNameOrSQL);
	}
	
	/**
	 * 判断指定表是否存在。
	 * @param clazz 指定类（对应表）。
	 * @return true=表在数据库里存在，false=表在数据库里不存在。
	 */
	public boolean isExistsTable(Class clazz) {
		
		return SQLiteTable.isExists(getSQLiteDatabase(), clazz);
	}
	
	/**
	 * 表中数据是否为空。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param where where语句。
	 * @return true=表数据为空，false=表数据不为空。
	 */
	public boolean isEmpty(String tableNameOrSQL,String where) {
		
		return SQLiteTable.isEmpty(getSQLiteDatabase(), tableNameOrSQL, where);
	}
	
	/**
	 * 表中数据是否为空。
	 * @param clazz 指定类（对应表）。
	 * @param where where语句。
	 * @return true=表数据为空，false=表数据不为空。
	 */
	public boolean isEmpty(Class clazz,String where) {
		
		return SQLiteTable.isEmpty(getSQLiteDatabase(), clazz, where);
	}
	
	/**
	 * 表中数据是否为空。
	 * @param tableName 表名。
	 * @return true=表数据为空，false=表数据不为空。
	 */
	public boolean isEmptyTable(String tableName) {
		
		// Passes null as where, whereas isEmptyTable(Class) uses a separate SQLiteTable.isEmpty
		// overload.
		return SQLiteTable.isEmpty(getSQLiteDatabase(), tableName, null);
	}
	
	/**
	 * 表中数据是否为空。
	 * @param clazz 指定类（对应表）。
	 * @return true=表数据为空，false=表数据不为空。
	 */
	public boolean isEmptyTable(Class clazz) {
		
		return SQLiteTable.isEmpty(getSQLiteDatabase(), clazz);
	}
	
	/**
	 * 更新表中数据。
	 * @param objTable 更新数据。
	 * @param where where语句。
	 * @param whereArgs where语句参数。
	 */
	public int update(Object objTable,String where,String... whereArgs) {
		
		// where and whereArgs are handed to SQLiteTable unchanged.
		return SQLiteTable.update(getSQLiteDatabase(), objTable, where, whereArgs);
	}
	
	/**
	 * 删除指定表的信息。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param where where子句。
	 */
	public int delete(String tableNameOrSQL,String where) {
		
		return SQLiteTable.delete(getSQLiteDatabase(), tableNameOrSQL, where);
	}
	
	/**
	 * 删除指定表的信息。
	 * @param clazz 指定类（对应表）。
	 * @param where where子句。
	 */
	public int delete(Class clazz,String where) {
		
		return SQLiteTable.delete(getSQLiteDatabase(), clazz, where);
	}

	public int deleteTable(Class clazz) {
		
		// Uses the one-argument SQLiteTable.delete, unlike delete(Class, String), which takes a
		// where clause.
		return SQLiteTable.delete(getSQLiteDatabase(), clazz);
	}
	
	/**
	 * 删除表。
	 * @param sql 表名。
	 */
	public void dropTable(String... sql) {
		
		SQLiteTable.drop(getSQLiteDatabase(), sql);
	}
	
	/**
	 * 删除表。
	 * @param clazz 指定删除类列表(对应表)。
	 */
	public void dropTable(Class... clazz) {
		
		SQLiteTable.drop(getSQLiteDatabase(), clazz);
	}
	
	/**
	 * 执行单独的SQL语句。
	 * @param query
	 * @return true是执行成功。
	 */
	public boolean execSQL(String query) {
		
		// True only when execSQL returned without a SQLiteException; any other runtime exception
		// propagates to the caller.
		boolean bResult = false;
		
		if (isOpen() == false) {
			
			LogUtil.printException(new IllegalStateException("isOpen() == false"));
			
			return bResult;
		}
		
		if (isEmptyString(query)) {
			
			LogUtil.printException(new NullPointerException("sql == null"));
			
			return bResult;
		}
		
		try {
			
			// SQLiteDatabase.execSQL runs one statement that returns no rows; SELECT statements
			// belong in the query methods.
			getSQLiteDatabase().execSQL(query);
			
			bResult = true;
			
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		
		if (bResult) {
			
			LogUtil.info(TAG,"execSQL:" + bResult + ",sql:" + query);
			
		} else {
			
			LogUtil.error(TAG,"execSQL:" + bResult + ",sql:" + query);
		}
		
		return bResult;
	}
	
	/**
	 * 在一个事务中执行一组单独的SQL语句。
	 * SQL语句中间不包含开启事务和关闭事务。
	 * @param list 一组单独的SQL语句。
	 * @return 执行SQL语句的条数。
	 */
	public long execSQL(List list) {
		
		// Counts the statements that ran; when one fails, the count stops at the number executed
		// before it.
		long lCount = 0;
		
		if (list == null) {
			
			LogUtil.printException(new NullPointerException("list == null"));
			
			return lCount;
		}
		
		if (isOpen() == false) {
			
			LogUtil.printException(new IllegalStateException("isOpen() == false"));
			
			return lCount;
		}
		
		// Begun only after the null and open checks, so an early return never leaves a transaction
		// open. Any exception other than SQLiteException, such as a ClassCastException from a
		// non-String element, still reaches endTransaction() in the finally block and then propagates.
		beginTransaction();
		
		try {
			
			Iterator it = list.iterator();
			
			while (it.hasNext()) {
				
				String query = (String) it.next();
				
				getSQLiteDatabase().execSQL(query);
				
				lCount++;
			}
			
		} catch (SQLiteException e) {
			// A failing statement ends the loop, but endTransaction still marks the transaction
			// successful. So with three statements where the second fails, the first is committed
			// and 1 is returned.
			e.printStackTrace();
		} finally {
			
			endTransaction();
		}
		
		return lCount;
	}
	
	/**
	 * 以排他模式开始一个事务。
	 * 注意：执行语句后，必须使用endTransaction();
	 */
	public void beginTransaction() {
		
		// Each call must be matched by endTransaction(), which here always commits.
		getSQLiteDatabase().beginTransaction();
	}
	
	/**
	 * 判断是否在事务中。
	 * @return true=在事务中。
	 */
	public boolean inTransaction() {
		
		// Uses the handle directly, so open() must have succeeded first.
		return getSQLiteDatabase().inTransaction();
	}
	
	/**
	 * 结束一个事务。
	 */
	public void endTransaction() {
		
		// 提交SQL语句。
		getSQLiteDatabase().setTransactionSuccessful();
		
		// Because success is marked first, ending here commits everything done since
		// beginTransaction().
		getSQLiteDatabase().endTransaction();
	}
	
	/**
	 * 删除索引。
	 * @param index 要删除的索引名称。
	 */
	public void deleteIndex(String index) {
		
		// if exists lets a missing index be dropped without error; the name is inserted as given,
		// and execSQL's result is discarded, so failures only show in the log.
		String sql = "drop index if exists " + index + ";";
		execSQL(sql);
	}
	
	/**
	 * 删除视图。
	 * @param view 要删除视图的名称。
	 */
	public void deleteView(String view) {
		
		// Same pattern for views: if exists avoids an error for a missing view, and the execSQL
		// result is discarded.
		String sql = "drop view if exists " + view + ";";
		execSQL(sql);
	}
	
    /**
     * 删除触发器。
     * @param tigger 要删除的触发器名称。
     */
    public void deleteTrigger(String tigger) {
		
		// Same pattern for triggers, with the result again only logged.
		String sql = "drop trigger if exists " + tigger + ";";
		execSQL(sql);
	}
	
	/**
	 * 附加数据库。
	 * @param sqlPath 附加数据库文件路径，作为参数传入。
	 * @param alias 别名数据库的名称，detachDatabase 以它拆离。
	 */
	public void attachDatabase(String sqlPath, String alias) {
		
		// Does nothing, and logs nothing, when the database is closed.
		if (isOpen()) {
			try {
				// The path is bound as a parameter while the alias is concatenated, because SQLite
				// accepts parameters only for values, not for schema names.
				getSQLiteDatabase().execSQL("ATTACH DATABASE ? AS " + alias + ";", new Object[] { sqlPath });
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 使用DETACH命令可以将使用ATTACH挂载的别名数据库重新拆离。
	 * @param sqlPath 别名数据库的名称。
	 */
	public void detachDatabase(String sqlPath) {
		
		// The argument is the alias given to attachDatabase, not a file path.
		execSQL("DETACH DATABASE " + sqlPath + ";");
	}
	
	/**
	 * 关闭数据库，并删除数据库。
	 * 注意：此方法只能删除自己的数据库，不可以删除外部的数据库。
	 * @param dbName SQLite的名字。
	 */
	public void deleteDatabase(String dbName) {
		
		// Only the manager's own database, whose name equals SQLiteInfo.getDBName(), is closed and
		// deleted; any other name returns silently. Closing first releases the handle before
		// Context.deleteDatabase removes the file.
		if (isEmptyString(dbName)) {
			
			LogUtil.printException(new NullPointerException("dbName == null"));
			
			return;
		}
		
		if (SQLiteInfo == null) {
			
			LogUtil.printException(new NullPointerException("SQLiteInfo == null"));
			
			return;
		}
		
		if (context == null) {
			
			LogUtil.printException(new NullPointerException("context == null"));
			
			return;
		}
		
		// 判断是否是自己的数据库。
		if (dbName.equals(SQLiteInfo.getDBName())) {
			
			// 关闭掉数据库。
			close();

			// 删除SQLite文件。
			context.deleteDatabase(dbName);
			
		}
	}

	
	/**
	 * 打印指定表的列名和数据。
	 * @param tableNameOrSQL 表名。
	 */
	public void printTable(final String... tableNameOrSQL) {
		
		SQLiteTable.print(getSQLiteDatabase(), tableNameOrSQL);
	}
	
	/**
	 * 打印指定表的列名和数据。
	 * @param clazzs 指定类。
	 */
	public void printTable(final Class... clazzs) {
		
		SQLiteTable.print(getSQLiteDatabase(), clazzs);
	}
	
	/**
	 * 关闭并释放所有相关数据与本Cursor的资源。
	 * @param c - 要关闭的Cursor。
	 */
	public static void closeCursor(Cursor c) {
		
		// Null-tolerant close for cursors from queryCursor.
		if (c != null) {
			
			c.close();
		}
	}
		
	/**
	 * 关闭数据库。
	 */
	public void close() {
		
		// Nulling the field makes isOpen() false and lets open() get a new handle; a second
		// close() finds null and does nothing.
		if (getSQLiteDatabase() != null) {
			
			getSQLiteDatabase().close();
			
			SQLiteDatabase = null;
		}
	}

}
