/*
 * Lazily created singleton that, once init has run, sends a java.util.logging logger at INFO level
 * into a UTF-8 StatusLogFileHandler under the given directory. init creates the directory if
 * needed, closes and removes any handlers already on the logger, and stops it forwarding records
 * to parent handlers.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class StatusLogger
{

	private static Logger logger;
	/** 系统日志单例模式 **/
	private static StatusLogger instance = null;
	
	private static String logDir;
	
	private Context context;
	/** 默认配置信息 **/
	private int maxFileSize = 0xa00000;
	private int maxFileCount = 3;


	private StatusLogger()
	{
			
	}

	
	public final void init(Context context, String dir)
	{
		this.context = context;
		logDir = dir;
		
		File file = new File(StatusLogger.logDir);
		if(!file.exists())
			file.mkdirs();
		
		logger = Logger.getLogger("com.yst.log.statuslog");
		logger.setLevel(Level.INFO);
		Handler handlers[] = logger.getHandlers();
		Handler ah[];
		int j = (ah = handlers).length;
		for(int i = 0; i < j; i++)
		{
			Handler handler = ah[i];
			handler.close();
			logger.removeHandler(handler);
		}

		try
		{
			String s = StatusLogger.logDir;
			if(s == null || s.equals(""))
			{
				s = "";
			} 
			else
			{
				// The file name keeps the part of the path from "statuslog" on, with slashes
				// turned into underscores: dir "/x/statuslog/run" gives
				// "/x/statuslog/run/statuslog_run". A dir without "statuslog" makes substring
				// throw, and the catch then leaves the logger with no handler.
				int i = s.indexOf("statuslog");
				s = s.substring(i);
				s = s.replace("/", "_");
			}
			s = (new StringBuilder(String.valueOf(logDir))).append("/").append(s).toString();
			StatusLogFileHandler flh = new StatusLogFileHandler(s, maxFileSize, maxFileCount);
			flh.setEncoding("UTF-8");
			flh.setFormatter(new LogFormatter());
			logger.setUseParentHandlers(false);
			logger.addHandler(flh);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 使用单例模式获取一个 StatusLogger 对象
	 * 
	 * @return StatusLogger
	 */
	public static StatusLogger getInstance()
	{
		if (instance == null)
			instance = new StatusLogger();
		return instance;
	}
	
	
}
