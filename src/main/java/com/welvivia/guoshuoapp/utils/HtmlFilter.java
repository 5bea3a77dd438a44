package com.welvivia.guoshuoapp.utils;

/**
 * Turns HTML message content into plain text.
 */
public class HtmlFilter {

    /**
     * Drops script and style blocks and every tag, turns &amp;nbsp; into a space and trims; null gives "".
     * Other entities stay as written.
     */
    public static String delHTMLTag(String html) {
        if (html == null) return "";
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1\\s*>", "")
                .replaceAll("(?i)<br\\s*/?>|</p\\s*>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .trim();
    }
}
