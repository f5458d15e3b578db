package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.TrafficStats;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The flow log: the network traffic of this app, written once a poll interval as the bytes
 * received and sent since the previous poll, together with the screens the user opens. Lines go to
 * one file a day, flowlog_yyyyMMdd.log, in the folder given to init; each line carries the source
 * set by the main screen. Before init nothing is written.
 */
public final class FlowLogger
{
	private static final String TAG = FlowLogger.class.getSimpleName();

	private static FlowLogger instance = null;

	/** 轮询间隔（毫秒） */
	long pollInterval = 60 * 1000L;

	private String logDir = null;

	private String source = "";

	private int uid = -1;

	private long lastRxBytes = -1;

	private long lastTxBytes = -1;

	private FlowLogPoller poller = null;

	private FlowLogger()
	{
	}

	public static synchronized FlowLogger getInstance()
	{
		if (instance == null)
			instance = new FlowLogger();
		return instance;
	}

	/**
	 * The source of the log lines: the app's package and version.
	 */
	public static String getSource(Context context)
	{
		return context.getPackageName() + "/" + new AppInfo(context).getVersion();
	}

	/**
	 * The log line that marks a screen being shown.
	 */
	public static String buildInfo(Activity activity)
	{
		return "界面:" + activity.getClass().getName();
	}

	public final synchronized void init(Context context, String dir)
	{
		logDir = dir;
		File file = new File(dir);
		if (!file.exists())
			file.mkdirs();
		uid = context.getApplicationInfo().uid;
		// The counters are read at init, so the first poll reports only traffic since init, not
		// since boot.
		lastRxBytes = TrafficStats.getUidRxBytes(uid);
		lastTxBytes = TrafficStats.getUidTxBytes(uid);
	}

	public final synchronized void setSource(String source)
	{
		// null is stored as "", so lines show "[]" rather than "[null]".
		this.source = source == null ? "" : source;
	}

	/**
	 * Starts polling the traffic; a second start while polling does nothing.
	 */
	public final synchronized void start(Context context)
	{
		if (poller == null)
			poller = new FlowLogPoller(this);
		// A repeated start leaves the poller as is, but the "开始" line is still written on every
		// call.
		poller.start();
		log("开始");
	}

	/**
	 * Stops polling after writing the traffic since the last poll.
	 */
	public final synchronized void stop()
	{
		// Only a running poller is stopped, so stop without start writes nothing.
		if (poller != null && poller.isRunning())
		{
			poller.stop();
			// Polled after stopping the thread so the last interval is still logged. The lock
			// keeps it from overlapping a poll in progress.
			poll();
			log("停止");
		}
	}

	/**
	 * Appends one line to today's file.
	 */
	public final synchronized void log(String info)
	{
		LogUtil.info(TAG, info);
		if (logDir == null)
			return;
		Date now = new Date();
		// The file name comes from each line's own time, so lines after midnight go to the next
		// day's file.
		File file = new File(logDir, "flowlog_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now) + " [" + source + "] " + info + "\n";
		Writer writer = null;
		try
		{
			// Opened in append mode and closed after every line, so nothing stays buffered between
			// calls.
			writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			writer.write(line);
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

	/**
	 * Writes the bytes received and sent since the previous poll, when there were any. Counters
	 * that the system does not support (negative) are skipped.
	 */
	synchronized void poll()
	{
		if (logDir == null)
			return;
		long rx = TrafficStats.getUidRxBytes(uid);
		long tx = TrafficStats.getUidTxBytes(uid);
		if (rx < 0 || tx < 0)
			return;
		// A negative baseline counts the whole total as this poll's traffic. For example, last
		// 1000 and now 1500 gives 500.
		long rxDelta = lastRxBytes < 0 ? rx : rx - lastRxBytes;
		long txDelta = lastTxBytes < 0 ? tx : tx - lastTxBytes;
		lastRxBytes = rx;
		lastTxBytes = tx;
		// Intervals with no traffic write nothing.
		if (rxDelta > 0 || txDelta > 0)
			log("流量 接收:" + rxDelta + "B 发送:" + txDelta + "B 累计接收:" + rx + "B 累计发送:" + tx + "B");
	}
}
