package com.tuya.smart.security.device.database.provider;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.utils.PreferencesUtil;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import java.util.ArrayList;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cache of feedback messages per owner and type, kept in the SDK's preferences. */
public class FeedbackSet {
    private static String key(String ownerId, int type) {
        return "feedback_" + ownerId + "_" + type;
    }

    public static ArrayList<FeedbackMsgBean> getFeedbackMsg(String ownerId, int type) {
        String json = PreferencesUtil.getString(key(ownerId, type));
        return json == null ? new ArrayList<>() : new ArrayList<>(JSON.parseArray(json, FeedbackMsgBean.class));
    }

    public static void replaceFeedback(String ownerId, int type, ArrayList<FeedbackMsgBean> list) {
        PreferencesUtil.set(key(ownerId, type), JSON.toJSONString(list));
    }
}
