/*
 * Stores and reads one push token per PushChannel through SPUtil, keyed by the channel's enum
 * name, an underscore and its code. init must run first so that SPUtil has a context. A null
 * channel is logged and ignored, and getToken then returns null.
 */
package com.syvazo.dinsaferpush.utils;

import android.content.Context;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;

public class SyvazoPushCache {

    public static void init(Context context) {
        SPUtil.setContext(context);
    }

    public static String getToken(PushChannel pushChannel){
        if (pushChannel != null){
            // A channel with no saved token gives the empty-string default rather than null.
            return (String) SPUtil.get(pushChannel.name() + "_" + pushChannel.getCode(),"");
        }else {
            DLog.e("SyvazoPush","SyvazoPushCache --> getToken: pushChannel is null");
            return null;
        }
    }

    public static void saveToken(PushChannel pushChannel,String token){
        if (pushChannel != null){
            SPUtil.put(pushChannel.name() + "_" + pushChannel.getCode(), token);
        }else {
            DLog.e("SyvazoPush","SyvazoPushCache --> saveToken: pushChannel is null");
        }
    }
}
