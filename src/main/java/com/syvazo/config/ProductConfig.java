package com.syvazo.config;

/**
 * Product settings: the app cloud hosts, the form cipher key and the com.tuya product ids of the
 * supported bulbs (ass) and plugs (asr). Each can be set by a system property of the same name
 * prefixed with "dinnet.".
 */
public class ProductConfig {

    public static String apiHost = System.getProperty("dinnet.apiHost", "api.dinnet.invalid");

    public static String serverHost = System.getProperty("dinnet.serverHost", apiHost);

    public static String rc4Key = System.getProperty("dinnet.rc4Key", "dinnet-form-key");

    public static String[] ass = System.getProperty("dinnet.ass", "dinnetbulb1").split(",");

    public static String[] asr = System.getProperty("dinnet.asr", "dinnetplug1").split(",");
}
