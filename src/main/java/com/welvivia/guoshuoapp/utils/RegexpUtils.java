/*
 * Checks user input for phone, bank account and ID numbers with patterns, plus the check character
 * for 18-digit IDs.
 */
package com.welvivia.guoshuoapp.utils;

import java.util.regex.Pattern;

public class RegexpUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ACCOUNT = Pattern.compile("^\\d{12,19}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNumber(String input) {
        // Surrounding spaces are trimmed before matching.
        return input != null && MOBILE.matcher(input.trim()).matches();
    }

    /** A bank card/account number: 12 to 19 digits. */
    public static boolean isAccountNumber(String input) {
        // Spaces are removed first, so "6222 0200 1234 5678" counts as 16 digits.
        return input != null && ACCOUNT.matcher(input.replace(" ", "")).matches();
    }

    /** A 15-digit ID number, or an 18-digit one whose last character matches the GB 11643 check. */
    public static boolean isIdCard(String input) {
        if (input == null) return false;
        String id = input.trim();
        if (ID_15.matcher(id).matches()) return true;
        if (!ID_18.matcher(id).matches()) return false;
        int sum = 0;
        // The first 17 digits are multiplied by their weights and summed, and the remainder mod 11
        // picks the expected last character, so remainder 2 selects 'X'. A lowercase x is
        // accepted.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
