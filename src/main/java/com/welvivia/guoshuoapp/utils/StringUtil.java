package com.welvivia.guoshuoapp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Locale;

public class StringUtil {

    /** Thousands separators, decimals only when present: 10800 gives "10,800", 99.5 gives "99.5". */
    public static String formatTosepara(float value) {
        DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(Float.toString(value)));
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The text itself, or "" for null (so labels never read "null"). */
    public static String isEmptyStr(String text) {
        return text == null ? "" : text;
    }
}
