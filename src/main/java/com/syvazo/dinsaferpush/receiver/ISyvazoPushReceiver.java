package com.syvazo.dinsaferpush.receiver;

import android.content.Context;

import com.syvazo.dinsaferpush.annotation.DontProguard;
import com.syvazo.dinsaferpush.entity.SyvazoPushCommand;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;

/**
 * Callbacks that subclasses of BaseSyvazoPushReceiver implement. The base class calls them only
 * with non-null commands and messages.
 */
@DontProguard
public interface ISyvazoPushReceiver {
    /**
     * Called only for commands of type "register", after onCommandReceive for the same command.
     */
    void onToken(Context context, SyvazoPushCommand command,String token);
    void onCommandReceive(Context context,SyvazoPushCommand command);
    void onMessageReceive(Context context,SyvazoPushMessage message);
    void onNotificationClick(Context context,SyvazoPushMessage message);
    void onNotificationReceive(Context context,SyvazoPushMessage message);

}
