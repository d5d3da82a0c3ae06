/*
 * Base for third-party push adapters that supplies shared behaviour, leaving getChannel, init,
 * isSupport and register to subclasses. The app id and key are read from application manifest
 * meta-data under keys subclasses may change. The token is stored in and read from SyvazoPushCache
 * keyed by the adapter's channel, so setToken and getToken share that state. onDo turns a received
 * token into an app-local broadcast, and the alias and push start/stop hooks are empty.
 */
package com.syvazo.dinsaferpush.interf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.annotation.DontProguard;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.utils.SyvazoPushCache;
import com.syvazo.dinsaferpush.utils.MenifestUtil;

public abstract class AbsThirdPartyPushInterface implements IThirdPartyPushInterface {
    /**
     * Protected and non-final so a subclass can point getAppId at its own meta-data key.
     */
    @DontProguard
    protected String KEY_APP_ID = "APP_ID";
    /**
     * Like KEY_APP_ID, a subclass can replace it to read a differently named meta-data entry.
     */
    @DontProguard
    protected String KEY_APP_KEY = "APP_KEY";

    /**
     * Delegates to Object, so two adapters are equal only when they are the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public String getAppId(Context context) {
        // An empty or missing value is only logged; the value, possibly null, is still returned to
        // the caller.
        String appId = MenifestUtil.getApplicationMetaData(context, KEY_APP_ID);
        DLog.d("SyvazoPush", "getAppId --> key:" + KEY_APP_ID + " value:" + appId);
        if (TextUtils.isEmpty(appId)) {
            DLog.e("SyvazoPush", "appId is null");
        }
        return appId;
    }

    @Override
    public String getAppKey(Context context) {
        String appKey = MenifestUtil.getApplicationMetaData(context, KEY_APP_KEY);
        DLog.d("SyvazoPush", "getAppKey : key:" + KEY_APP_KEY + " value:" + appKey);
        if (TextUtils.isEmpty(appKey)) {
            DLog.e("SyvazoPush", "appkey is null");
        }
        return appKey;
    }

    @Override
    public int getChannelCode() {
        // A null channel maps to 0. getChannel is called twice, so it must return the same value
        // both times.
        return (getChannel() == null) ? 0 : getChannel().getCode();
    }

    @Override
    public String getToken() {
        // Reads the value that setToken stored for the same channel.
        return SyvazoPushCache.getToken(getChannel());
    }

    @Override
    public void onDo(Context context, String todo, Object... params) {
        //这里其实就是调用广播进行第三方 push 与 SyvazoPush的沟通
        if (TextUtils.isEmpty(todo)) {
            return;
        }
        // Only the token action is handled; any other action string is silently ignored.
        switch (todo) {
            case "com.dinsfer.ACTION_ON_RECEIVE_TOKEN":
                Bundle bundle = new Bundle();
                // Callers must pass the PushChannel first and the token String second. Otherwise
                // the casts or the array index throw.
                bundle.putSerializable("push_channel", (PushChannel) params[0]);
                bundle.putString("token", (String) params[1]);
                Intent intent = new Intent();
                intent.setAction("com.dinsfer.ACTION_ON_RECEIVE_TOKEN");
                // Category and package set to this package so only receivers in the same app get
                // the broadcast.
                intent.addCategory(context.getPackageName());
                intent.setPackage(context.getPackageName());
                intent.putExtras(bundle);
                context.sendBroadcast(intent);
                break;
        }
    }

    /**
     * No-op default; the adapter for a concrete SDK overrides this and the other empty hooks.
     */
    @Override
    public void resumePush(Context context) {
        //具体的第三方SDK要做什么请自己实现具体操作。例如：分别调运第三方SDK的api进行操作
    }

    @Override
    public void setAlias(Context context, String alias) {
        //具体的第三方SDK要做什么请自己实现具体操作。例如：分别调运第三方SDK的api进行操作
    }

    @Override
    public void setToken(String token) {
        // Saved under this adapter's channel, so it replaces any token stored earlier for that
        // channel.
        SyvazoPushCache.saveToken(getChannel(), token);
    }

    @Override
    public void stopPush(Context context) {
        //具体的第三方SDK要做什么请自己实现具体操作。例如：分别调运第三方SDK的api进行操作
    }

    @Override
    public void unsetAlias(Context context, String alias) {
        //具体的第三方SDK要做什么请自己实现具体操作。例如：分别调运第三方SDK的api进行操作
    }

}
