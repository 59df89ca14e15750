/*
 * Parses a text of four "name:valuep" entries into four public static String fields that any
 * caller can read afterwards. State is shared, so each call overwrites the previous result, and a
 * value whose "p" is never found keeps its old content.
 */
package gzrb.gzdis.gov.utils;

public class ScanWorker {
    public static String left;
    public static String top;
    public static String width;
    public static String height;


    // 依次取出每个冒号之后、字母p之前的数值，顺序为宽、高、左、上
    public static void pointlistInit(String pointlist) {
        String widthRight = null;
        String widthRest = null;
        String heightRight = null;
        String heightRest = null;
        String leftRight = null;
        String leftRest = null;
        String topRight = null;


        // Everything after the first colon; the input must contain one, or the next loop fails on
        // null.
        for (int i = 0; i < pointlist.length(); i++) {
            if (pointlist.substring(i, i + 1).equals(":")) {
                widthRight = pointlist.substring(i + 1, pointlist.length());
                break;
            }
        }
        for (int i = 0; i < widthRight.length(); i++) {
            if (widthRight.substring(i, i + 1).equals("p")) {
                // The value is all text between the colon and the first "p", kept as a String,
                // e.g. "w:12.5px h:3px l:0px t:9px" gives width "12.5".
                width = widthRight.substring(0, i);
                widthRest = widthRight.substring(i + 1, widthRight.length());
                break;
            }
        }
        // The search resumes after that "p", so each later colon belongs to the next value.
        for (int i = 0; i < widthRest.length(); i++) {
            if (widthRest.substring(i, i + 1).equals(":")) {
                heightRight = widthRest.substring(i + 1, widthRest.length());
                break;
            }
        }
        for (int i = 0; i < heightRight.length(); i++) {
            if (heightRight.substring(i, i + 1).equals("p")) {
                height = heightRight.substring(0, i);
                heightRest = heightRight.substring(i + 1, heightRight.length());
                break;
            }
        }


        for (int i = 0; i < heightRest.length(); i++) {
            if (heightRest.substring(i, i + 1).equals(":")) {
                leftRight = heightRest.substring(i + 1, heightRest.length());
                break;
            }
        }

        for (int i = 0; i < leftRight.length(); i++) {
            if (leftRight.substring(i, i + 1).equals("p")) {
                left = leftRight.substring(0, i);
                leftRest = leftRight.substring(i + 1, leftRight.length());
                break;
            }
        }

        for (int i = 0; i < leftRest.length(); i++) {
            if (leftRest.substring(i, i + 1).equals(":")) {
                topRight = leftRest.substring(i + 1, leftRest.length());
                break;
            }
        }

        // No text after the last "p" is read.
        for (int i = 0; i < topRight.length(); i++) {
            if (topRight.substring(i, i + 1).equals("p")) {
                top = topRight.substring(0, i);
                break;
            }
        }

    }
}
