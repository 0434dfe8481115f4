package com.caltevex.ticketapp.util;

import java.util.regex.Pattern;

public class ValidateUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // Hong Kong and Macau: 8 digits; Taiwan: 09 and 8 digits; each with or without its area code.
    private static final Pattern GAT_PHONE = Pattern.compile("^(\\+?(00?)?)?((852|853)?[5689]\\d{7}|(886)?0?9\\d{8})$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MONEY = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ENGLISH_NAME = Pattern.compile("^[A-Za-z]+([ .·][A-Za-z]+)*$");
    private static final Pattern PASSPORT_NUMBER = Pattern.compile("^[A-Za-z0-9()（）]{5,20}$");
    private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
    private static final String ID_CHECK_CODES = "10X98765432";

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** A contact phone: a mainland mobile or a Hong Kong, Macau or Taiwan number. */
    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone) || isGatPhone(phone);
    }

    /** Hong Kong, Macau or Taiwan number; such users also give an e-mail address. */
    public static boolean isGatPhone(String phone) {
        return phone != null && GAT_PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isHkMoTwPhone(String phone) {
        return isGatPhone(phone);
    }

    public static boolean needsEmail(String phone) {
        return isGatPhone(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** 15 digits, or 17 digits and the check code of GB 11643 (the last may be X). */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    /** Length from min to max inclusive. */
    public static boolean checkLength(String text, int min, int max) {
        return text != null && text.length() >= min && text.length() <= max;
    }

    public static boolean isDigitsOnly(String text) {
        return text != null && text.matches("^\\d+$");
    }

    public static boolean isLettersOnly(String text) {
        return text != null && text.matches("^[A-Za-z]+$");
    }

    /** An amount of money: digits with at most two decimals. */
    public static boolean isValidAmount(String money) {
        return money != null && MONEY.matcher(money).matches();
    }

    /** A Chinese or an English name. */
    public static boolean isValidName(String name) {
        return isValidIdCardName(name) || isValidPassportName(name);
    }

    /** The user's own name, by the edit screen's rules: 2-10 Chinese or 2-20 Latin characters, not mixed. */
    public static boolean isValidUserName(String name) {
        return isValidIdCardName(name) ? checkLength(name, 2, 10) : isValidPassportName(name) && checkLength(name, 2, 20);
    }

    /** Chinese characters, parts of a minority name joined by a middle dot. */
    public static boolean isValidIdCardName(String name) {
        return name != null && CHINESE_NAME.matcher(name).matches();
    }

    /** Latin letters, words joined by a space or dot. */
    public static boolean isValidPassportName(String name) {
        return name != null && ENGLISH_NAME.matcher(name).matches();
    }

    public static boolean isValidPassportNumber(String number) {
        return number != null && PASSPORT_NUMBER.matcher(number).matches();
    }

    public static boolean containsNoSpecialChars(String text) {
        return StringUtils.hasNoSymbols(text);
    }
}
