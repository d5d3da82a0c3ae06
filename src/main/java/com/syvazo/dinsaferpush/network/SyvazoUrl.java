/*
 * Holds the test and production base URLs and the two endpoint paths as mutable static state. Each
 * getter joins a base and a path when called, so a base changed through ApiManager.setServiceUrl
 * affects every later request. The plain getters use the test base, and the Api getters use the
 * production base.
 */
package com.syvazo.dinsaferpush.network;

class SyvazoUrl {
    private static String testBaseUrl = "http://test-server.example";
    private static String baseUrl = "http://api-server.example";
    private static String setTagPath = "/apns/settag/";
    private static String logoutPath = "/apns/logout/";

    /**
     * Joins the strings at call time, so a later setTestBaseUrl takes effect on the next request.
     */
    public static String getSetTagUrl() {
        return testBaseUrl + setTagPath;
    }

    /**
     * Stored as given. ApiManager checks the http/https prefix before calling this.
     */
    public static void setTestBaseUrl(String testBaseUrl) {
        SyvazoUrl.testBaseUrl = testBaseUrl;
    }

    public static String getLogoutUrl() {
        return testBaseUrl + logoutPath;
    }

    public static void setBaseUrl(String baseUrl) {
        SyvazoUrl.baseUrl = baseUrl;
    }

    /**
     * Production counterpart of getSetTagUrl, selected when SyvazoPushCore.isApiService() is true.
     */
    public static String getApiSetTagUrl() {
        return baseUrl + setTagPath;
    }

    public static String getApiLogoutUrl() {
        return baseUrl + logoutPath;
    }
}
