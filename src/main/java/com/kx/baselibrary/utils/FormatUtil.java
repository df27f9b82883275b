package com.kx.baselibrary.utils;

/**
 * Display forms of values the server sends.
 */
public class FormatUtil {

    /**
     * "20150607" becomes "2015-06-07"; other values are shown as given, null as "".
     */
    public static String formatBirthday(String birth) {
        if (birth == null) {
            return "";
        }
        if (birth.matches("\\d{8}")) {
            return birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6);
        }
        return birth;
    }
}
