/*
 * Prepares process-wide services when the app process starts: two native libraries load when the
 * class loads, and onCreate then sets up the rest in a fixed order. That order is account setup,
 * logging the version and debug flag, an optional file crash handler, preferences, the SQLite
 * singleton with a CarDatabaseHelper, and the global ImageLoader with a disk cache on the default
 * or fallback storage path. init runs first, so AccountUtil is initialized and loaded before its
 * crash-log flag is read. An activity later calls initLogs to print tables, clear two storage
 * folders and start the flow and status loggers. quit2 closes the database opened in onCreate,
 * stops the flow logger and ends the process.
 */
package com.caltemex.obdprj.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tools.sqlite.SQLiteInfo;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.sqlite.bean.LoginInfo;
import com.caltemex.obdprj.sqlite.bean.UserInfo;

import java.io.File;

import unnamed.ActivityHelper;
import unnamed.AccountUtil;
import unnamed.AndroidVersion;
import unnamed.AppInfo;
import unnamed.CarDatabaseHelper;
import unnamed.CrashHandler;
import unnamed.FileCrashHandler;
import unnamed.FileUtil;
import unnamed.FlowLogger;
import unnamed.LogUtil;
import unnamed.PrefsHelperHolder;
import unnamed.StatusLogger;
import unnamed.StorageHelper;
import unnamed.StoragePaths;

public class MainApplication extends Application {
	/**
	 * Tag passed to every log call in this class.
	 */
	private static final String TAG = MainApplication.class.getSimpleName();
	
	/**
	 * Set in onCreate; the debug-info block below declares locals with the same names that shadow
	 * these fields.
	 */
	protected Context context = null;
	protected ApplicationInfo appInfo = null;
	/**
	 * Static and only assigned when crash logging is enabled, so it stays null otherwise.
	 */
	protected static CrashHandler crashHandler;

    static {
        // Runs once when the class is loaded, before onCreate; if either library cannot be found,
        // an UnsatisfiedLinkError stops the class from loading.
        System.loadLibrary("tts");
        System.loadLibrary("tbt");
    }

	@Override
	public void onCreate() {
        LogUtil.error(TAG, "onCreate()");
		// Taken before init so that init and every later step have the application context.
		context = getApplicationContext();
		init(context);
        appInfo = getApplicationInfo();

		// 是否开启debuggable
		if (this != null) {
            Context context = getApplicationContext();
            ApplicationInfo appInfo = getApplicationInfo();
            // True only when the FLAG_DEBUGGABLE bit is set in the application flags.
            boolean isdebuggable = appInfo != null
                    && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
            Log.i(TAG,"------ 应用信息 start ------");
            AppInfo detail = new AppInfo(context);
            Log.i(TAG,"版本:"+ detail.getVersion());
            Log.i(TAG,"debuggable:"+ isdebuggable);
            Log.i(TAG,"------ 应用信息 end ------");
		}

        // Applies to SDK level 8 and below, where these standard Java networking properties make
        // sockets prefer IPv4 addresses.
        if (AndroidVersion.sdkInt <= 8) {
            // 强制IPv4
            System.setProperty("java.net.preferIPv4Stack", "true");
            System.setProperty("java.net.preferIPv6Addresses", "false");
        }
		
		// 启用Crash Exception捕获器
		if (AccountUtil.isCrashLogEnabled()) {
			// Crash files go to a "crash" folder under the directory returned by getCarlifeDir.
			crashHandler = new FileCrashHandler(context, new File(StoragePaths.getCarlifeDir() + "/crash"));
		}
		
		// 配置默认参数
		PrefsHelperHolder.getInstance().init(context);
        // Must follow the init call above, because the holder reads nothing before it has a
        // context.
        boolean bOpenShare = PrefsHelperHolder.getInstance().getBoolean("set");
		
        LogUtil.error(TAG, "init():bOpenShare:" + bOpenShare);

		// 更新用户状态
		if (bOpenShare && !PrefsHelperHolder.getInstance().contains("isFirst_login")) {
            PrefsHelperHolder.getInstance().putBoolean("isFirst_login", true);
		}

		// The helper gets its name and version from the same SQLiteInfo, so both agree on the
		// database file and schema version 60.
		SQLiteInfo info = new SQLiteInfo(context, "databases.db", 60);
		CarDatabaseHelper helper = new CarDatabaseHelper(context, info.getDBName(), info.getVersion());
		SQLiteSingle.getInstance().init(context, info, helper);
		boolean bOpenSQLite = SQLiteSingle.getInstance().open();
        // The open result is only logged; startup carries on even if the database did not open.
        LogUtil.error(TAG, "init():bOpenSQLite:" + bOpenSQLite);
		
		if (context != null) {
			// The same default drawable is used for the placeholder, an empty URI and a failed
			// load; images are cached on disk but not in memory.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.image_default)
					.showImageForEmptyUri(R.drawable.image_default)
					.showImageOnFail(R.drawable.image_default)
					.resetViewBeforeLoading(true)
					.cacheInMemory(false)
					.cacheOnDisc(true).build();

			ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
					context);
			// Loads run on five threads at priority NORM_PRIORITY - 2, which is 3, and LIFO order
			// serves the most recently requested image first.
			builder.threadPriority(Thread.NORM_PRIORITY - 2)
					.threadPoolSize(5)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.defaultDisplayImageOptions(options);

			String path = "";
			StorageHelper storageHelper = new StorageHelper(context);
			// When no storage path is available, no discCache call is made and the builder keeps
			// its own setting.
			if (storageHelper.getAvailablePath() != null) {
				String curStoragePath = storageHelper.getDefaultPath();
				// The cache folder goes under the default path if it is mounted, otherwise under
				// the fallback path; the subfolder is the same in both cases.
				if (storageHelper.isMounted(curStoragePath)) {
                    builder.discCache(new UnlimitedDiscCache(new File(curStoragePath + StoragePaths.getNewsImageCacheDir())));
					path = curStoragePath;
				} else {
					curStoragePath = storageHelper.getFallbackPath();
                    builder.discCache(new UnlimitedDiscCache(new File(curStoragePath + StoragePaths.getNewsImageCacheDir())));
					path = curStoragePath;
				}
				LogUtil.error(TAG, "image cache path:" + path + StoragePaths.getNewsImageCacheDir());
			}

			// 初始化ImageLoader
			ImageLoaderConfiguration config = builder.build();
			// The singleton has to be initialized before anything loads images through it, which
			// is why this happens during application start.
			ImageLoader.getInstance().init(config);
		}
		
