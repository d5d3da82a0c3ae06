/*
 * Contract every third-party push adapter implements: credentials from the app, channel identity
 * and its numeric code, a cached token, lifecycle steps (support check, init, register, stop,
 * resume) and alias management. Every member is annotated DontProguard, so their names survive
 * shrinking.
 */
package com.syvazo.dinsaferpush.interf;

import android.content.Context;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.annotation.DontProguard;

/**
 * 所有第三方推送都必须实现该接口的功能
 */
public interface IThirdPartyPushInterface {
    @DontProguard
    String getAppId(Context context);

    @DontProguard
    String getAppKey(Context context);

    @DontProguard
    PushChannel getChannel();

    @DontProguard
    int getChannelCode();

    @DontProguard
    String getToken();

    @DontProguard
    boolean init(Context context);

    @DontProguard
    boolean isSupport(Context context);

    /**
     * A generic hook that dispatches on the action string, with loosely typed parameters whose
     * meaning depends on that action.
     */
    @DontProguard
    void onDo(Context context, String todo, Object... params);

    @DontProguard
    boolean register(Context context);

    @DontProguard
    void resumePush(Context context);

    @DontProguard
    void setAlias(Context context, String alias);

    @DontProguard
    void setToken(String token);

    @DontProguard
    void stopPush(Context context);

    @DontProguard
    void unsetAlias(Context context, String alias);

}
