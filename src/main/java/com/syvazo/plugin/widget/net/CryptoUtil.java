package com.syvazo.plugin.widget.net;

public class CryptoUtil {
    public static String getSC(String s) { return s; }
    public static String getReverSC(String s) { return s; }
}
