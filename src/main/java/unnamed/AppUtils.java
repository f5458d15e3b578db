/*
 * Static helpers with no instance state apart from two public interval fields. The date functions
 * try a fixed list of server formats in order and re-format the first that parses; unparsable text
 * passes through unchanged. The number helpers format with fixed rules independent of device
 * locale.
 */
package unnamed;

import android.content.Context;

import com.tools.net.NetworkState;
import com.tools.net.http.HttpTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用公用工具：轮询间隔、简单 HTTP GET、日期和数字的显示格式、网络检查。
 */
public final class AppUtils {
	private static final String TAG = AppUtils.class.getSimpleName();

	/**
	 * 车况/设防状态轮询的间隔（毫秒）。页面恢复时设为 0 以立即请求，之后设为 5000。
	 */
	public static long connectTimeoutMs = 5000;

	/**
	 * 车辆位置轮询的间隔（毫秒）。页面恢复时设为 0 以立即请求，之后设为 5000。
	 */
	public static long socketTimeoutMs = 5000;

	/** 服务器返回的时间可能的格式 */
	private static final String[] DATE_TIME_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd" };

	private AppUtils() {
	}

	/**
	 * 同步 GET 请求，在非 UI 线程调用。超时按 HttpURLConnection 规则，0 表示不限时。
	 *
	 * @return UTF-8 解码的响应文本，失败时为 null
	 */
	public static String httpGet(String url, int connectTimeout, int readTimeout) {
		HttpTool http = new HttpTool(null);
		http.setTimeout(connectTimeout, readTimeout);
		// Decodes the returned bytes with the app-wide default encoding from NetConfig.
		return HttpTool.bytes2String(http.doGet(url, null), NetConfig.getDefaultEncoding());
	}

	public static boolean isNetworkAvailable(Context context) {
		return new NetworkState(context).isConnected();
	}

	/**
	 * @return 当前日期 yyyy-MM-dd
	 */
	public static String getCurrentDate() {
		return DateUtil.nowDate();
	}

	/**
	 * @return 当前时间 HH:mm
	 */
	public static String getCurrentTime() {
		return DateUtil.formatNow("HH:mm");
	}

	/**
	 * 补足两位，例如 5 为 "05"，12 为 "12"。
	 */
	public static String padTwoDigits(int value) {
		// Values 0 to 9 get a leading zero; 10 and above are printed as they are.
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * 保留一位小数，例如 8.04 为 "8.0"。
	 */
	public static String formatOneDecimal(double value) {
		// Locale.ROOT keeps the dot as decimal separator, so a device locale using commas still
		// yields "8.0", not "8,0".
		return String.format(Locale.ROOT, "%.1f", value);
	}

	/**
	 * 把服务器返回的时间统一成 yyyy-MM-dd HH:mm:ss，例如 "2014/5/6 8:03:01" 为
	 * "2014-05-06 08:03:01"，以便按文本排序和比较。不能识别的文本原样返回。
	 */
	public static String formatDateTime(String text) {
		Date date = parseDateTime(text);
		// Null input returns null, since parseDateTime returns null for it.
		return date == null ? text : DateUtil.formatDateTime(date);
	}

	/**
	 * 取服务器返回时间的日期部分 yyyy-MM-dd，例如 "2014/5/6 8:03:01" 为 "2014-05-06"。
	 * 不能识别的文本原样返回。
	 */
	public static String formatDate(String text) {
		Date date = parseDateTime(text);
		return date == null ? text : DateUtil.formatDate(date);
	}

	private static Date parseDateTime(String text) {
		if (text == null) {
			return null;
		}
		String value = text.trim();
		for (String format : DATE_TIME_FORMATS) {
			// A new formatter for each attempt, so no SimpleDateFormat instance is shared between
			// calls or threads.
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ROOT);
			// Strict parsing rejects values such as month 13 instead of rolling them into the next
			// year.
			sdf.setLenient(false);
			try {
				// 格式按从长到短排列，先匹配到的最完整；其后多余的文字（如毫秒）忽略
				return sdf.parse(value);
			} catch (ParseException e) {
				// 试下一个格式
			}
		}
		return null;
	}

	/**
	 * 把分钟数显示为时长，例如 "125" 为 "2小时5分"，"40" 为 "40分"。
	 * 不是数字或为负时显示 "-"。
	 */
	public static String formatHoursMinutes(String minutes) {
		long total;
		try {
			// Fractional minutes are rounded, e.g. "40.6" becomes 41; null or non-numeric text
			// throws and is caught, yielding "-".
			total = Math.round(Double.parseDouble(minutes.trim()));
		} catch (Exception e) {
			return "-";
		}
		if (total < 0) {
			return "-";
		}
		// Example: 125 gives 2 hours and 5 minutes; 60 gives "1小时0分" because minutes are always
		// shown once hours are.
		long hours = total / 60;
		long mins = total % 60;
		return hours > 0 ? hours + "小时" + mins + "分" : mins + "分";
	}
}
