/*
 * Two substring searches, each returning the index of the first occurrence of the pattern or -1,
 * with -1 also for an empty pattern. kmpSearch relies on jumpValues for the length of the longest
 * border of each matched prefix.
 */
package gzrb.gzdis.gov.utils;

/**
 * @PackageName: gzrb.gzdis.gov.utils
 * @Description: 字符串查找算法
 */


public class SearchArithmeticUtils {

    // 暴力匹配算法
    public static int boLiSearch(String originText,String text2Search) {

        char[] origin = originText.toCharArray();
        char[] pattern = text2Search.toCharArray();

        //获取下标
        int i = 0;
        int j = 0;

        int o_length = origin.length;
        int p_length = pattern.length;

        int olength = origin.length;
        int p1length = pattern.length;

        int retValue = -1;

        while (i < o_length && j < p_length) {

            if (origin[i] != pattern[j]) {//字符不匹配，下标重置
                // On a mismatch, i moves back to one past where this attempt started: for "aab"
                // and "ab", the mismatch at i=1 restarts at i=1, and the match is then found at 1.
                i = i - j + 1;
                j = 0;
            } else {
                i++;
                j++;
            }
            if (j == p1length) {

                retValue = i - j;
                break;
            }
        }

        return retValue;
    }

    // KMP算法
    public static int kmpSearch(String originText, String pattern) {
        char[] origin = originText.toCharArray();
        char[] search = pattern.toCharArray();

        int i = 0;
        int j = 0;
        int[] support = jumpValues(pattern);

        while (i < origin.length && j < search.length) {
            if (origin[i] == search[j]) {
                i++;
                j++;
            } else {
                int si = i - j; //si为原始字符串中匹配时第一个元素的下标:i-j

                //offset为移位的位数  j-1为失败时跳转的下标
                int offset = (j - support[(j == 0 ? 0 : j - 1)]) == 0 ? 1 : (j - support[(j == 0 ? 0 : j - 1)]);
                si += offset;
                i = si + support[(j == 0 ? 0 : j - 1)];
                j = support[(j == 0 ? 0 : j - 1)];
            }
            if (j == search.length) {
                return i - j;//找到子串返回--位置
            }
        }
        return -1;
    }

    public static int[] jumpValues(String originText) {
        char[] p = originText.toCharArray();
        int[] next = new int[p.length];
        int pl = p.length;
        // next[i] holds the length of the longest proper prefix of p[0..i] that is also its
        // suffix, found by trying every length; for "abab" the result is [0,0,1,2].
        for (int i = 1; i < pl; i++) {
            for (int j = 0; j < i; j++) {
                int k = 0;
                int b = i - j;
                while (k <= j && p[k] == p[b]) {
                    k++;
                    b++;
                }
                k--;
                // Lengths are tried in ascending order, so the largest matching border is the one
                // kept.
                if (k == j) {
                    next[i] = j + 1;
                }
            }
        }
        return next;
    }

}
