/*
 * Opens its own writable connection to the database described by SQLiteSingle, so it uses the same
 * file and version.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tools.sqlite.SQLiteInfo;
import com.tools.sqlite.SQLiteSingle;

/**
 * 另开一个应用数据库（与 SQLiteSingle 同名同版本，表由 CarDatabaseHelper 建立）的连接。
 * 使用者用完后自己关闭 database。
 */
public class DatabaseOpener {

	private static final String TAG = DatabaseOpener.class.getSimpleName();

	/** 打开的数据库 */
	public SQLiteDatabase database = null;

	public DatabaseOpener(Context context) {
		SQLiteInfo info = SQLiteSingle.getInstance().getInfo();
		LogUtil.debug(TAG, "open:" + info.getDBName());
		// getWritableDatabase creates or upgrades the database through CarDatabaseHelper if
		// needed, and throws if it cannot be opened.
		database = new CarDatabaseHelper(context.getApplicationContext(), info.getDBName(),
				info.getVersion()).getWritableDatabase();
	}
}
