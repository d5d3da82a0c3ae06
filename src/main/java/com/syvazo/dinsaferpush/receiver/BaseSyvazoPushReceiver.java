/*
 * Reads the Serializable payload stored under the "extra" key and switches on the action string to
 * one of four handlers. Each handler logs and forwards a non-null payload to the matching abstract
 * callback. A command broadcast reaches onCommandReceive, and a "register" command then also
 * delivers a token through onToken. Message, notification-click and notification-receive
 * broadcasts all carry a SyvazoPushMessage and differ only in which callback runs.
 */
package com.syvazo.dinsaferpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.annotation.DontProguard;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.entity.SyvazoPushCommand;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;

import java.io.Serializable;

/**
 * Routes push broadcasts by action to the ISyvazoPushReceiver callbacks, dropping broadcasts
 * whose payload is missing or has the wrong type.
 */
@DontProguard
public abstract class BaseSyvazoPushReceiver extends BroadcastReceiver implements ISyvazoPushReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        DLog.d("SyvazoPush","BaseSyvazoPushReceiver --> onReceive ");
        if(intent == null) return;
        String action = intent.getAction();
        Serializable serializable;
        try {
            // Unparcelling the extras can throw a RuntimeException, such as
            // BadParcelableException, when the payload cannot be deserialised; catching it turns a
            // bad payload into null so the handlers drop it instead of crashing the receiver.
            serializable = intent.getSerializableExtra("extra");
        } catch (RuntimeException e) {
            DLog.e("SyvazoPush","BaseSyvazoPushReceiver --> onReceive: extra can not be read");
            serializable = null;
        }
        // Checked after the extra is read, so an intent with a payload but no action is still
        // ignored.
        if(TextUtils.isEmpty(action)){
            DLog.d("SyvazoPush","BaseSyvazoPushReceiver --> onReceive: action is null");
            return;
        }
        DLog.v("SyvazoPush","BaseSyvazoPushReceiver --> onReceive: receive action : " + action);
        // Actions must match these literals exactly; anything else is only logged and no callback
        // runs.
        switch (action){
            case "com.dinsfer.ACTION_ON_RECEIVE_COMMAND":{
                // A payload that is not a SyvazoPushCommand becomes null and is dropped in
                // handleReceiveCommand.
                handleReceiveCommand(context, serializable instanceof SyvazoPushCommand ? (SyvazoPushCommand) serializable : null);
                break;
            }
            case "com.dinsfer.ACTION_ON_RECEIVE_MESSAGE":{
                handleReceiveMessage(context, asMessage(serializable));
                break;
            }
            case "com.dinsfer.ACTION_ON_NOTIFICATION_CLICK":{
                handleNotificationClick(context, asMessage(serializable));
                break;
            }
            case "com.dinsfer.ACTION_ON_RECEIVE_NOTIFICATION":{
                handleReceiveNotification(context, asMessage(serializable));
                break;
            }
            default:{
                DLog.e("SyvazoPush","BaseSyvazoPushReceiver --> onReceive: unknow action " + action );
                break;
            }
        }
    }


    /**
     * Returns null for anything that is not a SyvazoPushMessage, including null, so the handlers
     * drop it.
     */
    private static SyvazoPushMessage asMessage(Serializable serializable) {
        return serializable instanceof SyvazoPushMessage ? (SyvazoPushMessage) serializable : null;
    }

    private void handleReceiveCommand(Context context,SyvazoPushCommand command) {
        if(command == null){
            DLog.e("SyvazoPush","BaseSyvazoPushReceiver --> handleReceiveToken: command is null");
            return;
        }
        DLog.d("SyvazoPush","BaseSyvazoPushReceiver --> handleReceiveCommand: " + command.toString());
        // Runs for every command, register ones included, and always before onToken.
        onCommandReceive(context,command);
        // The literal is the receiver of equals, so a null command type is simply not a register
        // and does not throw.
        if("register".equals(command.getCommandType())){
            // String.valueOf turns a missing "token" entry into the text "null" rather than a null
            // reference, so onToken always gets a non-null string; getExtra() itself must be
            // non-null or this throws.
            String token = String.valueOf(command.getExtra().get("token"));
            onToken(context,command,token);
            DLog.d("SyvazoPush","BaseSyvazoPushReceiver --> receive token -->  token:" + token);
        }
    }

    private void handleReceiveMessage(Context context,SyvazoPushMessage message) {
        if(message == null){
            DLog.e("SyvazoPush","BaseSyvazoPushReceiver --> handleReceiveMessage: message is null");
            return;
        }
        DLog.d("SyvazoPush","BaseSyvazoPushReceiver --> handleReceiveMessage: " + message.toString());
        // The null check above is why implementations of the callbacks never see a null message.
        onMessageReceive(context,message);
    }

    private void handleNotificationClick(Context context,SyvazoPushMessage message) {
        if(message == null){
            DLog.e("SyvazoPush","BaseSyvazoPushReceiver --> handleNotificationClick: message is null");
            return;
        }
        DLog.d("SyvazoPush","BaseSyvazoPushReceiver --> handleNotificationClick: " + message.toString());
        onNotificationClick(context,message);
    }


    private void handleReceiveNotification(Context context,SyvazoPushMessage message) {
        if(message == null){
            DLog.e("SyvazoPush","BaseSyvazoPushReceiver --> handleReceiveNotification: message is null");
            return;
        }
        DLog.d("SyvazoPush","BaseSyvazoPushReceiver --> handleReceiveNotification: " + message.toString());
        onNotificationReceive(context,message);
    }

}
