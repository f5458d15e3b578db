/*
 * Installs itself as the default handler for uncaught exceptions when constructed, keeping the
 * handler it replaces. On a crash it logs, passes the thread to onCrashThread, passes the
 * throwable's stack trace text to handleCrashLog, and then forwards the same thread and throwable
 * to the replaced handler. Subclasses supply the two hooks.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * @description: App异常捕获处理
 */
public abstract class CrashHandler implements Thread.UncaughtExceptionHandler
{
	/**
	 * 异常处理过程标记
	 */
	private final static String TAG = CrashHandler.class.getSimpleName();

	/**
	 * 原默认异常处理器
	 */
	protected Thread.UncaughtExceptionHandler defaultHandler = null;

	/**
	 * 允许构造
	 */
	public CrashHandler()
	{
		// Must be read before this instance is installed; otherwise it would hold this handler and
		// uncaughtException would call itself without end.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		/**
		 * 当UncaughtException发生时会转入uncaughtException()方法
		 * 设置CrashHandler为程序的默认处理器
		 */
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 获取异常堆栈信息
	 * @param throwable
	 * @return
	 */
	private static String getStackTrace(Throwable throwable)
	{
		// Null gives null; otherwise the result is the trace as printed by printStackTrace, causes
		// included.
		if (throwable == null)
		{
			return null;
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		printWriter.close();
		String result = writer.toString();
		try
		{
			writer.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable)
	{
		LogUtil.info(TAG, "uncaughtException()");

		if (thread != null)
		{
			LogUtil.info(TAG, "thread != null");
		} else
		{
			LogUtil.error(TAG, "thread == null");
		}

		// Runs even when thread is null, so implementations must accept null.
		onCrashThread(thread);

		if (throwable != null)
		{
			LogUtil.info(TAG, "throwable != null");
			handleCrashLog(getStackTrace(throwable));
		} else
		{
			LogUtil.error(TAG, "throwable == null");
		}

		//交由原默认处理器继续处理
		if (defaultHandler != null)
		{
			defaultHandler.uncaughtException(thread, throwable);
		}
	}

	/**
	 * 处理异常日志
	 * @param crashInfo 异常堆栈信息
	 */
	protected abstract void handleCrashLog(String crashInfo);

	/**
	 * 处理发生异常的线程
	 * @param thread 所在线程
	 */
	protected abstract void onCrashThread(Thread thread);
}
