package com.syvazo.commondata;

/**
 * Text shown on screen passes through here; the app ships one language, so the text is shown as
 * given.
 */
public class StringFormatter {

    public static String s(String text) {
        // Null becomes "", so callers never get null back.
        return text == null ? "" : text;
    }

    public static String format(String text) {
        return s(text);
    }

    public static String localize(String text) {
        return s(text);
    }
}
