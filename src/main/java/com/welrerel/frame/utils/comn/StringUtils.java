/*
 * Static helpers for strings: blank checks, regex format tests, phone clean-up, lenient number
 * parsing, hex conversion, BigDecimal arithmetic returned as text, URL query parsing and time
 * formatting. The format tests first reject blank input through isEmpty, so their patterns never
 * see null or whitespace-only text.
 */
package com.welrerel.frame.utils.comn;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 字符处理工具类
 */
public class StringUtils {

    /**
     * 是否为空
     */
    public static boolean isEmpty(String input) {
        // Returns true for null, empty and whitespace-only text, and false as soon as a non-blank
        // character is found.
        if (input == null || "".equals(input.trim()) || input.trim().length() == 0)
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumber(String str) {
        if (isEmpty(str))
            return false;

        // matches() needs the whole string to fit, so "12a" fails. Blank input is rejected first,
        // so at least one ASCII digit is required.
        return number.matcher(str).matches();
    }

    public static boolean isNumberAndPoint(String str) {
        if (isEmpty(str))
            return false;

        // Digits and dots may come in any order and number, so "1.2.3" and "." both match.
        return numberAndPoint.matcher(str).matches();
    }

    public static boolean isNumberAndLetter(String str) {
        if (isEmpty(str))
            return false;
        // Underscore is accepted along with ASCII letters and digits.
        return numberAndLetter.matcher(str).matches();
    }

    public static boolean isChinese(String str) {
        if (isEmpty(str))
            return false;
        // Every character must lie between U+4E00 and U+9FA5.
        return chinese.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        if (isEmpty(str))
            return false;
        return email.matcher(str).matches();
    }

    public static boolean isPhone(String str) {
        if (isEmpty(str))
            return false;
        // With matches(), this means exactly eleven digits and nothing else.
        return phone.matcher(str).matches();
    }

    /**
     * 返回格式化后的手机号码
     */
    public static String formatChinaPhone(String phone) {
        // Blank or null input comes back unchanged. For example, "+86 138-0000-0000" loses its
        // spaces and dashes, then its prefix, giving "13800000000".
        if (!isEmpty(phone)) {
            // 将号码中的全角空格替换掉
            phone = phone.replaceAll("　", "");
            // 将号码中的半角空格替换掉
            phone = phone.replaceAll(" ", "");
            // 将号码中的-替换掉
            phone = phone.replaceAll("\\-", "");
            // 类似于+86或0086这样的前缀清除掉
            if (phone.startsWith("+86")) {
                phone = phone.substring("+86".length());
            }
            // +86 is checked before 0086, and each is stripped at most once.
            if (phone.startsWith("0086")) {
                phone = phone.substring("0086".length());
            }
        }

        return phone;
    }

    public static int toInt(String t, int def) {
        try {
            // Any parse failure, including null or "12.5", leaves def as the result.
            def = Integer.parseInt(t);
        } catch (Exception e) {
        }
        return def;
    }

    public static int toInt(Object obj) {
        // Uses toString, so Integer 5 gives 5, but Double 5.0 gives "5.0", which fails to parse
        // and yields 0.
        return (obj != null) ? toInt(obj.toString(), 0) : 0;
    }

    public static long toLong(String obj) {
        long ret = 0l;
        try {
            // Unparsable or null text yields 0.
            ret = Long.parseLong(obj);
        } catch (Exception e) {
        }
        return ret;
    }

    public static double toDouble(String obj) {
        double ret = 0d;
        try {
            ret = Double.parseDouble(obj);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 将字符转为布尔值
     */
    public static boolean toBool(String b) {
        boolean result = false;
        try {
            // parseBoolean gives true only for "true" in any letter case; everything else, null
            // included, gives false.
            result = Boolean.parseBoolean(b);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将一个byte数组转换成一个16进制的字符串
     */
    public final static String byteArrayToHexString(byte[] data) {
        int value;
        StringBuilder sb = new StringBuilder(data.length * 2);

        for (byte b : data) {
            // Masking with 0xff turns a negative byte into 0..255, and values under 16 get a
            // leading zero, so each byte takes two characters: {0x0A, (byte) 0xFF} becomes "0AFF".
            value = b & 0xff;
            if (value < 16)
                sb.append('0');
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * 将一个16进制的字符串转换成一个byte数组
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] d = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Expects an even-length string of hex digits. Each pair forms one byte, with the high
            // digit shifted left four bits: "0AFF" gives 10 and -1.
            d[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return d;
    }

    /**
     * 返回当前系统的行分割符
     */
    public static String getLineSeparator() {
        return System.getProperty("line.separator");
    }

    /**
     * 判断两个参数是否相等
     */
    public static boolean isEqual(String arg1, String arg2) {
        // Two nulls count as equal; one null against a value does not.
        return arg1 == null && arg2 == null || arg1 != null && arg1.equals(arg2) || arg2 != null && arg2.equals(arg1);
    }

    /**
     * 获取不为空的字符串，当原字符串为空时返回空字符串
     */
    public static String getNotEmptyStr(String str) {
        return str == null ? "" : str;
    }

    // 下面是数字转换方法
    /**
     * 根据数字位数四舍五入,默认ROUND_HALF_UP
     */
    public static String add(int digit, String... ss) {
        // Starts from zero, so no arguments give 0 at the requested scale. For example, add(2,
        // "1.005", "2") sums to 3.005 and rounds half up to "3.01". Each string must be a valid
        // decimal, or BigDecimal throws NumberFormatException.
        BigDecimal b = new BigDecimal(0);
        for (String s : ss) {
            b = b.add(new BigDecimal(s));

        }
        return b.setScale(digit, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 根据数字位数四舍五入,默认ROUND_HALF_UP
     */

    public static String subtract(int digit, String s1, String s2) {
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        return b1.subtract(b2).setScale(digit, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 根据数字位数四舍五入,默认ROUND_HALF_UP
     */
    public static String multiply(int digit, String... ss) {
        // Starts from one, so no arguments give 1 at the requested scale, for example "1.00" for
        // two digits.
        BigDecimal b = new BigDecimal(1);
        for (String s : ss) {
            b = b.multiply(new BigDecimal(s));
        }
        return b.setScale(digit, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 根据数字位数四舍五入,默认ROUND_HALF_UP
     */
    public static String divide(int digit, String s1, String s2) {
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // Rounds during the division at the given scale, so divide(2, "1", "3") gives "0.33". A
        // zero divisor throws ArithmeticException.
        return b1.divide(b2, digit, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String divide(int digit, int s1, int s2) {
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        return b1.divide(b2, digit, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 四舍五入获取整数
     */
    public static String getIntString(String str) {
        // Half-up rounds a tie away from zero: "2.5" gives "3" and "-2.5" gives "-3".
        return new BigDecimal(str).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 比较两个数字的大小 1代表大于，0代表等于，-1代表小于
     */
    public static int compareNum(String s1, String s2) {
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // compareTo ignores scale, so "1.0" and "1" compare as 0.
        return b1.compareTo(b2);
    }

    /**
     * 是否为负数
     */
    public static boolean isNegativeNum(String num) {
        return compareNum(num, "0") < 0;
    }

    /**
     * 是否为正数
     */
    public static boolean isPositiveNum(String num) {
        return compareNum(num, "0") > 0;
    }

    /**
     * 判断是否等于0
     */
    public static boolean isZero(String num) {
        return compareNum(num, "0") == 0;
    }

    /**
     * 去掉正数/负数的小数位，直接舍去
     */
    public static int quzheng(String num) {
        return (int) toDouble(num);
    }

    /**
     * 去掉小数位，直接舍去，且结果是绝对值
     */
    public static int quzhengAbs(String num) {
        // For example, "-3.7" gives 3.
        return Math.abs((int) toDouble(num));
    }

    /**
     * 解析URI中的参数，主要用于URI跳转中的URL字符串解析
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = null;
        if (!isEmpty(url)) {
            URI uri = null;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                return params;
            }

            List<NameValuePair> nameValues = URLEncodedUtils.parse(uri, "UTF-8");
            if (nameValues != null) {
                params = new HashMap<String, String>(5);
                for (NameValuePair nameValuePair : nameValues) {
                    params.put(nameValuePair.getName(), nameValuePair.getValue());
                }
            }
        }
        return params;
    }

    // 格式化数字保留两位小数点
    public static String DecimalFormatRetainTwo(float num) {
        // "#.##" rounds to at most two decimals and drops trailing zeros, so 1.50 prints as "1.5"
        // and 2.00 as "2", using the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(num);
    }

    // 分转元
    public static String pennyToDollar(int num) {
        // Divides cents by 100: 1234 gives "12.34" and 1200 gives "12".
        return DecimalFormatRetainTwo(num / 100F);
    }

    /**
     * 将秒数转为时间（格式xx:xx:xx，超过一天时带天数前缀）
     */
    public static String formatTime(long second) {
        // The day and hour fields appear only once the total reaches them; minutes and seconds
        // always show, each padded to two digits. For example, 90061 gives 1 day with 3661 left
        // over, so "01天01:01:01"; 59 gives "00:59".
        StringBuilder sb = new StringBuilder();
        // 86400 = 60 * 60 * 24
        if (second >= 86400L) {
            long y = second / 86400L;
            if (y == 0)
                sb.append("00");
            else if (y > 0 && y < 10L)
                sb.append("0").append(y);
            else if (y >= 10L)
                sb.append(y);
            sb.append("天");
        }
        // 3600 = 60 * 60
        if (second >= 3600L) {
            // Taking the remainder by 86400 first keeps hours under 24 when days are shown.
            long h = second % 86400L / 3600L;
            if (h == 0)
                sb.append("00");
            else if (h > 0 && h < 10L)
                sb.append("0").append(h);
            else if (h >= 10L)
                sb.append(h);
            sb.append(":");
        }
        long m = second % 3600L / 60L;
        if (m == 0)
            sb.append("00");
        else if (m > 0 && m < 10L)
            sb.append("0").append(m);
        else if (m >= 10L)
            sb.append(m);
        sb.append(":");
        long s = second % 60L;
        if (s == 0)
            sb.append("00");
        else if (s > 0 && s < 10L)
            sb.append("0").append(s);
        else if (s >= 10L)
            sb.append(s);
        return sb.toString();
    }

    private static final Pattern email = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final Pattern phone = Pattern.compile("^[\\d]{11}");

    private static final Pattern number = Pattern.compile("^[\\d]*$");

    private static final Pattern numberAndPoint = Pattern.compile("^[\\d.]*$");

    private static final Pattern numberAndLetter = Pattern.compile("[0-9a-zA-Z_]*");

    private static final Pattern chinese = Pattern.compile("[\u4E00-\u9FA5]+");
}
