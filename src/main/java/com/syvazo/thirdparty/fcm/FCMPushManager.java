/*
 * Connects the FCM channel to the push framework. isSupport requires both Firebase service classes
 * below to be declared as services in the app manifest. init calls register only when that check
 * passes; otherwise it logs the channel name and returns false. The instance initializer sets the
 * inherited app id and app key key names.
 */
package com.syvazo.thirdparty.fcm;

import android.content.Context;
import android.support.annotation.Keep;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.interf.AbsThirdPartyPushInterface;
import com.syvazo.dinsaferpush.utils.MenifestUtil;

/**
 * fcm 初始化及部署
 */

@Keep
public class FCMPushManager extends AbsThirdPartyPushInterface {

    /**
     * These fully qualified names are matched against the manifest's service declarations, so
     * renaming either service class means changing these strings.
     */
    private static final String syvazoFirebaseMessagingService = "com.syvazo.thirdparty.fcm.SyvazoFirebaseMessagingService";
    private static final String syvazoFirebaseInstanceIdService = "com.syvazo.thirdparty.fcm.SyvazoFirebaseInstanceIdService";

    {
        KEY_APP_ID = "FCM_APP_ID";
        KEY_APP_KEY = "FCM_APP_KEY";
    }

    @Override
    public boolean isSupport(Context context) {
        // Both services must be present; if only one is declared, the channel counts as
        // unsupported.
        if (MenifestUtil.checkHasService(context, syvazoFirebaseInstanceIdService) && MenifestUtil.checkHasService(context, syvazoFirebaseMessagingService)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean init(Context context) {
        // Because init goes through isSupport, register is never reached when a service
        // declaration is missing.
        if (isSupport(context)) {
            register(context);
            return true;
        } else {
            DLog.e("SyvazoPush", "device is not supported push channel :  " + getChannel().name() + "，skip initial.");
            return false;
        }
    }

    @Override
    public void onDo(Context context, String key, Object... args) {

    }

    @Override
    public String getAppId(Context context) {
        return null;
    }

    @Override
    public String getAppKey(Context context) {
        return null;
    }

    @Override
    public boolean register(Context context) {

        return true;
    }

    @Override
    public PushChannel getChannel() {
        // init's error log reads this channel's name.
        return PushChannel.FCM;
    }
}
