package com.syvazo.config;

/**
 * Product settings: the app cloud hosts, the form cipher key and the com.tuya product ids of the
 * supported bulbs and plugs. Each can be set by a system property of the same name
 * prefixed with "dinnet.".
 */
public class ProductConfig {

    /**
     * Each value is read once, when the class loads, so properties must be set before first use.
     */
    public static String apiHost = System.getProperty("dinnet.apiHost", "api.dinnet.invalid");

    /**
     * Falls back to apiHost as resolved above.
     */
    public static String serverHost = System.getProperty("dinnet.serverHost", apiHost);

    public static String rc4Key = System.getProperty("dinnet.rc4Key", "dinnet-form-key");

    /**
     * Comma-separated and not trimmed, so a space stays part of an id.
     */
    public static String[] bulbProductIds = System.getProperty("dinnet.bulbProductIds", "dinnetbulb1").split(",");

    public static String[] plugProductIds = System.getProperty("dinnet.plugProductIds", "dinnetplug1").split(",");
}