		// The base onCreate runs only after all the setup above is done.
		super.onCreate();
	}

	/**
	 * Calls init, load and refresh in that order.
	 */
	private void init(Context context) {
        LogUtil.error(TAG, "init()");

        AccountUtil.init();
        AccountUtil.load();
        AccountUtil.refresh();
	}
	
	/**
	 * Called with an activity once the database has been opened in onCreate, since the printTable
	 * calls read from it.
	 */
	public static void initLogs(FragmentActivity activity) {
        LogUtil.error(TAG, "onStart()");
		Context context = activity.getApplicationContext();
        ActivityHelper activityHelper = new ActivityHelper(activity);
        activityHelper.start();
		
		// 输出日志，调试用
		SQLiteSingle.getInstance().printTable(LoginInfo.class);
		SQLiteSingle.getInstance().printTable(UserInfo.class);
		SQLiteSingle.getInstance().printTable(CarInfo.class);

		// 根据指定路径删除该目录下的文件
		StorageHelper storageHelper = new StorageHelper(context);
		if (storageHelper.getAvailablePath() != null) {
			String path = storageHelper.getDefaultPath();
			// Picks the path the same way onCreate picks the image cache path: the default if
			// mounted, else the fallback.
			if (!storageHelper.isMounted(path)) {
				path = storageHelper.getFallbackPath();
			}
			LogUtil.error(TAG, "image cache path:" + path + StoragePaths.getNewsImageCacheDir());
			// Deletes the two subfolders under the chosen path, each addressed by a Uri built from
			// that path.
			FileUtil.deleteFileByUri(activity, Uri.parse(path + "/caltemex"));
			FileUtil.deleteFileByUri(activity, Uri.parse(path + "/wisdomgps/carlive"));
		}
		
		// 日志初始化
        LogUtil.error(TAG, "--- logInit() ---");
		StorageHelper storageHelper2 = new StorageHelper(context);
		if (storageHelper2.getAvailablePath() != null) {
			// The log folders use getAvailablePath, not the default or fallback path used for
			// images, so they can sit on different storage.
			String storagePath = storageHelper2.getAvailablePath();

            String flowLogPath = storagePath + StoragePaths.getLogDir() + "/flowlog";
            String statusLogPath = storagePath + StoragePaths.getLogDir() + "/statuslog";

			File dir1 = new File(flowLogPath);
			File dir2 = new File(statusLogPath);
			
			// The folders are created, parents included, before the loggers are given their paths.
			if (!dir1.exists())
				dir1.mkdirs();
			if (!dir2.exists())
				dir2.mkdirs();

			// The flow logger is initialized and then started; the status logger below is only
			// initialized.
			if (AccountUtil.isFlowLogEnabled()) {
				FlowLogger.getInstance().init(context, flowLogPath);
                FlowLogger.getInstance().start(context);
			}
			
			if (AccountUtil.isStatusLogEnabled()) {
				StatusLogger.getInstance().init(context, statusLogPath);
			}
			
			AppInfo detail = new AppInfo(context);
            LogUtil.error(TAG, TAG + " start Log\n" + detail.toString());
		}
	}

    /**
     * Stops the flow logger under the same flag that initLogs used to start it.
     */
    private static void releaseResources() {
        LogUtil.error(TAG, "onQuit()");
        SQLiteSingle.getInstance().close();
        if (AccountUtil.isFlowLogEnabled()) {
            FlowLogger.getInstance().stop();
        }
    }
	
	public static void quit2(FragmentActivity activity) {
        LogUtil.error(TAG, "quit()");
        Context applicationContext = activity.getApplicationContext();
        MainApplication.releaseResources();
        // Ends the process at once, so nothing after this call and no later lifecycle callback
        // runs.
        System.exit(0);
	}
	
	@Override
	public void onTerminate() {
        LogUtil.error(TAG, "onTerminate()");
		// Only logs; on real devices the platform does not call onTerminate.
		super.onTerminate();
	}
	
	/**
	 * 当总内存量较低时会调用该方法
	 */
	@Override
	public void onLowMemory() {
        LogUtil.error(TAG, "onLowMemory()");
		super.onLowMemory();
	}

    @Override
    protected void finalize() throws Throwable {
        LogUtil.error(TAG, "finalize()");
        // Runs when the object is garbage-collected, closing the database and stopping the flow
        // logger as quit2 does.
        releaseResources();
        super.finalize();
    }
}
