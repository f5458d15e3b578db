package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to its own file, crash_yyyyMMdd_HHmmss_SSS.log, in the crash
 * folder. The folder is a StoragePaths directory, so like the other app folders it lies under the
 * available storage path; with no storage mounted the report only goes to the log.
 */
public class FileCrashHandler extends CrashHandler
{
	private static final String TAG = FileCrashHandler.class.getSimpleName();

	protected Context context = null;

	/** 崩溃日志目录（相对存储路径） */
	protected File crashDir = null;

	/** 发生异常的线程名 */
	protected String threadName = null;

	public FileCrashHandler(Context context, File crashDir)
	{
		super();
		this.context = context;
		this.crashDir = crashDir;
	}

	@Override
	protected void onCrashThread(Thread thread)
	{
		threadName = thread == null ? null : thread.getName();
		LogUtil.error(TAG, "onCrashThread():" + threadName);
	}

	@Override
	protected void handleCrashLog(String crashInfo)
	{
		// Logged first, so the report is not lost when no storage is available.
		LogUtil.error(TAG, crashInfo);

		String storagePath = new StorageHelper(context).getAvailablePath();
		if (storagePath == null)
		{
			LogUtil.error(TAG, "handleCrashLog():no storage, report not saved");
			return;
		}

		// crashDir's path is appended to the storage path as text, so it has to begin with a
		// separator.
		File dir = new File(storagePath + crashDir.getPath());
		if (!dir.exists())
			dir.mkdirs();

		// One Date stamps both the file name and the time line, so the two always agree.
		Date now = new Date();
		// Milliseconds in the name keep two crashes within the same second from writing to one
		// file.
		String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now) + ".log";
		File file = new File(dir, name);

		// 写完再交给原默认处理器，进程随后可能结束
		Writer writer = null;
		try
		{
			writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			writer.write("时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "\n");
			writer.write("线程:" + threadName + "\n");
			writer.write(new AppInfo(context).getAppInfo() + "\n");
			writer.write("机型:" + Build.MODEL + "\n");
			writer.write("系统:" + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n\n");
			writer.write(crashInfo);
			writer.flush();
			LogUtil.error(TAG, "handleCrashLog():saved:" + file.getAbsolutePath());
		} catch (IOException e)
		{
			LogUtil.printException(e);
		} finally
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				} catch (IOException e)
				{
					LogUtil.printException(e);
				}
			}
		}
	}
}
