/*
 * Exposes the feedback API as a process-wide singleton that turns FeedbackApi's business listeners
 * into ITuyaDataCallback results. Each call starts one request. On failure the response's error
 * code and message are passed to onError; on success the result is passed to onSuccess, with the
 * ArrayList results returned as Lists. addFeedback also copies the submitted text into the
 * returned message, since the caller's content is set onto the result before it is delivered.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaFeedbackManager;
import com.tuya.smart.sdk.bean.feedback.FeedbackBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackManager implements ITuyaFeedbackManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FeedbackManager instance;
    private FeedbackApi feedbackApi;

    /**
     * Lazily creates the single instance on first use; later calls return the same object.
     */
    public static synchronized FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain a manager.
     */
    private FeedbackManager() {
        feedbackApi = new FeedbackApi();
    }

    /**
     * send feedback
     */

    @Override
    public void addFeedback(final String content, final String contact, int type, final ITuyaDataCallback<FeedbackMsgBean> callback) {
        feedbackApi.addFeedback(content, contact, type, new Business.ResultListener<FeedbackMsgBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, FeedbackMsgBean feedbackMsgBean, String apiName) {
                // The caller's callback is used directly, so it must not be null.
                callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, FeedbackMsgBean result, String apiName) {
                // The result object is filled with the content the caller sent before being handed
                // back.
                result.setContent(content);
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getFeedbackType(final ITuyaDataCallback<List<FeedbackTypeRespBean>> callback) {
        feedbackApi.getFeedbackType(new Business.ResultListener<ArrayList<FeedbackTypeRespBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FeedbackTypeRespBean> feedbackTypeRespBeanList, String apiName) {
                // Failure reports only the response's error code and message; the partial list
                // argument is not passed on.
                callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FeedbackTypeRespBean> feedbackTypeRespBeanList, String apiName) {
                callback.onSuccess(feedbackTypeRespBeanList);
            }
        });
    }

    @Override
    public void getFeedbackList(final ITuyaDataCallback<List<FeedbackBean>> callback) {
        feedbackApi.getFeedbackList(new Business.ResultListener<ArrayList<FeedbackBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FeedbackBean> feedbackBeanList, String apiName) {
                // As with the other requests, failure carries the error code and message from the
                // response.
                callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FeedbackBean> feedbackBeanList, String apiName) {
                callback.onSuccess(feedbackBeanList);
            }
        });
    }

}
