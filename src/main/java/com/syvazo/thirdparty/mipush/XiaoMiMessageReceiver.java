/*
 * Turns Xiaomi SDK receiver callbacks into calls on SyvazoPushMessageHandler. The three message
 * callbacks record the content and one of topic, alias or user account, then pass on the title,
 * the description and a copy of the extras. The two command callbacks read up to two command
 * arguments and update the recorded registration id, alias, topic or accept-time window when the
 * result code is zero. They then report the outcome together with the current mRegId. mRegId is
 * set only by a successful "register" result, so a result reported before that carries null.
 */
package com.syvazo.thirdparty.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.ResultCode;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushMessageHandler;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives Xiaomi SDK callbacks and forwards them to SyvazoPushMessageHandler tagged with
 * PushChannel.XIAOMI; the m-prefixed fields only record the last seen values.
 */
public class XiaoMiMessageReceiver extends PushMessageReceiver {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private String mCommand;
    private String mMessage;
    private String mReason;

    private long mResultCode = -1;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        // Only the first non-empty of topic, alias and user account is recorded; e.g. a message
        // with both a topic and an alias updates mTopic and leaves mAlias unchanged.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            this.mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
        DLog.d("SyvazoPush", TAG + " --> onReceivePassThroughMessage: " + mMessage);
        // The content recorded above is only logged; the handler receives title, description and
        // the converted extras.
        SyvazoPushMessageHandler.handleMessageReceive(context, PushChannel.XIAOMI, miPushMessage.getTitle(), miPushMessage.getDescription(), convertMap(miPushMessage.getExtra()));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            this.mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
        DLog.d("SyvazoPush", TAG + " --> onNotificationMessageClicked: " + mMessage);
        // Same capture as for pass-through messages, but routed to the click handler.
        SyvazoPushMessageHandler.handleNotificationClick(context, PushChannel.XIAOMI, miPushMessage.getTitle(), miPushMessage.getDescription(), convertMap(miPushMessage.getExtra()));
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            this.mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
        DLog.d("SyvazoPush", TAG + " --> onNotificationMessageArrived: " + mMessage);
        // Same capture again, routed to the arrival handler.
        SyvazoPushMessageHandler.handleNotificationReceive(context, PushChannel.XIAOMI, miPushMessage.getTitle(), miPushMessage.getDescription(), convertMap(miPushMessage.getExtra()));
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Missing or short argument lists give null instead of an index error; e.g. a single
        // argument sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String responseType = null;
        // responseType repeats the command string for each recognised command and stays null for
        // any other, which leads to the error log below.
        if ("register".equals(command)) {
            responseType = "register";
            if (miPushCommandMessage.getResultCode() == 0L) {
                // A failed register keeps the previous mRegId.
                mRegId = cmdArg1;
            }
        } else if ("unregister".equals(command)) {
            responseType = "unregister";
        } else if ("set-alias".equals(command)) {
            responseType = "set-alias";
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            responseType = "unset-alias";
            if (miPushCommandMessage.getResultCode() == 0L) {
                // After a successful unset-alias, mAlias holds the alias that was removed, not an
                // empty value.
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            responseType = "subscribe-topic";
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            responseType = "unsubscibe-topic";
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            responseType = "accept-time";
            if (miPushCommandMessage.getResultCode() == 0L) {
                // The window bounds are the first and second arguments, stored only when both came
                // back with a zero result code.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        DLog.d("SyvazoPush", TAG + " --> onCommandResult: " + command.toString());
        if (!TextUtils.isEmpty(responseType)) {
            // Result code 0 maps to 200 and any other code to 400; the registration id is passed
            // as the token.
            int code = ResultCode.success;
            if (miPushCommandMessage.getResultCode() == 0L){
                code = ResultCode.success;
            }else {
                code = ResultCode.badRequest;
            }
            SyvazoPushMessageHandler.handleCommandResult(context, PushChannel.XIAOMI, responseType, mRegId,code, miPushCommandMessage.getReason());
        } else {
            DLog.e("SyvazoPush", TAG + " --> PushChannel Xiaomi: command is null.");
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Unlike onCommandResult, this always reports a "register" result whatever the command is;
        // mRegId changes only for a successful "register" command.
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        DLog.d("SyvazoPush", TAG + " --> onReceiveRegisterResult:mRegId " + mRegId);
        // Zero maps to success and any other result code to badRequest, the same mapping as in
        // onCommandResult.
        int code = ResultCode.success;
        if (miPushCommandMessage.getResultCode() == 0L){
            code = ResultCode.success;
        }else {
            code = ResultCode.badRequest;
        }
        SyvazoPushMessageHandler.handleCommandResult(context, PushChannel.XIAOMI, "register", mRegId, code, miPushCommandMessage.getReason());
    }


    /**
     * Returns a new mutable map in every case, empty for null or empty input, so callers never
     * receive null; e.g. {"k":"v"} becomes a HashMap holding the same entry typed as Object.
     */
    private Map<String, Object> convertMap(Map<String, String> extra) {
        Map<String, Object> map = new HashMap<>();
        if (extra == null || extra.size() == 0) {
            return map;
        }
        Iterator<String> iterator = extra.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each key and value is logged before it is copied.
            DLog.e("SyvazoPush", TAG + " --> convertMap(): " + key + "/" + extra.get(key));
            map.put(key, extra.get(key));
        }
        return map;
    }

}
