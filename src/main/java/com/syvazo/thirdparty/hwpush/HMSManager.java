/*
 * Connects the HMS push channel to the framework, gated on the device brand. isSupport accepts
 * only a brand string equal to "HUAWEI". When it does, init initializes HMSAgent and, if that
 * succeeds, requests a token. Each other public method sends one asynchronous HMSAgent.Push
 * request: delete a token, query push state, or toggle notification or pass-through messages. Each
 * of these only logs the return code. connectHMS needs an Activity and is not called by init.
 */
package com.syvazo.thirdparty.hwpush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.interf.AbsThirdPartyPushInterface;
import com.syvazo.dinsaferpush.utils.SystemUtil;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

@Keep
public final class HMSManager extends AbsThirdPartyPushInterface {

    private static String TAG = HMSManager.class.getSimpleName();

    {
        //您在AppGallery上注册的应用的APP ID
        KEY_APP_ID = "com.huawei.hms.client.appid";
        this.KEY_APP_KEY = "HUAWEI_APP_KEY";
    }

    @Override
    public boolean init(Context context) {
        if (isSupport(context)) {

            // A token is requested only after HMSAgent.init succeeds; a false result goes back to
            // the caller with no token request.
            boolean registered = register(context);
            if (registered) {
                refreshToken();
            }
            return registered;
        } else {
            DLog.e("SyvazoPush", "device is not supported push channel :  " + getChannel().name() + "，skip initial.");
            return false;
        }
    }

    /**
     * Unlike init, this needs an Activity; the connect result code is only logged.
     */
    public void connectHMS(Activity context) {
        DLog.d(TAG, "connectHMS: ");
        HMSAgent.connect(context, new ConnectHandler() {
            @Override
            public void onConnect(int i) {
                DLog.d(TAG, "HMS connect end:" + i);
            }
        });
    }

    /**
     * 是否支持华为推送
     *
     * @param context
     * @return
     */
    @Override
    public boolean isSupport(Context context) {
        // The comparison is exact and case-sensitive, so a brand reported as "Huawei" is treated
        // as unsupported.
        if ("HUAWEI".equals(SystemUtil.getDeviceBrand())) {
            return true;
        }
        return false;
    }

    @Override
    public void onDo(Context context, String key, Object... args) {

    }

    @Override
    public String getAppId(Context context) {
        // The app id comes from the base class implementation, while getAppKey returns null.
        return super.getAppId(context);
    }

    @Override
    public String getAppKey(Context context) {
        return null;
    }


    @Override
    public boolean register(Context context) {
        DLog.d(TAG, "register: ");
        // The cast requires the Application context; passing an Activity or another Context throws
        // ClassCastException.
        return HMSAgent.init((Application) context);
    }

    /**
     * 主动刷新Token
     */
    public void refreshToken() {
        DLog.d(TAG, "refreshToken()");
        // The request is asynchronous and onResult receives only a return code, so the token
        // itself does not arrive in this handler.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                DLog.d(TAG, "refreshToken(): " + rtnCode);
            }
        });
    }

    @Override
    public PushChannel getChannel() {
        return PushChannel.HMS;
    }

    /**
     * 删除Token
     *
     * @param token push token
     */
    public void deleteToken(String token) {
        Log.d(TAG, "deleteToken: ");
        // The outcome is logged with android.util.Log rather than DLog.
        HMSAgent.Push.deleteToken(token, new DeleteTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                Log.d(TAG, "deleteToken:end code=" + rtnCode);
            }
        });
    }

    /**
     * 检查通信通道
     */
    public void getPushStatus() {
        //获取Push通道状态
        HMSAgent.Push.getPushState(new GetPushStateHandler() {
            // Only the return code is logged; the push state is not handed back to the caller.
            @Override
            public void onResult(int rtnCode) {
                Log.d(TAG, "getPushState:end code=" + rtnCode);
            }
        });
    }


    /**
     * 设置是否接收通知栏消息
     */
    public void setReceiveNotifyMsg(boolean enable) {
        // true allows notification-bar messages and false blocks them; the method returns before
        // the result arrives.
        HMSAgent.Push.enableReceiveNotifyMsg(enable, new EnableReceiveNotifyMsgHandler() {
            @Override
            public void onResult(int rtnCode) {
                Log.d(TAG, "enableReceiveNotifyMsg:end code=" + rtnCode);
            }
        });
    }


    /**
     * 设置是否接收透传消息
     */
    public void setReceiveNormalMsg(boolean enable) {
        // true allows pass-through messages and false blocks them; the result code is only logged.
        HMSAgent.Push.enableReceiveNormalMsg(enable, new EnableReceiveNormalMsgHandler() {
            @Override
            public void onResult(int rtnCode) {
                Log.d(TAG, "enableReceiveNormalMsg:end code=" + rtnCode);
            }
        });
    }


}
