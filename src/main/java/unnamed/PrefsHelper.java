/*
 * Wraps one SharedPreferences file with typed getters and puts. A context must be set through
 * setContext or init before open is called. open must then succeed before any get or put, since
 * those use the preferences and editor it creates. With autoCommit on, each put is written out at
 * once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static final String TAG = PrefsHelper.class.getSimpleName();
    protected Context context = null;
    protected String fileName;//打开的文件名称
    protected int mode = Context.MODE_PRIVATE;//访问字段
    protected boolean autoCommit = true;
    protected SharedPreferences preferences = null;
    protected SharedPreferences.Editor editor = null;
    //保护构造函数,不允许直接产生实例
    protected PrefsHelper() {
    }
    public final void setContext(Context context) {
        // A null context is refused immediately, so open never sees one.
        if(context == null) throw new NullPointerException("context == null");
        this.context = context;
    }
    /**
     * Sets the context and opens the app's own preferences file (named after the package); the
     * key "set" records whether it opened, for MainApplication's first-run check.
     */
    public final void init(Context context) {
        setContext(context);
        boolean open = open(context.getPackageName());
        if(open) putBoolean("set", true);
    }
    public final boolean open(String fileName) {
        boolean open = false;
        // A null or empty name is only logged: no field changes and false is returned, so callers
        // must check the result.
        boolean check = fileName == null || fileName.length() <= 0;
        if(check) LogUtil.printException(new NullPointerException("isEmptyString(fileName) == true"));
        else {
            this.fileName = fileName;
            this.mode = Context.MODE_PRIVATE;
            // Without a context, fileName and mode are still recorded, but nothing opens and false
            // is returned.
            if(context != null) {
                preferences = context.getApplicationContext()
                        .getSharedPreferences(fileName, mode);
                if(preferences != null) {
                    editor = preferences.edit();
                    open = true;
                }
            }
        }
        return open;
    }
    //Getters
    public final boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }
    
    public final String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
    
    //Puts
    public final void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // autoCommit starts true and this class never changes it, so each put is written
        // synchronously through editor.commit.
        if(autoCommit) commit();
    }
    public final void putFloat(String key, float value) {
        editor.putFloat(key, value);
        if(autoCommit) commit();
    }
    public final void putString(String key, String value) {
        editor.putString(key, value);
        if(autoCommit) commit();
    }
    private final void commit() {
        editor.commit();//提取出一般应该无需用户调用的冲洗提交
    }
    public final boolean contains(String key) {
        return preferences.contains(key);
    }
}
