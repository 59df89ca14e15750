/*
 * Validates and extracts text with regular expressions: number and letter checks, digit
 * extraction, URL and line-break tests, and phone-number masking. Each check compiles its pattern
 * on every call and holds no state. Most validators return false for empty input before matching,
 * then delegate to isMatch, which requires the whole input to match.
 */
package gzrb.gzdis.gov.utils;

import com.jaydenxiao.common.commonutils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:正则相关的工具类
 */

public class RegexValidateUtil {

    /**
     * Accepts exactly 11 ASCII digits starting with 1, e.g. "13800000000" true, "+8613800000000"
     * false; phoneNumber must be non-null, because Pattern.matcher rejects null.
     */
    public static boolean phoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        String expression = "^1[0-9]{10}$";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }


    /**
     * Covers the CJK Unified Ideographs block and the compatibility ideographs from F900 to FA2D.
     */
    public static final String REG_CHINESE = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";

    public static final String REG_NUMBER_TEXT = "^([0-9]+)$";

    /**
     * Unanchored and matches a single character; under isMatch it accepts exactly one digit or one
     * dot.
     */
    public static final String REG_POINT_NUMBER = "[\\d.]";

    /**
     * Optional minus, an integer part without leading zeros, optional fraction: "-0.5" and "12"
     * match, "01" and "+1" do not.
     */
    public static final String REG_NUMBER_ALL = "^((-)?(([0-9])|([1-9][0-9]+))(\\.([0-9]+))?)$";

    //非负整数[正整数 + 0]
    public static final String REG_INTEGER_WITH_ZERO_POS = "^(([0-9])|([1-9]([0-9]+)))$";

    //带负数整数[+-正整数, 0]
    public static final String REG_NUMBER_WITH_ZERO = "^((-)?(([0-9])|([1-9]([0-9]+))))$";

    /**
     * Needs a dot followed by digits: ".5" and "-1.25" match, "5." and "5" do not.
     */
    public static final String REG_FLOAT = "^([+-]?)\\d*\\.\\d+$";

    /**
     * Same as REG_FLOAT but the dot is optional, so "5" also matches.
     */
    public static final String REG_NUMBER = "^([+-]?)\\d*\\.?\\d+$";

    public static final String REG_INTEGER_POS = "^[1-9]\\d*$";

    /**
     * Zero is excluded: "-7" matches, "0" and "-0" do not.
     */
    public static final String REG_INTEGER = "^-?[1-9]\\d*$";

    /**
     * The anchors sit on different alternatives, but isMatch demands a full match anyway: "1." and
     * "1.5" match the first alternative, "0.05" the second.
     */
    public static final String REG_FLOAT_POS = "^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$";

    // = = = = = = = = = = = = = = = = = = = = 正则通用方法 = = = = = = = = = = = = = = = = = = = =
    /**
     * regex 验证字符串是否完整匹配正则 是true 否false
     *
     * @param regex
     * @param input 需要验证的字符串
     * @return 是true 否false
     */
    public static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches tests the entire input, so patterns without ^ and $ still behave as
        // anchored.
        return Pattern.matches(regex, input);
    }


    /**
     * 是否是大写字母
     *
     * @return
     */
    public static boolean isUpperCase(String value) {
        if (StringUtils.isEmpty(value)) return false;

        // Exactly one character: "A" is true, "AB" is false.
        String regex = "^[A-Z]$";
        return isMatch(regex, value);
    }

    /**
     * 是否是小写字母
     *
     * @param value
     * @return
     */
    public static boolean isLowercase(String value) {

        if (StringUtils.isEmpty(value)) return false;

        String regex = "^[a-z]$";
        return isMatch(regex, value);
    }


    /**
     * 检查字符串的非负整数正则校验
     *
     * @param value
     * @return
     */
    public static boolean isNumberText(String value) {
        if (StringUtils.isEmpty(value)) return false;

        // Digits only with leading zeros allowed, so "007" passes and "-7" fails.
        return isNumberText(value, REG_NUMBER_TEXT);
    }

    /**
     * regex 检查字符串判断是否是自定义正则表达式
     *
     * @param value
     * @param regex
     * @return
     */
    public static boolean isNumberText(String value, String regex) {
        if (StringUtils.isEmpty(value)) return false;

        return isMatch(regex, value);
    }

    /**
     * 是否是带的数字或小数点
     *
     * @param value
     * @return
     */
    public static boolean isRegPointNumberText(String value) {

        if (StringUtils.isEmpty(value)) return false;

        String regex = REG_POINT_NUMBER;
        return isMatch(regex, value);
    }

    /**
     * 是否是合法的数字字符串 或小数字符串
     *
     * @param value
     * @return
     */
    public static boolean isNumberAll(String value) {

        if (StringUtils.isEmpty(value)) return false;

        String regex = REG_NUMBER_ALL;
        return isMatch(regex, value);
    }

    /**
     * 是否是 非负整数[正整数 + 0] 字符串
     *
     * @param value
     * @return
     */
    public static boolean isIntegerWithZeroPos(String value) {

        if (StringUtils.isEmpty(value)) return false;

        String regex = REG_INTEGER_WITH_ZERO_POS;
        return isMatch(regex, value);
    }

    /**
     * 是否是带负数整数[+-正整数,0] 字符串
     *
     * @param value
     * @return
     */
    public static boolean isIntegerWithZero(String value) {

        if (StringUtils.isEmpty(value)) return false;

        String regex = REG_NUMBER_WITH_ZERO;
        return isMatch(regex, value);
    }


    // =============================================== 特殊业务 ==========================================================


    /**
     * 返回非负整数字字符串  负数没资格有
     *
     * @param strings
     * @return
     */
    public static String getNumberText(String strings) {

        return getNumberText(strings, "");
    }


    /**
     * 返回非负整数字字符串  负数没资格有
     *
     * @param strings
     * @param defaultText
     * @return
     */
    public static String getNumberText(String strings, String defaultText) {

        if (StringUtils.isBlank(strings)) return defaultText;

        StringBuffer sbResult = new StringBuffer("");
        // Splits the string into single characters; each one is kept only if it is a digit, e.g.
        // "a1-2b" gives "12", so a minus sign is dropped.
        String[] stringArr = strings.split("");
        String cell;
        for (String s : stringArr) {
            cell = s;
            if (!StringUtils.isBlank(cell) && isNumberText(cell)) {
                sbResult.append(cell);
            }
        }
        String result = sbResult.toString();
        // A non-blank input with no digits returns "", not defaultText.
        return result;
    }

    /**
     * 通过正则除去字符串中的非数字字符
     *
     * @param strings
     * @return
     */
    public static String getNumberTextFast(String strings){
        if (StringUtils.isBlank(strings)) return "";

        // \D removes every character outside ASCII 0-9, giving the same digits as getNumberText; a
        // blank input returns "".
        return strings.replaceAll("\\D", "");
    }

    public static String getRegPointNumberText(String strings) {

        return getRegPointNumberText(strings, "");
    }

    public static String getRegPointNumberText(String strings, String defaultText) {

        if (StringUtils.isBlank(strings)) return defaultText;

        StringBuffer sbResult = new StringBuffer("");
        String[] stringArr = strings.split("");
        String cell;
        for (String s : stringArr) {
            cell = s;
            // Keeps digits and dots in their order, e.g. "v1.2.3" gives "1.2.3".
            if (!StringUtils.isBlank(cell) && isRegPointNumberText(cell)) {
                sbResult.append(cell);
            }
        }
        String result = sbResult.toString();
        return result;
    }


    /**
     * @param url 截取是否包含请求参数
     */
    public static boolean hasParameters(String url) {
        // True when a "?" appears anywhere, even with nothing after it, e.g. "a/b?" is true; url
        // must be non-null.
        Pattern compile = Pattern.compile("\\?.*$");

        Matcher matcher = compile.matcher(url);

        return matcher.find();
    }

    /**
     * 从字符串中截取中间的文本(通过正则表达式)
     * @param regex1
     * @param regex2
     * @param originText
     * @return
     */
    public static String extractContentBetweenHashes(String regex1,String regex2, String originText) {
        // (.*?) 非贪婪匹配之间的任意字符
        Pattern pattern = Pattern.compile(regex1+"(.*?)"+regex2);
        // regex1 and regex2 are regular expressions, not literal text; for "#" and "#" on "a#b#c"
        // the result is "b". Without DOTALL, markers on different lines are not found, and no
        // match returns null.
        Matcher matcher = pattern.matcher(originText);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * 隐藏手机号的中间四位
     */
    public static String processPhoneNumber(String str) {
        if(StringUtils.isBlank(str)) return str;
        // A blank input comes back unchanged, and any string containing "*" is treated as already
        // masked.
        return isMasked(str) ? str : maskPhoneNumber(str);
    }

    public static boolean isMasked(String str) {
        return str.contains("*");
    }

    public static String maskPhoneNumber(String str) {
        // Keeps the first 3 and last 4 characters: "13812345678" becomes "138****5678"; input
        // shorter than 3 characters throws StringIndexOutOfBoundsException.
        return str.substring(0,3) + "****" + str.substring(str.length() - 4);
    }

    /**
     * ^urlPrefix.*   模糊匹配字符串是否包括指定前缀
     * ^ 表示匹配字符串的开头
     * urlPrefix 是指定前缀的字符串
     * .* 用于匹配任意数量的字符
     * @param text
     * @param urlPrefix
     * @return
     */
    public static boolean isMatchPrefixTarget(String text,String urlPrefix){
        if(StringUtils.isBlank(text))return false;
        // urlPrefix is inserted as regex text, so a dot in it matches any character; find with ^
        // works as a prefix test.
        Pattern pattern = Pattern.compile("^"+ urlPrefix +".*");
        Matcher matcher = pattern.matcher(text);
        boolean result = false;
        if(matcher.find())result = true;
        return  result;
    }

    public static boolean matcherNumberWithinStr(String number,String str ) {
        if(StringUtils.isBlank(number))return false;
        // number must stand alone between the start or "-" and "-" or the end: "3" is found in
        // "1-3-5" but not in "13-5"; number is also treated as a regex.
        Pattern pattern = Pattern.compile("(?<=^|-)("+ number +")(?=-|$)");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * 判断字符串中是否包含一个或者多个换行符或者回车符号
     * @return
     */

    public static boolean containsOneOrMoreNewlines(String str){
       // \R matches any line break, including \r\n and \r, and (?s) lets .* cross lines, so a
       // break anywhere returns true.
       return str.matches("(?s).*\\R+.*");
    }


    public static boolean containsTyxwModuleName(String str){
        // Finds the package name only as a whole path segment: "/data/gzrb.gzdis.gov/files" and
        // "/x/gzrb.gzdis.gov" match, "/x/gzrb.gzdis.gov.debug" does not.
        Pattern pattern = Pattern.compile("(?<=\\/)gzrb\\.gzdis\\.gov(?=\\/|$)");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }





}
