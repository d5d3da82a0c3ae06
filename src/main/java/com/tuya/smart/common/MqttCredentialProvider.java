/*
 * Supplies MQTT login details from the signed-in user: a per-user topic, the session as username,
 * and a password hashed from the user's ecode. Topic and password are empty strings when no user
 * is signed in.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.device.model.IMqttManager;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.bean.User;

public class MqttCredentialProvider implements IMqttManager {

    @Override
    public String getUserTopic() {
        User user = TuyaSmartUserManager.getInstance().getUser();
        if (user == null) return "";

        return "smart/mb/" + user.getUid();
    }

    @Override
    public String getUsername() {
        return TuyaSmartUserManager.getInstance().getSession();
    }

    @Override
    public String getPassword() {
        User user = TuyaSmartUserManager.getInstance().getUser();
        if (user == null) return "";

        final String ecode = user.getEcode();

        // the password is a 16-character slice of the Base64 MD5 of the user's ecode
        return MD5Util.md5AsBase64(ecode).substring(8, 24);
    }
}
