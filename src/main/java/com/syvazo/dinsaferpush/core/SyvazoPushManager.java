package com.syvazo.dinsaferpush.core;

import android.content.Context;
import android.support.annotation.Keep;

import com.syvazo.dinsaferpush.decode.IDecipher;

/**
 * Public entry point. Each public method only forwards to a private twin that calls
 * SyvazoPushCore.
 */
@Keep
public final class SyvazoPushManager {
    @Keep
    public static void enableDebug(boolean isDebug) {
        enableDebug1(isDebug);
    }

    private static void enableDebug1(boolean isDebug) {
        SyvazoPushCore.enableDebug(isDebug);
    }

    /**
     * you must to init SyvazoPush in Application
     *
     * @param context Context
     */
    @Keep
    public static void init(Context context) {
        init1(context);
    }

    private static void init1(Context context) {
        SyvazoPushCore.init(context);
    }

    /**
     * set Alias for this device
     *
     * @param alias alias
     */
    @Keep
    public static void setAlias(String alias, AliasCallback callback) {
        setAlias1(alias, callback);
    }

    private static void setAlias1(String alias, AliasCallback callback) {
        SyvazoPushCore.setAlias(alias, callback);
    }

    /**
     * @param alias         device identifier
     * @param novaToken     nova token
     * @param aliasCallback callback for push server push alias to the nova
     */
    @Keep
    public static void setAliasWithNovaToken(String alias, String novaToken, AliasCallback aliasCallback) {
        setAliasWithNovaToken1(alias, novaToken, aliasCallback);
    }


    private static void setAliasWithNovaToken1(String alias, String novaToken, AliasCallback aliasCallback) {
        SyvazoPushCore.setAliasWithNovaToken(alias, novaToken, aliasCallback);
    }

    @Keep
    @Deprecated
    public static void setDecipher(IDecipher decipher) {
        setDecipher1(decipher);
    }

    @Deprecated
    private static void setDecipher1(IDecipher decipher) {
        SyvazoPushCore.setDecipher(decipher);
    }

    @Keep
    public static void setIsApiService(boolean isApiService) {
        setIsApiService1(isApiService);
    }

    private static void setIsApiService1(boolean isApiService) {
        SyvazoPushCore.setApiService(isApiService);
    }

    /**
     * @param thirdPartyEnabled true or false default true
     * @attention Before {@link #init(Context)}
     */
    @Keep
    public static void setIsThirdPartyEnable(boolean thirdPartyEnabled) {
        setIsThirdPartyEnable1(thirdPartyEnabled);
    }

    private static void setIsThirdPartyEnable1(boolean thirdPartyEnabled) {
        SyvazoPushCore.setThirdPartyEnabled(thirdPartyEnabled);
    }

    /**
     * need to check service url is valid before set it.
     *
     * @param urlName  service name   bind device push token       setAlias
     * @param urlValue service path
     */
    @Keep
    public static void setServiceUrl(String urlName, String urlValue) {
        setServiceUrl1(urlName, urlValue);
    }

    private static void setServiceUrl1(String urlName, String urlValue) {
        SyvazoPushCore.setServiceUrl(urlName, urlValue);
    }

    /**
     * @param alias         alias
     * @param aliasCallback callback
     */

    @Keep
    public static void unSetAlias(String alias, AliasCallback aliasCallback) {
        unSetAlias1(alias, aliasCallback);
    }

    private static void unSetAlias1(String alias, AliasCallback aliasCallback) {
        SyvazoPushCore.unsetAlias(alias, aliasCallback);
    }
}
