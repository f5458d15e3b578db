/*
 * Static string checks: emptiness, whether a URL has a scheme, and the format of registration
 * input using precompiled regular expressions. Each validator returns false for null.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 字符串工具：空串、网址的判断，以及注册时账号、密码、手机号码的格式校验。
 */
public final class StringUtils {

	private static final String TAG = StringUtils.class.getSimpleName();

	/** 账号：字母、数字或下划线，4到20位。 */
	private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9_]{4,20}$");

	/** 密码：字母、数字或英文符号（不含空格），6到16位。 */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

	/** 手机号码：1开头的11位数字，可带+86或86前缀（本机号码常带前缀）。 */
	private static final Pattern PHONE_NUMBER = Pattern.compile("^(\\+?86)?1\\d{10}$");

	/**
	 * null或长度为0为空。
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	/**
	 * null、长度为0或只有空白字符为空白。
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() <= 0;
	}

	/**
	 * 带协议头（如http://）的是绝对地址，否则是相对服务器的地址。
	 */
	public static boolean isAbsoluteUrl(String url) {
		return !isEmpty(url) && url.matches("^[A-Za-z][A-Za-z0-9+.-]*://.*");
	}

	public static boolean isValidUserName(String userName) {
		return userName != null && USER_NAME.matcher(userName).matches();
	}

	public static boolean isValidPassword(String password) {
		// The range \x21-\x7E is printable ASCII from ! to ~. So "pass123" matches, while "pass
		// 123" and five-character input fail.
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isValidPhoneNumber(String phoneNumber) {
		// "+8613512345678", "8613512345678" and "13512345678" all match. "12345" fails.
		return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
	}
}
