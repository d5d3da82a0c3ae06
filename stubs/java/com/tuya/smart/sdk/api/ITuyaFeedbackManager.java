package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.feedback.FeedbackBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;
import java.util.List;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaFeedbackManager {
    void addFeedback(String content, String contact, int type, ITuyaDataCallback<FeedbackMsgBean> callback);
    void getFeedbackType(ITuyaDataCallback<List<FeedbackTypeRespBean>> callback);
    void getFeedbackList(ITuyaDataCallback<List<FeedbackBean>> callback);
}
