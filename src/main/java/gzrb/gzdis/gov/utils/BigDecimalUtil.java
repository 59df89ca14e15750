package gzrb.gzdis.gov.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 类描述：BigDecimal工具类
 */
public class BigDecimalUtil {
    /**
     * 加法
     *
     * @param initial 初始化变量
     * @param values 变量数组
     * @return
     */
    public static BigDecimal add(BigDecimal initial, BigDecimal... values) {
        // Null initial and null items count as zero, so add(1.5, null, 2) gives 3.5; a null array
        // returns the initial value, or zero if that is null.
        BigDecimal result = initial;
        if (result == null) {
            result = new BigDecimal("0");
        }
        if (values != null) {
            for (BigDecimal item : values) {
                if (item == null) {
                    item = new BigDecimal("0");
                }
                result = result.add(item);
            }
        }
        return result;
    }

    /**
     * 减法
     *
     * @param initial 初始化变量
     * @param values 变量数组
     * @return
     */
    public static BigDecimal subtract(BigDecimal initial, BigDecimal... values) {
        // Items are subtracted left to right with nulls as zero: subtract(10, 3, null, 2.5) gives
        // 4.5.
        BigDecimal result = initial;
        if (result == null) {
            result = new BigDecimal("0");
        }
        if (values != null) {
            for (BigDecimal item : values) {
                if (item == null) {
                    item = new BigDecimal("0");
                }
                result = result.subtract(item);
            }
        }
        return result;
    }

    /**
     * 乘法
     *
     * @param dividend
     * @param divisor
     * @return
     */
    public static BigDecimal multiply(BigDecimal dividend, BigDecimal divisor) {
        // Either operand null gives zero, not null. The product is rounded half up to four places,
        // so 1.23456 × 1 gives 1.2346 and 2 × 3 gives 6.0000.
        BigDecimal result = BigDecimal.ZERO;
        if (dividend == null) {
            return result;
        }
        if (divisor == null) {
            return result;
        }
        result = dividend.multiply(divisor);
        result = result.setScale(4, BigDecimal.ROUND_HALF_UP);
        return result;
    }

    /**
     * 除法 保留4位小数点
     *
     * @param dividend 被除数（分子）
     * @param divisor  除数(分母)
     * @return
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        BigDecimal result = BigDecimal.ZERO;
        if (dividend == null) {
            return result;
        }
        if (divisor == null) {
            return result;
        }
        try {
            // The quotient is rounded half up to four places: 1 / 3 gives 0.3333 and 2 / 3 gives
            // 0.6667. Division by zero throws ArithmeticException, which is caught so that zero is
            // returned.
            result = dividend.divide(divisor, 4, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
        return result;
    }

    /**
     * String字符串转BigDecimal
     *
     * @param originAmt
     * @return
     */
    public static BigDecimal strToBigDecimal(String originAmt) {
        // Throws NumberFormatException for non-numeric text and NullPointerException for null.
        return new BigDecimal(originAmt);
    }

    /**
     * 比较大小
     *
     * @param value1
     * @param value2
     * @return 比较转化成BigDecimal BigDecimal.compareTo：返回int型，当this>val时，返回1；当this<val时，返回-1；
     * 当this==val时，返回0
     */
    public static int compare2StrNum(String value1, String value2) {
        BigDecimal first = new BigDecimal(value1);
        BigDecimal second = new BigDecimal(value2);
        // compareTo ignores scale, so "2.0" and "2" compare as equal (0).
        int status = first.compareTo(second); // 这里是大于直接返回1,等于返回0,小于返回-1
        return status;
    }

    /**
     * 移除末尾的零， 2.0 => 2; 2.10=>2.1; 2.100=>2.1;1.000=>1
     *
     * @param dividend
     * @return
     */
    public static BigDecimal stripTrailingZeros(BigDecimal dividend) {
        if (dividend == null) {
            return null;
        }
        // The result may use exponent form: 100 becomes 1E+2 when printed with toString.
        BigDecimal result = dividend.stripTrailingZeros();
        return result;
    }

    /**
     * 格式化输出,
     *
     * @param dividend
     * @return
     */
    public static String stripTrailingZerosFormat(BigDecimal dividend) {
        // Null input is shown as "0".
        return stripTrailingZerosFormat(dividend, "0");
    }

    /**
     * 格式化输出
     *
     * @param defaultString 默认值
     * @return
     */
    public static String stripTrailingZerosFormat(BigDecimal dividend, String defaultString) {
        if (dividend == null) {
            return defaultString;
        }
        // Trailing zeros are stripped and plain notation is kept: 2.10 gives "2.1", 100 gives "100".
        String formatVar = dividend.stripTrailingZeros().toPlainString();
        return formatVar;
    }

    /**
     * String转int
     *
     * @param str
     * @return
     */
    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * String转int
     *
     * @param str
     * @param defaultValue
     * @return
     */
    public static int toInt(String str, int defaultValue) {
        if (str == null)
            return defaultValue;
        try {
            // Only whole integers parse; "12.5", "" or values beyond the int range give the
            // default.
            return Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    /**
     * String转double
     *
     * @param str
     * @return
     */
    public static double toDouble(String str) {
        return toDouble(str, 0.0);
    }

    /**
     * String 转double
     *
     * @param str
     * @param defaultValue
     * @return
     */
    public static double toDouble(String str, double defaultValue) {
        if (str == null)
            return defaultValue;
        try {
            // Accepts decimals and exponent forms such as "1e3"; unparsable text gives the
            // default.
            return Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    /**
     * 转换金额显示的类型
     *
     * @param value
     * @return
     */
    public static String transAmtFormat(Object value) {
        DecimalFormat decimalFormat = null;
        // A null value becomes the text "null", which fails to parse and so formats as "0".
        String text = String.valueOf(value);
        double temp = toDouble(text, 0);
        // The "#" pattern drops the fraction using DecimalFormat's default half-even rounding: 2.5
        // gives "2", 3.5 gives "4" and 1234.6 gives "1235".
        decimalFormat = new DecimalFormat("#");
        String formatValue = null;
        formatValue = decimalFormat.format(temp);
        return formatValue;
    }

}
