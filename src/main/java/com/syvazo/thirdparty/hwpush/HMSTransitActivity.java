/*
 * Handles a notification tap delivered as an intent URI. It reads title, description and a JSON
 * extras string from the query parameters and converts the extras to a map. It then reports the
 * click to SyvazoPushMessageHandler under the HMS channel and closes itself.
 */
package com.syvazo.thirdparty.hwpush;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushMessageHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * "自定义行为"类型的通知的中转activity<br>
 * 将点击事件往外抛 ，并关闭中转页
 *
 */
public class HMSTransitActivity extends Activity {
    /**
     * 将点击事件往外抛 ，并关闭中转页
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // Without URI data, no click is reported and the activity is not finished here.
        if (uri != null) {
            String title = uri.getQueryParameter("title");
            String description = uri.getQueryParameter("description");
            String extras = uri.getQueryParameter("extras");
            // An absent query parameter arrives as a null title or description.
            SyvazoPushMessageHandler.handleNotificationClick(this, PushChannel.HMS, title, description, jsonToMap(extras));
            this.finish();
        }
    }


    private Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Null or empty extras yield an empty map.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Only top-level keys are copied; nested values stay as JSONObject or
                    // JSONArray objects.
                    map.put(key, jsonObject.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON fails in the constructor, so the click is still reported, but
                // with an empty map.
                DLog.e("SyvazoPush", "HMSTransitActivity --> jsonToMap: " + e.getMessage());
            }
        }
        return map;
    }
}
