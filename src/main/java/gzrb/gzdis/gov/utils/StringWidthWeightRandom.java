/*
 * Builds a random string of charNum characters drawn uniformly from a digit table or a
 * digit-plus-lowercase table. It redraws the whole string until the string holds at least two
 * digits.
 */
package gzrb.gzdis.gov.utils;

/**随机字符串（含英文字母）
字母和数字结合在一条字符串中取，并保证数字至少两个
 */
public class StringWidthWeightRandom {
    public static String createRandom(boolean isNumber,int charNum) {
        String strTable = isNumber?"1234567890":"1234567890abcdefghijkmnpqrstuvwxyz";
        int len = strTable.length();
        // bDone stays true while another draw is needed and turns false once a string has two or
        // more digits, so charNum must be at least 2 for any draw to pass.
        boolean bDone = true;
        String result;
        do {
            result = "";
            int number = 0;
            for (int i = 0; i < charNum; i++) {
                // Math.random() is below 1, so floor(random * len) always falls in 0..len-1.
                int charPos =(int) Math.floor(Math.random() * len);
                char character = strTable.charAt(charPos);
                if ('0'<=character&&character<='9'){
                    number++;
                }

                result += strTable.charAt(charPos);
            }

            if (number >= 2) bDone = false;
        } while (bDone);
        return result;
    }
}
