/*
 * Maps plain Java classes to SQLite tables by reflection and runs create, insert, update, select,
 * count, delete, drop and log dumps for them. Every class-based method resolves the table through
 * getTableName and the columns through getColumnFields, so all of them agree on which fields are
 * columns and how those columns are named. Many string-based methods accept either a table name or
 * full SQL. They decide which with SQLiteManager.isSQL and wrap a bare name in a generated
 * statement. Database exceptions are mostly caught and logged, and callers get 0, false or a null
 * list instead.
 */
package com.tools.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tools.sqlite.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogUtil;

/**
 * 表操作类：按Bean类建表、增删改查。
 * -- 表名取Table注解的name，没有注解时取类名；
 * -- 列取类自己声明的非静态字段，Column(no = true)的字段不是列；列名见SQLiteColumn.getColumnName。
 */
public class SQLiteTable {

	private static final String TAG = SQLiteTable.class.getSimpleName();

	/**
	 * True for null and for a zero-length string. A string of spaces counts as non-empty.
	 */
	protected static boolean isEmptyString(String s) {

		return !(s != null && s.length() > 0);
	}

	/**
	 * 获取类对应的表名。
	 * @param clazz 指定类。
	 * @return 表名，clazz为null时返回null。
	 */
	public static String getTableName(Class clazz) {

		if (clazz == null) {

			return null;
		}

		// For the name, a Table annotation whose name is empty falls through to the simple class
		// name, just as if there were no annotation.
		if (clazz.isAnnotationPresent(Table.class)) {

			Table table = (Table) clazz.getAnnotation(Table.class);

			if (table != null && !isEmptyString(table.name())) {

				return table.name();
			}
		}

		return clazz.getSimpleName();
	}

	/**
	 * 获取各个类对应的表名，clazzs为null时返回null。
	 */
	protected static String[] getTableNames(Class... clazzs) {

		if (clazzs == null) {

			return null;
		}

		// Keeps positions: a null class yields a null name in the same slot, which drop and print
		// then skip as empty.
		String[] names = new String[clazzs.length];

		for (int n = 0; n < clazzs.length; n++) {

			names[n] = getTableName(clazzs[n]);
		}

		return names;
	}

	/**
	 * 获取类中作为表列的字段（已设置可访问）。
	 */
	protected static List<Field> getColumnFields(Class clazz) {

		List<Field> result = new ArrayList<Field>();

		List fields = SQLiteColumn.joinFields(clazz);

		if (fields == null) {

			return result;
		}

		Iterator it = fields.iterator();

		while (it.hasNext()) {

			Field field = (Field) it.next();

			// Skips static fields, compiler-generated synthetic fields such as an inner class's
			// outer reference, and fields that SQLiteColumn.isNo marks. The remaining order
			// follows SQLiteColumn.joinFields and fixes the column order in CREATE.
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || SQLiteColumn.isNo(field)) {

				continue;
			}

			// Lets the later reflective reads and writes reach private fields.
			field.setAccessible(true);

			result.add(field);
		}

