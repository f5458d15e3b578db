/*
 * Formats and parses date strings with SimpleDateFormat through three core methods: formatNow and
 * formatWith build text, and parse turns text back into a Date. The fixed-pattern helpers only
 * supply a pattern to one of these. Blank input or a failed parse yields null rather than an
 * exception. formatDuration and isPast work on plain numbers and millisecond differences.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil
{
	private static final String TAG = DateUtil.class.getSimpleName();
    
    
    private static boolean isBlank(final String s)
    {
    	if (s == null || s.length() <= 0)
    		return true;
    	else
    		return false;
    }
    
    
    /**
     * 获取当前系统日期或时间
     * 
     * @param format
     */
    public static String formatNow(String format)
    {
    	String strDate = null;
    	
        // 取得系统区域与时区
        Locale local = Locale.getDefault();
        TimeZone tZone = TimeZone.getDefault();
        
        // A blank pattern returns null; the current time is formatted with the default locale and
        // time zone.
        if (!isBlank(format) && local != null && tZone != null)
        {
        	SimpleDateFormat sdf = new SimpleDateFormat(format, local);
            sdf.setTimeZone(tZone);
            strDate = sdf.format(new Date(Calendar.getInstance().getTimeInMillis()));
        }
        
        return strDate;
    }
    
    
    /**
     * 获取当前系统日期与时间
     * 
     * @return 日期yyyy-MM-dd HH:mm:ss
     */
    public static String nowDateTime()
    {
        String format = "yyyy-MM-dd HH:mm:ss";
        return formatNow(format);
    }
    
    
    /**
     * 获取当前系统日期
     * 
     * @return 日期yyyy-MM-dd
     */
    public static String nowDate()
    {
        String format = "yyyy-MM-dd";
        return formatNow(format);
    }
    
    
    /**
     * 获取当前时间
     * 
     * @return 时间HH:mm:ss
     */
    public static String nowTime()
    {
        String format = "HH:mm:ss";
        return formatNow(format);
    }
    
    
    public static long nowMillis()
    {
    	return Calendar.getInstance().getTimeInMillis();
    }
    
    
    /**
     * 将时间字符串转换为Date
     *  
     * @param format
     * @param dateString
     */
    public static Date parse(String format, String dateString)
    {
    	Date result = null;
    	
    	if (!isBlank(format) && !isBlank(dateString))
    	{
    		// The one-argument constructor uses the default locale; a ParseException is printed
    		// and null is returned, as with a blank format or blank text.
    		SimpleDateFormat myFormat = new SimpleDateFormat(format);
    		try
    		{
    			result = myFormat.parse(dateString);
    		}
    		catch (ParseException e)
    		{
    			e.printStackTrace();
    		}
    	}
    	
    	return result;
    }
    
    
    
    /**
     * 将日期字符串转换为Date
     * 
     * @param dateString YYYY-MM-DD hh:mm:ss
     * 
     * @return Date
     */
    public static Date parseDateTime(String dateString)
    {
        // The text must follow this field order and these separators; text that does not parse
        // gives null.
        String format = "yyyy-MM-dd HH:mm:ss";
        return parse(format, dateString);
    }
    
    
    /**
     * 将日期字符串转换为Date
     * 
     * @param dateString YYYY-MM-DD
     * 
     * @return Date
     */
    public static Date parseDate(String dateString)
    {
        String format = "yyyy-MM-dd";
        return parse(format, dateString);
    }
    

    public static String formatWith(String format, Date date)
    {
    	String res = null;
    	
    	// A null date or blank pattern returns null instead of throwing.
    	if (!isBlank(format) && date != null)
    	{
    		SimpleDateFormat sdf = new SimpleDateFormat(format);
    		res = sdf.format(date);
    	}
    	
    	return res;
    }
    
    
    /**
     * 将源日期转换成字符串
     * 
     * @param date Date
     * @return YYYY-MM-DD HH:mm:ss
     */
    public static String formatDateTime(Date date)
    {
        String format = "yyyy-MM-dd HH:mm:ss";
        return formatWith(format, date);
    }
    
    
    /**
     * 将源日期转换成字符串
     * 
     * @param date Date
     * @return YYYY-MM-DD
     */
    public static String formatDate(Date date)
    {
        String format = "yyyy-MM-dd";
        return formatWith(format, date);
    }
    
    
    /**
     * 将时间格式化成 00:00
     * 
     * @param second 时间(秒)
     * @return String
     */
    public static String formatDuration(long second)
    {
        // Splits whole seconds into minutes and seconds with no hour field: 125 gives m=2, s=5 and
        // "02:05", while 3725 gives "62:05".
        long m = second / 60;
        long s = second % 60;
        
        String _m = m < 10 ? ("0" + m) : (m + "");
        String _s = s < 10 ? ("0" + s) : (s + "");
        
        String duration = _m + ":" + _s;
        
        return duration;
    }
    
    
    /**
     * 判断是否过去了时间
     * 
     * @param date Date
     * @return boolean
     */
    public static boolean isPast(Date date)
    {
        Calendar now = Calendar.getInstance();
        // A positive difference means the date is before now; an equal millisecond counts as not
        // past, and a null date throws NullPointerException.
        long past = now.getTimeInMillis() - date.getTime();
        
        if (past > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
	
	
}
