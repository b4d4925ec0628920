/*
 * Checks whether a string parses as a Java int: "-12" is true, while "1.5" and "3000000000"
 * (beyond int range) are false.
 */
package com.fenrenix.blaze.tools;

public class StringUtil {

    /**
     * 是否为整数（null、空串为false）
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
