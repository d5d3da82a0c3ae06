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

    /** Adds the messages, each replacing a cached one of the same time. */
    public static void replaceFeedback(String ownerId, int type, ArrayList<FeedbackMsgBean> list) {
        ArrayList<FeedbackMsgBean> all = getFeedbackMsg(ownerId, type);
        for (FeedbackMsgBean m : list) {
            all.removeIf(old -> old.getCtime() == m.getCtime());
            all.add(m);
        }
        PreferencesUtil.set(key(ownerId, type), JSON.toJSONString(all));
    }
}
