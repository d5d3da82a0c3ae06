/*
 * Turns events reported by push channels into broadcasts. Each broadcast is limited to the app's
 * own package and requires the "<package>.permission.DINSAFRE_PUSH" permission. A command result
 * is handled only when its channel is the one SyvazoPushCore currently uses. A successful
 * "register" result also stores the new token on the active interface before broadcasting.
 * Messages, notifications and notification clicks go out without a channel check. Each is wrapped
 * in a SyvazoPushMessage under its own action.
 */
package com.syvazo.dinsaferpush.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.Const;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.ResultCode;
import com.syvazo.dinsaferpush.annotation.DontProguard;
import com.syvazo.dinsaferpush.entity.SyvazoPushCommand;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;

import java.util.HashMap;
import java.util.Map;

public final class SyvazoPushMessageHandler {

    private static final String logTag = "SyvazoPushMessageHandler";

    @DontProguard
    public static void handleCommandResult(Context context, PushChannel pushChannel, String command, String token, int resultCode, String resultMessage) {
        sendCommandResult(context, pushChannel, command, token, resultCode, resultMessage);
    }

    @DontProguard
    public static void handleMessageReceive(Context context, PushChannel pushChannel, String title, String description, Map<String, Object> extra) {
        sendMessage(context, pushChannel, title, description, extra);
    }

    @DontProguard
    public static void handleNotificationClick(Context context, PushChannel pushChannel, String title, String description, Map<String, Object> extra) {
        sendNotificationClick(context, pushChannel, title, description, extra);
    }

    @DontProguard
    public static void handleNotificationReceive(Context context, PushChannel pushChannel, String title, String description, Map<String, Object> extra) {

        sendNotification(context, pushChannel, title, description, extra);

    }

    private static void sendCommandResult(Context context, PushChannel channel, String command, String token, int resultCode, String resultMessage) {

        // Example: if the core runs on FCM and a result arrives from XIAOMI, it is only logged.
        // Before a channel is chosen the current channel is null, and every result is dropped.
        PushChannel currentPushChannel = SyvazoPushCore.getCurrentChannel();

        DLog.d(Const.TAG, logTag + " --> handleCommandResult: currentPushChannel:" + currentPushChannel + " fromPushchannel:" + channel + " token:" + token);

        //相等才处理
        if (currentPushChannel != null && currentPushChannel == channel) {

            //解析上传对象
            SyvazoPushCommand commandResult = new SyvazoPushCommand();

            commandResult.setCommandType(command);

            commandResult.setResultCode(resultCode);

            commandResult.setErrorMsg(resultMessage);

            commandResult.setPushChannel(channel);

            // The token travels in the extra map under "token", where dispatchRegisterToken reads
            // it back.
            HashMap<String, Object> extra = new HashMap<>();

            extra.put(Const.tokenKey, token);

            commandResult.setExtra(extra);

            //token
            dispatchRegisterToken(commandResult);

            //command 都进行广播
            sendCommandBroadcast(context, Const.actionReceiveCommand, commandResult);

        } else {

            DLog.v(Const.TAG, logTag + " --> handleCommandResult: push channel not match,skip handle.");

        }

    }

    /**
     * Sent with the notification-received action. Receivers tell it apart from a plain message by
     * action alone, since the payload type is the same.
     */
    private static void sendNotification(Context context, PushChannel channel, String title, String description, Map<String, Object> extra) {

        SyvazoPushMessage message = new SyvazoPushMessage();

        message.setPushChannel(channel);

        message.setTitle(title);

        message.setDescription(description);

        message.setExtra(extra);

        sendMessageBroadcast(context, Const.actionReceiveNotification, message);

    }

    //发送指令广播
    @SuppressLint("WrongConstant")
    private static void sendCommandBroadcast(Context context, String action, SyvazoPushCommand commandResult) {

        // A null context or empty action sends nothing, and no error is reported.
        if (null == context || TextUtils.isEmpty(action)) {
            return;
        }

        Intent intent = new Intent();

        intent.setAction(action);

        // Receivers read the payload under the "extra" key.
        intent.putExtra(Const.extraKey, commandResult);

        // The category and the explicit package are both the app's package name. Only this app's
        // receivers, with filters declaring that category, can match.
        intent.addCategory(context.getPackageName());

        intent.addFlags(Const.flagReceiverIncludeBackground);

        intent.setPackage(context.getPackageName());

        //使用自定义权限接收
        context.sendBroadcast(intent, context.getPackageName() + ".permission.DINSAFRE_PUSH");

    }

    /**
     * Applies the same delivery rules as the command broadcast, but carries a SyvazoPushMessage.
     */
    @SuppressLint("WrongConstant")
    private static void sendMessageBroadcast(Context context, String action, SyvazoPushMessage message) {

        if (null == context || TextUtils.isEmpty(action)) {
            return;
        }

        Intent intent = new Intent();

        intent.setAction(action);

        intent.putExtra(Const.extraKey, message);
        intent.addCategory(context.getPackageName());

        intent.addFlags(Const.flagReceiverIncludeBackground);

        intent.setPackage(context.getPackageName());

        //使用自定义权限接收
        context.sendBroadcast(intent, context.getPackageName() + ".permission.DINSAFRE_PUSH");

    }

    private static void dispatchRegisterToken(SyvazoPushCommand receivedCommand) {

        // Only a "register" command with result 200 updates the token. A missing token entry
        // becomes the string "null" through String.valueOf.
        if ("register".equals(receivedCommand.getCommandType()) && ResultCode.success == receivedCommand.getResultCode()) {

            updateToken(String.valueOf(receivedCommand.getExtra().get(Const.tokenKey)));

        }

    }

    private static void updateToken(String token) {

        // After the fallback to the built-in channel there is no interface, so the token is not
        // stored anywhere.
        if (null != SyvazoPushCore.getThirdPartyInterface()) {
            SyvazoPushCore.getThirdPartyInterface().setToken(token);
        }

    }

    /**
     * Sent with the message-received action.
     */
    private static void sendMessage(Context context, PushChannel channel, String title, String description, Map<String, Object> extra) {

        SyvazoPushMessage message = new SyvazoPushMessage();

        message.setPushChannel(channel);

        message.setTitle(title);

        message.setDescription(description);

        message.setExtra(extra);

        sendMessageBroadcast(context, Const.actionReceiveMessage, message);

    }

    /**
     * Sent with the notification-click action.
     */
    private static void sendNotificationClick(Context context, PushChannel channel, String title, String description, Map<String, Object> extra) {

        SyvazoPushMessage message = new SyvazoPushMessage();

        message.setPushChannel(channel);

        message.setTitle(title);

        message.setDescription(description);

        message.setExtra(extra);

        sendMessageBroadcast(context, Const.actionNotificationClick, message);

    }

}
