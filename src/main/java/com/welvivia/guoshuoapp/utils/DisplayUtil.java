package com.welvivia.guoshuoapp.utils;

import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Screen sizes from the system display metrics, and money amounts formatted to two decimals.
 */
public class DisplayUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Plain two decimals that parse back as a number: 1000 gives "1000.00". */
    public static String formatDecimal(float value) {
        return format("0.00", new BigDecimal(Float.toString(value)));
    }

    /** Two decimals with thousands separators: 12345.6 gives "12,345.60". */
    public static String formatDecimal2(float value) {
        return formatDecimal2(new BigDecimal(Float.toString(value)));
    }

    /** The same for an exact amount, such as a balance too large for a float to hold to the cent. */
    public static String formatDecimal2(BigDecimal value) {
        return format("#,##0.00", value);
    }

    /** A numeric string to two decimals ("1500" gives "1500.00"); blank or non-numeric gives "0.00". */
    public static String formatDouble(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    private static String format(String pattern, BigDecimal value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
