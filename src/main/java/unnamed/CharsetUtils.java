/*
 * Converts byte arrays between named character sets by decoding them to a String and re-encoding
 * that String, and decodes bytes to strings. Each method returns null instead of throwing when the
 * input is null, a charset name is empty or unsupported, or decoding fails. convertToString feeds
 * the result of convertCharset into decodeBytes, so a null from the first step comes back as null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class CharsetUtils {

    private static final String TAG = CharsetUtils.class.getSimpleName();

    private static boolean isEmptyString(final String str) {
        return (str == null || str.length() <= 0);
    }

    /**
     * 转换编码
     * 
     * @param originValue   原始数据的字节数组
     * @param charsetOrigin 原始数据原来的编码
     * @param charsetNew    需要转成的编码
     * @return {@code byte[]} 符合新的编码类型的字节数组
     */
    public static byte[] convertCharset(final byte[] originValue, final String charsetOrigin, final String charsetNew) {
        byte[] result = null;
        if (originValue == null) {
            result = null;
        } else if (isEmptyString(charsetOrigin)) {
            result = null;
        } else if (isEmptyString(charsetNew)) {
            result = null;
        } else if (!Charset.isSupported(charsetOrigin)) {
            result = null;
        } else if (!Charset.isSupported(charsetNew)) {
            result = null;
        } else if (charsetOrigin.equalsIgnoreCase(charsetNew)) {
            // 编码格式相同，不需要转换
            result = originValue;
        } else {
            try {
                String stringOrigin;
                stringOrigin = new String(originValue, charsetOrigin);
                // Bytes that decode to an empty string yield null rather than an empty array, so
                // an empty input array also returns null when the charsets differ.
                if (isEmptyString(stringOrigin)) {
                    result = null;
                } else {
                    result = stringOrigin.getBytes(charsetNew);
                }
            } catch (UnsupportedEncodingException e) {
                // If this is thrown, the result stays null.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 转换编码
     * 
     * @param originValue   原始数据的字节数组
     * @param charsetOrigin 原始数据原来的编码
     * @param charsetNew    需要转成的编码
     * @return {@code String} 符合新的编码类型的字符串
     */
    public static String convertToString(final byte[] originValue, final String charsetOrigin, final String charsetNew) {
        // The bytes are encoded into charsetNew and then decoded with that same charset. The
        // String therefore matches a plain decode of the original bytes, except where charsetNew
        // cannot represent a character.
        return decodeBytes(convertCharset(originValue, charsetOrigin, charsetNew), charsetNew);
    }

    /**
     * 将字节数组转成字符串
     * 
     * @param bytes   字节数组
     * @param charset 字符串的编码
     */
    public static String decodeBytes(final byte[] bytes, final String charset) {
        String result = null;
        if (bytes == null || isEmptyString(charset)) {
            result = null;
        } else if (!Charset.isSupported(charset)) {
            result = null;
        } else {
            try {
                result = new String(bytes, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取系统默认编码
     */
    public static String defaultCharsetName() {
        // This name can be passed as either charset argument of the methods above.
        return Charset.defaultCharset().name();
    }

}
