/*
 * Connects the shared push framework to Xiaomi's push SDK. init runs only on devices whose brand
 * is "Xiaomi": it routes SDK log output to DLog, then registers with an app id and key read from
 * manifest meta-data. The stop, resume and alias methods first run the base-class behaviour and
 * then forward to MiPushClient, so the base-class step always comes before the SDK call.
 */
package com.syvazo.thirdparty.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.interf.AbsThirdPartyPushInterface;
import com.syvazo.dinsaferpush.utils.MenifestUtil;
import com.syvazo.dinsaferpush.utils.SystemUtil;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushManager extends AbsThirdPartyPushInterface {

    /**
     * Sets the inherited meta-data key names that getAppId and getAppKey look up in the manifest.
     */
    public MiPushManager() {
        KEY_APP_ID = "XIAOMI_APP_ID";
        KEY_APP_KEY = "XIAOMI_APP_KEY";
    }

    @Override
    public void onDo(Context context, String tag, Object... objects) {

    }

    @Override
    public boolean init(Context context) {
        // Logging is hooked up before registering so that SDK messages produced during
        // registerPush already reach DLog; the result is whatever register returns.
        if (isSupport(context)) {
            enableLog(context);
            return register(context);
        } else {
            DLog.e("SyvazoPush", "device is not supported push channel :  " + getChannel().name() + "\uff0cskip initial.");
            return false;
        }
    }

    private void enableLog(Context context) {
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String s) {
                DLog.d("SyvazoPush", s);
            }

            @Override
            public void log(String s, Throwable throwable) {
                DLog.d("SyvazoPush", s);
            }

            @Override
            public void log(String s) {
                DLog.d("SyvazoPush", s);
            }
        });
    }

    @Override
    public boolean isSupport(Context context) {
        // Exact, case-sensitive comparison with the device brand; a null brand gives false.
        return "Xiaomi".equals(SystemUtil.getDeviceBrand());
    }

    @Override
    public boolean register(Context context) {
        // Each getter is called again for registerPush below, so each value is read from the
        // manifest and logged twice per successful call.
        if (TextUtils.isEmpty(getAppId(context)) || TextUtils.isEmpty(getAppKey(context))) {
            DLog.e("SyvazoPush", "PushChannel Xiaomi: appid or appkey is empty, please check the AndroidMenifest.xml");
            return false;
        }
        MiPushClient.registerPush(context, getAppId(context), getAppKey(context));
        return true;
    }

    @Override
    public PushChannel getChannel() {
        return PushChannel.XIAOMI;
    }

    @Override
    public String getAppId(Context context) {
        String value = MenifestUtil.getApplicationMetaData(context, KEY_APP_ID);
        // Values longer than three characters lose their first three characters, e.g. "abc123456"
        // becomes "123456"; null, empty and values of up to three characters are returned as read.
        if (!TextUtils.isEmpty(value) && value.length() > 3) {
            value = value.substring(3, value.length());
        }
        DLog.d("SyvazoPush", "getAppId --> key:" + KEY_APP_ID + " value:" + value);
        if (TextUtils.isEmpty(value)) {
            DLog.e("SyvazoPush", "appId is null");
        }

        return value;
    }

    @Override
    public String getAppKey(Context context) {
        String value = MenifestUtil.getApplicationMetaData(context, KEY_APP_KEY);
        // Same three-character trim as getAppId.
        if (!TextUtils.isEmpty(value) && value.length() > 3) {
            value = value.substring(3, value.length());
        }
        DLog.d("SyvazoPush", "getAppKey : key:" + KEY_APP_KEY + " value:" + value);
        if (TextUtils.isEmpty(value)) {
            DLog.e("SyvazoPush", "appkey is null");
        }
        return value;
    }

    @Override
    public void stopPush(Context context) {
        super.stopPush(context);
        MiPushClient.disablePush(context);
    }

    @Override
    public void resumePush(Context context) {
        super.resumePush(context);
        // Resumes with an empty string as the second argument.
        MiPushClient.resumePush(context,"");
    }

    @Override
    public void setAlias(Context context, String alias) {
        super.setAlias(context, alias);
        // The SDK's third argument is passed as null; unsetAlias below does the same.
        MiPushClient.setAlias(context, alias,null);
    }

    @Override
    public void unsetAlias(Context context, String alias) {
        super.unsetAlias(context, alias);
        MiPushClient.unsetAlias(context, alias,null);
    }
}
