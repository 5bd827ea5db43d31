/*
 * Hashtable of integer print settings plus lookup tables of size factors. putSetting boxes ints
 * and getSetting unboxes them, falling back to -1; the static constants supply the setting keys,
 * the layout box counts and the two fill orders. computePortraitSize and computeLandscapeSize pick
 * a factor from screen kind and box count, the portrait one only when distance is false and the
 * landscape one only when it is true, and return 0.0 otherwise.
 */
package com.tf.showviewer.print;

import java.util.Hashtable;

public class PrintAttributeMap extends Hashtable {
    
    /**
     * Key for the slide count; like every setting it is read back through getSetting, which casts
     * to Integer.
     */
    public static String SLIDE_COUNT_KEY = "SlideCount";
    
    /**
     * Layout values equal the slide boxes per sheet; SlidePrintable.computeGridSize maps 3 and 6
     * to the same grid, and any count with no case of its own, such as ONE_UP or TWO_UP, to a
     * single row (landscape) or column (portrait) of that many boxes.
     */
    public static int ONE_UP = 1;
    public static int TWO_UP = 2;
    public static int THREE_UP = 3;
    public static int FOUR_UP = 4;
    public static int SIX_UP = 6;
    public static int NINE_UP = 9;
    
    /**
     * Key paired with the ORDER_HORIZONTAL and ORDER_VERTICAL values below.
     */
    public static String SLIDE_ORDER_KEY = "SlideOrder";
    
    /**
     * With ORDER_VERTICAL, SlidePrintable fills layouts of four or more column by column. Any other
     * value fills rows.
     */
    public static int ORDER_HORIZONTAL = 0;
    public static int ORDER_VERTICAL = 1;
    
    /**
     * Portrait factors for normal screens, read by computePortraitSize; the _3 entry also serves
     * six boxes.
     */
    private static double PORTRAIT_1 = 2.54d;
    private static double PORTRAIT_2 = 1.8d;
    private static double PORTRAIT_4 = 2.35d;
    private static double PORTRAIT_3 = 1.8d;
    private static double PORTRAIT_9 = 2.3d;
    
    /**
     * Landscape factors for normal screens, read by computeLandscapeSize; three, four, six and
     * nine boxes share 1.90.
     */
    private static double LANDSCAPE_1 = 3.15d;
    private static double LANDSCAPE_2 = 3.15d;
    private static double LANDSCAPE_4 = 1.90d;
    private static double LANDSCAPE_3 = 1.90d;
    private static double LANDSCAPE_9 = 1.90d;
    
    /**
     * Portrait factors for wide screens; the _3 entry also serves six boxes.
     */
    private static double PORTRAIT_WIDE_1 = 1.8d;
    private static double PORTRAIT_WIDE_2 = 3.15d;
    private static double PORTRAIT_WIDE_4 = 1.3d;
    private static double PORTRAIT_WIDE_3 = 1.55d;
    private static double PORTRAIT_WIDE_9 = 1.3d;
    
    /**
     * Landscape factors for wide screens; every box count gets the same value.
     */
    private static double LANDSCAPE_WIDE_1 = 2.54d;
    private static double LANDSCAPE_WIDE_2 = 2.54d;
    private static double LANDSCAPE_WIDE_4 = 2.54d;
    private static double LANDSCAPE_WIDE_3 = 2.54d;
    private static double LANDSCAPE_WIDE_9 = 2.54d;
    
    /**
     * Boxing to Integer is what lets getSetting's cast succeed; an existing entry under the key is
     * replaced, and a null key throws, as Hashtable allows none.
     */
    public void putSetting(String key, int value) {
        put(key, new Integer(value));
    }
    
    public void removeSetting(String key) {
        remove(key);
    }
    
    /**
     * A missing key makes get return null so intValue throws, and a non-Integer value fails the
     * cast; either way the stack trace is printed and -1 comes back, which looks the same as a
     * stored -1.
     */
    public int getSetting(String key) {
        int num = -1;
        try {
            num = ((Integer) get(key)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }
    
    /**
     * Answers only when distance is false; distance true or a count outside 1, 2, 3, 4, 6 and 9
     * returns 0.0. Example: normal screen, no distance, six boxes gives PORTRAIT_3, 1.8.
     */
    public static double computePortraitSize(boolean isWideScreen, boolean distance, int boxCount) {
        double value = 0.0D;
        if (isWideScreen) { // wide screen
            if (!distance) {
                switch (boxCount) {
                    case 1:
                        value = PORTRAIT_WIDE_1;
                        break;
                    case 2:
                        value = PORTRAIT_WIDE_2;
                        break;
                    case 3:
                    case 6:
                        value = PORTRAIT_WIDE_3;
                        break;
                    case 4:
                        value = PORTRAIT_WIDE_4;
                        break;
                    case 9:
                        value = PORTRAIT_WIDE_9;
                        break;
                }
            }
        } else { // normal screen
            if (!distance) {
                switch (boxCount) {
                    case 1:
                        value = PORTRAIT_1;
                        break;
                    case 2:
                        value = PORTRAIT_2;
                        break;
                    case 3:
                    case 6:
                        value = PORTRAIT_3;
                        break;
                    case 4:
                        value = PORTRAIT_4;
                        break;
                    case 9:
                        value = PORTRAIT_9;
                        break;
                }
            }
        }
        return value;
    }
    
    
    /**
     * Answers only when distance is true, the reverse of computePortraitSize; distance false or an
     * unlisted count returns 0.0. Example: normal screen, distance, two boxes gives LANDSCAPE_2,
     * 3.15.
     */
    public static double computeLandscapeSize(boolean isWideScreen, boolean distance, int boxCount) {
        double value = 0.0D;
        if (isWideScreen) { // wide screen
            if (distance) {
                switch (boxCount) {
                    case 1:
                        value = LANDSCAPE_WIDE_1;
                        break;
                    case 2:
                        value = LANDSCAPE_WIDE_2;
                        break;
                    case 4:
                        value = LANDSCAPE_WIDE_4;
                        break;
                    case 3:
                    case 6:
                        value = LANDSCAPE_WIDE_3;
                        break;
                    case 9:
                        value = LANDSCAPE_WIDE_9;
                        break;
                }
            }
        } else { // normal screen
            if (distance) {
                switch (boxCount) {
                    case 1:
                        value = LANDSCAPE_1;
                        break;
                    case 2:
                        value = LANDSCAPE_2;
                        break;
                    case 3:
                    case 6:
                        value = LANDSCAPE_3;
                        break;
                    case 4:
                        value = LANDSCAPE_4;
                        break;
                    case 9:
                        value = LANDSCAPE_9;
                        break;
                }
            }
        }
        return value;
    }
    
}
