package com.tuya.smart.common;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.sdk.bean.feedback.FeedbackBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgListBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the feedback part; the API names are this SDK stand-in's own. */
public class FeedbackApi extends Business {

    public void queryFeedbackList(int lastTime, int arg1, String ownerId, int type, Business.ResultListener<FeedbackMsgListBean> listener) {
        ApiParams params = new ApiParams("iot.feedback.queryFeedbackList", "1.0");
        params.putPostData("lastTime", lastTime);
        params.putPostData("arg1", arg1);
        params.putPostData("ownerId", ownerId);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, FeedbackMsgListBean.class, listener);
    }

    public void queryFeedbackMsg(String cacheId, String ownerId, int type, Business.ResultListener<FeedbackMsgBean> listener) {
        ApiParams params = new ApiParams("iot.feedback.queryFeedbackMsg", "1.0");
        params.putPostData("cacheId", cacheId);
        params.putPostData("ownerId", ownerId);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, FeedbackMsgBean.class, listener);
    }

    public void addFeedback(String content, String contact, int type, Business.ResultListener<FeedbackMsgBean> listener) {
        ApiParams params = new ApiParams("iot.feedback.addFeedback", "1.0");
        params.putPostData("content", content);
        params.putPostData("contact", contact);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, FeedbackMsgBean.class, listener);
    }

    public void getFeedbackType(Business.ResultListener<ArrayList<FeedbackTypeRespBean>> listener) {
        ApiParams params = new ApiParams("iot.feedback.getFeedbackType", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, FeedbackTypeRespBean.class, listener);
    }

    public void getFeedbackList(Business.ResultListener<ArrayList<FeedbackBean>> listener) {
        ApiParams params = new ApiParams("iot.feedback.getFeedbackList", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, FeedbackBean.class, listener);
    }
}
