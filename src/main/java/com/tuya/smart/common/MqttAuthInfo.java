/*
 * Builds the MQTT topic and login credentials for the signed-in user from the app id and secret
 * held by the network layer and from the user's partner identity, uid, session and ecode. Every
 * method returns an empty string when no user is signed in.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.device.model.IMqttManager;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.bean.User;

public class MqttAuthInfo implements IMqttManager {

    @Override
    public String getUserTopic() {
        User user = TuyaSmartUserManager.getInstance().getUser();
        // The topic joins partner identity, the literal "/mb/" and the uid.
        return user == null ? "" : user.getPartnerIdentity() + "/mb/" + user.getUid();
    }

    @Override
    public String getUsername() {
        String appId = TuyaSmartNetWork.mAppId;
        User user = TuyaSmartUserManager.getInstance().getUser();
        if (user == null) return "";
        String sid = TuyaSmartUserManager.getInstance().getSession();
        String key = user.getEcode();
        // The user's ecode is appended to the hashed app id and the result is hashed again; both
        // hashes are Base64 strings from MD5Util.
        String username = MD5Util.md5AsBase64(MD5Util.md5AsBase64(appId) + key    );
        int tot = username.length();
        // The name joins partner identity, app id and session with fixed separators and ends with
        // the last 16 characters of that double hash, so the hash string must be at least 16
        // characters long.
        username =  user.getPartnerIdentity() + "_" + appId + "_mb_" + sid  + username.substring(tot - 16 , tot);
        return username;
    }

    @Override
    public String getPassword() {
        String secret = TuyaSmartNetWork.mAppSecret;
        User user = TuyaSmartUserManager.getInstance().getUser();
        if (user == null) return "";
        String key = user.getEcode();
        // Same double hash as the username, but seeded with the app secret instead of the app id.
        String ret = MD5Util.md5AsBase64(MD5Util.md5AsBase64(secret) + key);
        int tot = ret.length();
        int mid = tot >> 1;
        // Takes the 16 characters centred on the midpoint; for a 24-character hash, mid is 12 and
        // the password is characters 4 through 19.
        return ret.substring(mid - 8, mid + 8);
    }
}
