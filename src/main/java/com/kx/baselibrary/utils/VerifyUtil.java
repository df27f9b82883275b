package com.kx.baselibrary.utils;

/**
 * Input rules of the login and register forms.
 */
public class VerifyUtil {

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9, e.g. 13800138000.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean verifyPhoneNumberAndSmsCode(String phone, String code, int codeLen) {
        return isPhoneNumber(phone) && code != null && code.length() == codeLen;
    }

    /**
     * Enables the login button: 11 characters of account and a password of 6 or more. The number
     * format itself is checked when the button is pressed.
     */
    public static boolean canDoLogin(String phone, String password) {
        return phone != null && phone.length() == 11 && password != null && password.length() >= 6;
    }
}
