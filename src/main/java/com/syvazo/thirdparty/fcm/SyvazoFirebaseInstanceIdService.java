/*
 * Reports each new FCM registration token to the push message handler as the result of a register
 * command on the FCM channel, logging the token first.
 */
package com.syvazo.thirdparty.fcm;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.ResultCode;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushMessageHandler;

/**
 * Hands a refreshed FCM token on as the result of a "register" command, like HWPushReceiver.onToken.
 */
@Keep
public class SyvazoFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        DLog.d("SyvazoPush", "SyvazoFirebaseInstanceIdService --> onTokenRefresh: " + token);
        // A null or empty token is reported as badRequest and any other as success; the message
        // argument passed here is always empty.
        SyvazoPushMessageHandler.handleCommandResult(getApplicationContext(), PushChannel.FCM, "register", token, TextUtils.isEmpty(token) ? ResultCode.badRequest : ResultCode.success, "");
    }
}
