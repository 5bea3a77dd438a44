package com.welvivia.guoshuoapp.utils;

import java.util.regex.Pattern;

public class MD5Utils {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number (1, then 3-9, then nine digits). */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
