/*
 * Wraps android.util.Log behind the static switches logEnabled and traceEnabled: each level method
 * forwards to the matching Log call and returns its result, or -1 when logging is off. printTrace,
 * printException and logUri build on the same switches, and logUri writes each part of a Uri at
 * error level.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import java.util.List;

public class LogUtil
{
	public static final String TAG = LogUtil.class.getSimpleName();
	
	/**
	 * Public and mutable, and read on every call, so clearing it silences all level methods at
	 * once; -1 then signals that the call was skipped.
	 */
	public static boolean logEnabled = true;
	/**
	 * Gates only printTrace and printException, independent of logEnabled.
	 */
	public static boolean traceEnabled = true;
	@Deprecated
	public static boolean debugEnabled = true;
	
	private static int counter = 0;
	
	public static int verbose(String tag, String text)
	{
		if (logEnabled)
			return Log.v(tag, text);
		else
			return -1;
	}
	
	
	public static int debug(String tag, String text)
	{
		if (logEnabled)
			return Log.d(tag, text);
		else
			return -1;
	}
	
	
	/** debug的简写 **/
	public static int d(String tag, String text)
	{
		return debug(tag, text);
	}
	
	
	public static int info(String tag, String text)
	{
		if (logEnabled)
			return Log.i(tag, text);
		else
			return -1;
	}
	
	
	public static int error(String tag, String text)
	{
		if (logEnabled)
			return Log.e(tag, text);
		else
			return -1;
	}
	
	
	public static void printTrace(String text)
	{
		// Nothing is thrown: the new Exception only captures the current call stack so it can be
		// printed with the text as its message.
		if (traceEnabled && text != null)
			new Exception(text).printStackTrace();
	}
	
	
	/** 打印Stack Trace **/
	public static void printException(Exception ex)
	{
		if (traceEnabled && ex != null)
			ex.printStackTrace();
	}
	
	
	/**
	 * Always throws, so code after a call to it never runs.
	 */
	public static void throwRuntime(String text)
	{
		throw new RuntimeException(text);
	}
	
	
	/**
	 * 打印Uri为Log
	 */
	public static void logUri(String tag, Uri uri)
	{
		// A null Uri logs nothing; every line goes through error(), so logUri also obeys
		// logEnabled.
		if (uri != null)
		{
			error(tag, "------------------ start android.net.Uri ------------------");
			
			error(tag, "getAuthority:" + uri.getAuthority());
			error(tag, "getEncodedAuthority:" + uri.getEncodedAuthority());
			error(tag, "getEncodedFragment:" + uri.getEncodedFragment());
			error(tag, "getEncodedPath:" + uri.getEncodedPath());
			error(tag, "getEncodedQuery:" + uri.getEncodedQuery());
			error(tag, "getEncodedSchemeSpecificPart:" + uri.getEncodedSchemeSpecificPart());
			error(tag, "getEncodedUserInfo:" + uri.getEncodedUserInfo());
			error(tag, "getFragment:" + uri.getFragment());
			error(tag, "getLastPathSegment:" + uri.getLastPathSegment());
			error(tag, "getHost:" + uri.getHost());
			error(tag, "getPath:" + uri.getPath());
			error(tag, "getPort:" + uri.getPort());
			error(tag, "getQuery:" + uri.getQuery());
			
			List segments = uri.getPathSegments();
			
			if (segments != null)
			{
				int size = segments.size();
				
				for (int i = 0; i < size; i++)
				{
					error(tag, "getPathSegments[" + i + "]:" + segments.get(i).toString());
				}
			}
			
			error(tag, "getScheme:" + uri.getScheme());
			error(tag, "getSchemeSpecificPart:" + uri.getSchemeSpecificPart());
			error(tag, "getUserInfo:" + uri.getUserInfo());

			error(tag, "isAbsolute:" + uri.isAbsolute());
			error(tag, "isHierarchical:" + uri.isHierarchical());
			error(tag, "isOpaque:" + uri.isOpaque());
			error(tag, "isRelative:" + uri.isRelative());
			
			error(tag, "toString:" + uri.toString());
			
			error(tag, "------------------ end android.net.Uri ------------------");
		}
	}
			
	
	
}
