/*
 * Static helpers that build HTML fragments for Html.fromHtml, and that format distances as text
 * with Chinese kilometre or metre suffixes. None of them share state.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;

@Deprecated
public final class DisplayUtils {
    
    public static Spanned toSpanned(final String text) {
        if (text == null) {
            return null;
        } else {
            // Newlines become <br /> first, because HTML parsing would otherwise collapse them
            // into spaces.
            return Html.fromHtml(text.replace("\n", "<br />"));
        }
    }
    
    /**
     * 转换颜色
     * @param text 源字符串
     * @param color 颜色值  格式：“#cd051e”
     * @return HTML格式的String类型数据
     */
    public static String wrapWithColor(final String text, final String color) {
        StringBuffer sb = new StringBuffer();
        // Text and color are inserted as given, so any markup characters in them become part of
        // the HTML.
        sb.append("<font color=").append(color).append(">").append(text).append("</font>");
        return sb.toString();
    }
    
    /**
     * 对齐
     */
    public static String indent() {
        final int indentCount = 3;  // 距离左边的缩进格式
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < indentCount; i++) { 
            result.append("&nbsp;");
        }
        return result.toString();
    }
    
    /**
     * 格式化距离
     * @param distance  距离原始数据，单位 m
     */
    public static String formatDistance(final int distance) {
        final int TenThousandMetres = 10000;
        final int OneThousandMetres = 1000;
        final int Hundred = 100;
        int result;
        String suffix;
        // Over 10000 m the distance is shown in whole kilometres, truncated: 12345 gives 12公里.
        if (distance > TenThousandMetres) {
            result = distance / OneThousandMetres;
            suffix = result + "公里";
        } else if (distance > OneThousandMetres) {
            DecimalFormat df = new DecimalFormat("##0.0");
            String Unit = "公里";
            suffix = df.format(distance / (float) OneThousandMetres) + Unit;
        } else if (distance > Hundred) {
            // From 101 to 1000 m it is rounded down to a multiple of 50: 173 gives 150米.
            result = distance / 50 * 50;
            suffix = result + "米";
        } else {
            // Up to 100 m it is rounded down to tens with 10 as the floor, so 7 and 0 both give
            // 10米. Negative values also land here: -25 gives -20米.
            result = (int) distance / 10 * 10;
            if (result == 0) {
                result = 10;
            }
            suffix = result + "米";
        }
        return suffix;
    }
    
    public static boolean isBlank(final String text) {
        // Whitespace-only text counts as blank, since trim strips leading and trailing spaces and
        // control characters.
        return (text == null || text.trim().length() == 0);
    }
    
}