		return result;
	}

	/**
	 * 建表语句，使用IF NOT EXISTS，表已存在时不报错。
	 */
	protected static String getCreateSQL(Class clazz) {

		// Each column is written as its name, then its type if one is known, then the key,
		// autoincrement, not-null and nocase constraints in that fixed order. Columns are joined
		// by ", ".
		StringBuilder sb = new StringBuilder("CREATE ");

		if (clazz.isAnnotationPresent(Table.class)) {

			Table table = (Table) clazz.getAnnotation(Table.class);

			// Either temp or temporary on the annotation makes the table temporary. The
			// annotation's name still goes through getTableName separately.
			if (table != null && (table.temp() || table.temporary())) {

				sb.append(SQLiteConstraint.Temp).append(" ");
			}
		}

		sb.append("TABLE IF NOT EXISTS ").append(getTableName(clazz)).append("(");

		List<Field> fields = getColumnFields(clazz);

		for (int n = 0; n < fields.size(); n++) {

			Field field = fields.get(n);

			if (n > 0) {

				sb.append(", ");
			}

			sb.append(SQLiteColumn.getColumnName(field));

			String type = getColumnType(field.getType());

			if (type != null) {

				sb.append(" ").append(type);
			}

			if (SQLiteColumn.isKey(field)) {

				sb.append(" ").append(SQLiteConstraint.PrimaryKey);
			}

			if (SQLiteColumn.isAuto(field)) {

				sb.append(" ").append(SQLiteConstraint.Autoincrement);
			}

			com.tools.sqlite.annotation.Column column = field.getAnnotation(com.tools.sqlite.annotation.Column.class);

			if (column != null) {

				if (column.notNull()) {

					sb.append(" ").append(SQLiteConstraint.NotNull);
				}

				if (column.nocase()) {

					sb.append(" ").append(SQLiteConstraint.NoCase);
				}
			}
		}

		sb.append(");");

		return sb.toString();
	}

	/**
	 * Java类型对应的SQLite列类型（见SQLiteColumn.javaType2SQLiteType），未知类型不写类型。
	 */
	protected static String getColumnType(Class type) {

		SQLiteColumn.ColumnType columnType = SQLiteColumn.javaType2SQLiteType(type);

		// A Java type that maps to ColumnType.NULL gets no declared type, and SQLite accepts a
		// column without one.
		return columnType == SQLiteColumn.ColumnType.NULL ? null : columnType.name();
	}

	/**
	 * 创建表。
	 * @param db 数据库。
	 * @param clazzs 指定类列表（对应表）。
	 * @return 执行成功的建表语句条数。
	 */
	public static int create(SQLiteDatabase db, Class... clazzs) {

		int count = 0;

		if (db == null || clazzs == null) {

			LogUtil.error(TAG, "create():db == null || clazzs == null");

			return count;
		}

		// Each class runs its own statement, so one failing CREATE doesn't stop the rest. The
		// count includes statements that found the table already present, because IF NOT EXISTS
		// makes them succeed.
		for (Class clazz : clazzs) {

			if (clazz == null) {

				continue;
			}

			String sql = getCreateSQL(clazz);

			LogUtil.info(TAG, "create():" + sql);

			try {

				db.execSQL(sql);

				count++;

			} catch (Exception e) {

				LogUtil.printException(e);
			}
		}

		return count;
	}

	/**
	 * 对象的列值；自增长键为默认值时不写入，由数据库生成。
	 */
	protected static ContentValues toValues(Object obj, boolean forInsert) {

		ContentValues values = new ContentValues();

		for (Field field : getColumnFields(obj.getClass())) {

			// On insert, an auto-increment key still holding its default value is left out, so
			// SQLite assigns the row id. A key set to any other value is written as given. When
			// forInsert is false, every column is kept.
			if (forInsert && SQLiteColumn.isAuto(field) && SQLiteColumn.isDefaultValue(obj, field)) {

				continue;
			}

			putValue(values, obj, field);
		}

		return values;
	}

	protected static void putValue(ContentValues values, Object obj, Field field) {

		String column = SQLiteColumn.getColumnName(field);

		// 布尔值存为1/0，空的包装类型取默认值，见SQLiteColumn.getValue。
		String text = SQLiteColumn.getValue(obj, field);

		// A null value becomes an explicit NULL entry rather than a missing column, so an update
		// sets that column to NULL instead of leaving it alone.
		if (text == null) {

			values.putNull(column);

		} else {

			values.put(column, text);
		}
	}

	/**
	 * 插入数据，每个对象插入到其类对应的表中。
	 * @param db 数据库。
	 * @param list 对象列表。
	 * @return 插入成功的行数。
	 */
	public static int insert(SQLiteDatabase db, List list) {

		if (list == null) {

			LogUtil.error(TAG, "insert():list == null");

			return 0;
		}

		// toArray routes the list through the varargs overload and its single transaction.
		return insert(db, list.toArray());
	}

	/**
	 * 插入数据，每个对象插入到其类对应的表中，多个对象在一个事务中插入。
	 * @param db 数据库。
	 * @param objects 对象列表。
	 * @return 插入成功的行数。
	 */
	public static int insert(SQLiteDatabase db, Object... objects) {

		int count = 0;

		if (db == null || objects == null) {

			LogUtil.error(TAG, "insert():db == null || objects == null");

			return count;
		}

		// All rows share one transaction. If an exception escapes the loop,
		// setTransactionSuccessful is skipped and endTransaction rolls back every row of the
		// batch.
		db.beginTransaction();

		try {

			for (Object obj : objects) {

				if (obj == null) {

					continue;
				}

				long rowId = db.insert(getTableName(obj.getClass()), null, toValues(obj, true));

				// db.insert reports -1 for a row that failed instead of throwing. Such a row is
				// simply not counted, and the rest of the batch can still commit.
				if (rowId != -1) {

					count++;
				}
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {

			LogUtil.printException(e);

		} finally {

			db.endTransaction();
		}

		LogUtil.info(TAG, "insert():count:" + count);

		return count;
	}

	/**
	 * 更新表中数据。
	 * @param db 数据库。
	 * @param objTable 更新数据，其类对应要更新的表。
	 * @param where where子句，为空时更新所有行。
	 * @param columns 要更新的列名；不指定时更新所有非默认值（见SQLiteColumn.isDefaultValue）的非键列。
	 * @return 更新的行数。
	 */
	public static int update(SQLiteDatabase db, Object objTable, String where, String... columns) {

		int count = 0;

		if (db == null || objTable == null) {

			LogUtil.error(TAG, "update():db == null || objTable == null");

			return count;
		}

		ContentValues values = new ContentValues();

		for (Field field : getColumnFields(objTable.getClass())) {

			String column = SQLiteColumn.getColumnName(field);

			// When columns are given, a field matches if either its column name or its Java field
			// name equals an entry, ignoring case, and key or default-valued fields are written
			// too. Without columns, keys and fields still at their default are left out. In that
			// case a field deliberately set back to its default is never written.
			if (columns != null && columns.length > 0) {

				if (contains(columns, column) || contains(columns, field.getName())) {

					putValue(values, objTable, field);
				}

			} else if (!SQLiteColumn.isKey(field) && !SQLiteColumn.isDefaultValue(objTable, field)) {

				putValue(values, objTable, field);
			}
		}

		// With nothing to set, no statement is run and 0 is returned.
		if (values.size() <= 0) {

			LogUtil.error(TAG, "update():no column to update");

			return count;
		}

		try {

			// where goes in as raw SQL with no bound arguments. An empty where becomes null, which
			// updates every row of the table.
			count = db.update(getTableName(objTable.getClass()), values, isEmptyString(where) ? null : where, null);

		} catch (Exception e) {

			LogUtil.printException(e);
		}

		LogUtil.info(TAG, "update():count:" + count + ",where:" + where);

		return count;
	}

	private static boolean contains(String[] names, String name) {

		for (String n : names) {

			if (n != null && n.equalsIgnoreCase(name)) {

				return true;
			}
		}

		return false;
	}

	/**
	 * 查询数据并转换成指定类的对象。
	 * @param db 数据库。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 * @param queryRows 最多取多少行，小于等于0取全部行。
	 * @param clazz 数据转换成的类，需有无参构造。
	 * @return 对象列表，失败返回null。
	 */
	public static List query(SQLiteDatabase db, String tableNameOrSQL, int queryRows, Class clazz) {

		if (db == null || isEmptyString(tableNameOrSQL) || clazz == null) {

			LogUtil.error(TAG, "query():db == null || sql == null || clazz == null");

			return null;
		}

		String sql = tableNameOrSQL;

		// Text that isn't SQL is treated as a table name and wrapped as SELECT * FROM name;.
		if (!SQLiteManager.isSQL(sql)) {

			sql = "SELECT * FROM " + sql + ";";
		}

		List result = null;

		Cursor c = null;

		try {

			c = db.rawQuery(sql, null);

			List<Field> fields = getColumnFields(clazz);

			List list = new ArrayList();

			// The limit is checked after moveToNext. With queryRows 2 on a five-row result, two
			// rows are added, the cursor moves to row 3, and 2 < 2 then ends the loop. A queryRows
			// of 0 or below reads to the end.
			while (c.moveToNext() && (queryRows <= 0 || list.size() < queryRows)) {

				// Needs a no-argument constructor that newInstance can call. If it fails, the
				// exception is caught below and the whole query returns null, discarding rows
				// already built.
				Object obj = clazz.newInstance();

				for (Field field : fields) {

					// Columns are matched by name, so a SQL query may select fewer columns, or
					// aliases that equal the fields' column names.
					int index = c.getColumnIndex(SQLiteColumn.getColumnName(field));

					// 结果中没有的列，字段保持默认值。
					if (index < 0 || c.isNull(index)) {

						continue;
					}

					setField(obj, field, c, index);
				}

				list.add(obj);
			}

			result = list;

		} catch (Exception e) {

			LogUtil.printException(e);

		} finally {

			if (c != null) {

				c.close();
			}
		}

		return result;
	}

	/**
	 * Converts by the field's declared type. A byte narrows getInt, so a stored 300 becomes 44. A
	 * boolean is true for any nonzero integer. A field of any other type is left unchanged.
	 */
	protected static void setField(Object obj, Field field, Cursor c, int index) throws IllegalAccessException {

		Class type = field.getType();

		if (int.class == type || Integer.class == type) {

			field.set(obj, c.getInt(index));

		} else if (long.class == type || Long.class == type) {

			field.set(obj, c.getLong(index));

		} else if (short.class == type || Short.class == type) {

			field.set(obj, c.getShort(index));

		} else if (byte.class == type || Byte.class == type) {

			field.set(obj, (byte) c.getInt(index));

		} else if (float.class == type || Float.class == type) {

			field.set(obj, c.getFloat(index));

		} else if (double.class == type || Double.class == type) {

			field.set(obj, c.getDouble(index));

		} else if (boolean.class == type || Boolean.class == type) {

			field.set(obj, c.getInt(index) != 0);

		} else if (String.class == type) {

			field.set(obj, c.getString(index));
		}
	}

	/**
	 * 按where子句查询指定类（对应表）的数据。
	 * @param where where子句，为空时查询全部；也可以是完整的SQL查询语句。
	 */
	public static List query(SQLiteDatabase db, Class clazz, String where) {

		// Has three cases. An empty where reads the whole table, and a full statement runs as
		// given. Anything else is appended after WHERE: for example, "age > 18" on class Person
		// gives SELECT * FROM Person WHERE age > 18.
		String table = getTableName(clazz);

		if (isEmptyString(where)) {

			return queryAll(db, clazz);
		}

		if (SQLiteManager.isSQL(where)) {

			return query(db, where, -1, clazz);
		}

		return query(db, "SELECT * FROM " + table + " WHERE " + where, -1, clazz);
	}

	/**
	 * 查询指定类（对应表）的前queryRows行数据。
	 */
	public static List query(SQLiteDatabase db, Class clazz, int queryRows) {

		return query(db, "SELECT * FROM " + getTableName(clazz) + ";", queryRows, clazz);
	}

	/**
	 * 查询指定类（对应表）的全部数据。
	 */
	public static List queryAll(SQLiteDatabase db, Class clazz) {

		return query(db, clazz, -1);
	}

	/**
	 * 获取表数据的总行数。
	 * @param tableNameOrSQL 表名或SQL查询语句（为SQL时返回其结果行数）。
	 * @param where where子句，表名时有效，可为空。
	 * @return 行数，失败返回0。
	 */
	public static int getRowCount(SQLiteDatabase db, String tableNameOrSQL, String where) {

		int count = 0;

		if (db == null || isEmptyString(tableNameOrSQL)) {

			LogUtil.error(TAG, "getRowCount():db == null || sql == null");

			return count;
		}

		// For SQL, the result is the number of rows the query returns, so SELECT COUNT(*) passed
		// as SQL yields 1, not the count itself.
		boolean isSQL = SQLiteManager.isSQL(tableNameOrSQL);

		String sql = tableNameOrSQL;

		if (!isSQL) {

			// For a table name, a COUNT(*) query is built, with where appended only when it is
			// non-empty. Its single value is then read from the first row.
			sql = "SELECT COUNT(*) FROM " + tableNameOrSQL + (isEmptyString(where) ? "" : " WHERE " + where);
		}

		Cursor c = null;

		try {

			c = db.rawQuery(sql, null);

			if (isSQL) {

				count = c.getCount();

			} else if (c.moveToFirst()) {

				count = c.getInt(0);
			}

		} catch (Exception e) {

			LogUtil.printException(e);

		} finally {

			if (c != null) {

				c.close();
			}
		}

		return count;
	}

	public static int getRowCount(SQLiteDatabase db, Class clazz, String where) {

		return getRowCount(db, getTableName(clazz), where);
	}

	/**
	 * 判断表是否存在。
	 */
	public static boolean isExists(SQLiteDatabase db, String tableName) {

		boolean result = false;

		if (db == null || isEmptyString(tableName)) {

			return result;
		}

		Cursor c = null;

		try {

			// The name is bound as an argument. Only entries of type 'table' match, so a view or
			// index with that name gives false.
			c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?;", new String[] { tableName });

			result = c.moveToFirst() && c.getInt(0) > 0;

		} catch (Exception e) {

			LogUtil.printException(e);

		} finally {

			if (c != null) {

				c.close();
			}
		}

		return result;
	}

	public static boolean isExists(SQLiteDatabase db, Class clazz) {

		return isExists(db, getTableName(clazz));
	}

	/**
	 * 表中（符合where的）数据是否为空。
	 */
	public static boolean isEmpty(SQLiteDatabase db, String tableNameOrSQL, String where) {

		// A failed count also returns 0, so an error reads as empty.
		return getRowCount(db, tableNameOrSQL, where) <= 0;
	}

	public static boolean isEmpty(SQLiteDatabase db, Class clazz, String where) {

		return isEmpty(db, getTableName(clazz), where);
	}

	public static boolean isEmpty(SQLiteDatabase db, Class clazz) {

		return isEmpty(db, getTableName(clazz), null);
	}

	/**
	 * 删除数据。
	 * @param tableNameOrSQL 表名或DELETE语句。
	 * @param where where子句，为空时删除表中所有行。
	 * @return 删除的行数。
	 */
	public static int delete(SQLiteDatabase db, String tableNameOrSQL, String where) {

		int count = 0;

		if (db == null || isEmptyString(tableNameOrSQL)) {

			LogUtil.error(TAG, "delete():db == null || sql == null");

			return count;
		}

		try {

			// Full SQL is compiled and run for its count of affected rows, and where is ignored. A
			// table name goes through db.delete, where an empty where removes every row.
			if (SQLiteManager.isSQL(tableNameOrSQL)) {

				SQLiteStatement statement = db.compileStatement(tableNameOrSQL);

				try {

					count = statement.executeUpdateDelete();

				} finally {

					statement.close();
				}

			} else {

				count = db.delete(tableNameOrSQL, isEmptyString(where) ? null : where, null);
			}

		} catch (Exception e) {

			LogUtil.printException(e);
		}

		LogUtil.info(TAG, "delete():count:" + count + ",where:" + where);

		return count;
	}

	public static int delete(SQLiteDatabase db, Class clazz, String where) {

		return delete(db, getTableName(clazz), where);
	}

	/**
	 * 删除表中所有行（表保留）。
	 */
	public static int delete(SQLiteDatabase db, Class clazz) {

		return delete(db, getTableName(clazz), null);
	}

	/**
	 * 删除表。
	 * @param tableNameOrSQL 表名或DROP语句。
	 */
	public static void drop(SQLiteDatabase db, String... tableNameOrSQL) {

		if (db == null || tableNameOrSQL == null) {

			LogUtil.error(TAG, "drop():db == null || tables == null");

			return;
		}

		for (String name : tableNameOrSQL) {

			if (isEmptyString(name)) {

				continue;
			}

			// Bare names get DROP TABLE IF EXISTS, so a missing table is not an error. Each name
			// runs separately, so one failure doesn't stop the others.
			String sql = SQLiteManager.isSQL(name) ? name : "DROP TABLE IF EXISTS " + name + ";";

			try {

				db.execSQL(sql);

			} catch (Exception e) {

				LogUtil.printException(e);
			}
		}
	}

	public static void drop(SQLiteDatabase db, Class... clazzs) {

		drop(db, getTableNames(clazzs));
	}

	/**
	 * 打印表的列名和数据到日志。
	 * @param tableNameOrSQL 表名或SQL查询语句。
	 */
	public static void print(SQLiteDatabase db, String... tableNameOrSQL) {

		if (db == null || tableNameOrSQL == null) {

			LogUtil.error(TAG, "print():db == null || tables == null");

			return;
		}

		for (String name : tableNameOrSQL) {

			if (isEmptyString(name)) {

				continue;
			}

			String sql = SQLiteManager.isSQL(name) ? name : "SELECT * FROM " + name + ";";

			Cursor c = null;

			try {

				c = db.rawQuery(sql, null);

				String[] columns = c.getColumnNames();

				StringBuilder sb = new StringBuilder();

				// The header line gives the name, the row count and then the comma-separated
				// column names.
				sb.append(name).append(" (").append(c.getCount()).append(" rows)\n");

				for (int n = 0; n < columns.length; n++) {

					sb.append(n > 0 ? "," : "").append(columns[n]);
				}

				while (c.moveToNext()) {

					sb.append("\n");

					for (int n = 0; n < columns.length; n++) {

						// Each value is read through getString whatever its type, so a NULL is
						// appended as the text null.
						sb.append(n > 0 ? "," : "").append(c.getString(n));
					}
				}

				LogUtil.info(TAG, sb.toString());

			} catch (Exception e) {

				LogUtil.printException(e);

			} finally {

				if (c != null) {

					c.close();
				}
			}
		}
	}

	public static void print(SQLiteDatabase db, Class... clazzs) {

		print(db, getTableNames(clazzs));
	}
}
