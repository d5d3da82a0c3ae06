package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.sdk.bean.feedback.FeedbackBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgListBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;
import java.util.ArrayList;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the feedback part; the API names are this SDK stand-in's own. */
public class FeedbackApi extends Business {

    public void queryFeedbackList(int lastTime, int limit, String ownerId, int type, Business.ResultListener<FeedbackMsgListBean> listener) {
        asyncRequest(params("iot.feedback.queryFeedbackList", "lastTime", lastTime, "limit", limit, "ownerId", ownerId, "type", type), FeedbackMsgListBean.class, listener);
    }

    public void queryFeedbackMsg(String cacheId, String ownerId, int type, Business.ResultListener<FeedbackMsgBean> listener) {
        asyncRequest(params("iot.feedback.queryFeedbackMsg", "cacheId", cacheId, "ownerId", ownerId, "type", type), FeedbackMsgBean.class, listener);
    }

    public void addFeedback(String content, String contact, int type, Business.ResultListener<FeedbackMsgBean> listener) {
        asyncRequest(params("iot.feedback.addFeedback", "content", content, "contact", contact, "type", type), FeedbackMsgBean.class, listener);
    }

    public void getFeedbackType(Business.ResultListener<ArrayList<FeedbackTypeRespBean>> listener) {
        asyncArrayList(params("iot.feedback.getFeedbackType"), FeedbackTypeRespBean.class, listener);
    }

    public void getFeedbackList(Business.ResultListener<ArrayList<FeedbackBean>> listener) {
        asyncArrayList(params("iot.feedback.getFeedbackList"), FeedbackBean.class, listener);
    }
}
