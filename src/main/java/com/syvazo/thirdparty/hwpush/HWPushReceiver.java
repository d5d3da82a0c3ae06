package com.syvazo.thirdparty.hwpush;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.ResultCode;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushMessageHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HWPushReceiver extends PushReceiver {

    private String tag = "SyvazoPush";

    /**
     * 应用从华为 push server 获取token, 结果由此接口返回
     *
     * @param context 应用上下文
     * @param token   push token
     */
    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        DLog.d(tag, "HWPushReceiver --> onToken: " + token);
        // An empty or null token is reported as code 400 and any other token as 200, under the
        // "register" command.
        SyvazoPushMessageHandler.handleCommandResult(context, PushChannel.HMS, "register", token, TextUtils.isEmpty(token) ? ResultCode.badRequest : ResultCode.success, "");
    }


    /**
     * 应用从华为 push server 获取本地应用的push通道状态, 结果由此接口返回
     *
     * @param context 应用上下文
     * @param pushState push通道状态
     */
    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        DLog.d(tag, "HWPDushReceiver --> onPushState: " + pushState);

    }

    /**
     * 透传消息和通知栏消息的点击事件
     * <p>
     * notificationMessage    点击消息时收到的Json串
     * notifyId               通知栏ID
     *
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        DLog.v("SyvazoPush", this.getClass().getSimpleName() + " --> " + "onEvent(): ");
        // Assumes extras is non-null; a null bundle throws here.
        String notificationMessage = extras.getString("pushMsg");
        DLog.v(tag, "onEvent: " + notificationMessage);
        // Only notification opens and button clicks are handled; other events are just logged.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            DLog.v(tag, "收到通知栏消息点击事件,notifyId:" + notifyId);
            // Zero is the default for a missing id, so no notification is cancelled in that case.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            try {
                Map<String, Object> map = new HashMap<>();
                // The payload is expected to be a JSON array of objects, which are merged into one
                // map; a later object's key overwrites an earlier one. A missing payload gives an
                // empty map.
                JSONArray jsonArray = new JSONArray(null == notificationMessage ? "[]" : notificationMessage);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject job;
                    job = jsonArray.getJSONObject(i);
                    if (null != job) {
                        Iterator<String> iterator = job.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            Object object = job.get(key);
                            map.put(key, object);
                        }
                    }
                }
                // Title and description are passed empty; all content travels in the map.
                SyvazoPushMessageHandler.handleNotificationClick(context, PushChannel.HMS, "", "", map);
            } catch (JSONException e) {
                // A payload that is not a JSON array is dropped without any click being forwarded.
                e.printStackTrace();
            }


        }

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

        try {
            // The message body is a JSON object whose entries are forwarded with the bundle entries;
            // a body entry overwrites a bundle entry of the same key.
            String content = new String(msg, "UTF-8");
            DLog.d(tag, "收到PUSH透传消息,消息内容为:" + content);
            Map<String, Object> data = new HashMap<>();
            if (bundle != null && bundle.size() > 0) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    data.put(key, bundle.get(key));
                }

            }
            JSONObject body = new JSONObject(content);
            Iterator<String> iterator = body.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                data.put(key, body.get(key));
            }

            // Runs even when the bundle is null or empty and the body has no entries, forwarding an
            // empty map.
            SyvazoPushMessageHandler.handleMessageReceive(context, PushChannel.HMS, "", "", data);

        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("SyvazoPush", this.getClass().getSimpleName() + " --> onPushMsg(): " + e.getMessage());
        }
        // Always returns false whether or not forwarding succeeded.
        return false;
    }
}
