/*
 * Loads feedback messages for one owner and type by keeping a cursor per owner-and-type pair in a
 * JSON map stored in preferences under "feedback_update_time". A list fetch sends the cursor to
 * the API. On success it writes the returned messages into the FeedbackSet store on the SDK
 * executor and saves the cursor the server returned. It then hands the whole cached list for this
 * owner and type to the callback on the main thread. Single-message fetches go straight to the
 * callback and do not touch the store or the cursor. onDestroy cancels requests that are still
 * pending.
 */
package com.tuya.smart.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.executor.TuyaExecutor;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgListBean;
import com.tuya.smart.security.device.database.provider.FeedbackSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackModel extends BaseModel {
    private int lastTime;
    private String cacheKey;
    private String ownerId;
    private int type;
    private FeedbackApi request;

    public FeedbackModel(Context context, SafeHandler handler, String ownerId, int type) {
        super(context, handler);
        this.ownerId = ownerId;
        this.type = type;
        // Key into the shared timestamp map; the separator keeps owner "a1" with type 2 ("a1_2")
        // apart from owner "a" with type 12 ("a_12").
        this.cacheKey = ownerId + "_" + type;
        // Must run after cacheKey is set, because the lookup uses it; the cursor is read only here
        // and then kept in memory.
        loadLastTime();
        this.request = new FeedbackApi();
    }

    /**
     * lastTime falls back to 0 both when nothing is stored and when the stored map has no entry
     * for this owner and type.
     */
    private void loadLastTime() {
        String feedbackUpdateTime = PreferencesUtil.getString("feedback_update_time");
        if (!TextUtils.isEmpty(feedbackUpdateTime)) {
            HashMap<String, Integer> feedbackUpdateTimes = (HashMap<String, Integer>) JSONObject.parseObject(feedbackUpdateTime, Map.class);
            Integer time = feedbackUpdateTimes.get(cacheKey);
            if (time != null) {
                lastTime = time;
            } else {
                lastTime = 0;
            }
        } else {
            lastTime = 0;
        }
    }

    /**
     * Returns a fresh empty map when nothing is stored, so callers can put into the result without
     * a null check.
     */
    static HashMap<String, Integer> loadUpdateTimes() {
        String timeStr = PreferencesUtil.getString("feedback_update_time");
        if (!TextUtils.isEmpty(timeStr)) {
            return (HashMap<String, Integer>) JSONObject.parseObject(timeStr, Map.class);
        } else {
            return new HashMap<>();
        }
    }

    public ArrayList<FeedbackMsgBean> getCachedFeedback() {
        return FeedbackSet.getFeedbackMsg(ownerId, type);
    }

    @Override
    public void onDestroy() {
        request.cancelAll();
    }

    /**
     * The server's reply updates lastTime, so each call after a successful one sends the newer
     * cursor.
     */
    public void fetchFeedbackList(final ITuyaDataCallback<List<FeedbackMsgBean>> callback) {
        request.queryFeedbackList(lastTime, 1000, ownerId, type, new Business.ResultListener<FeedbackMsgListBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, FeedbackMsgListBean feedbackMsgListBean, String s) {
                callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, final FeedbackMsgListBean bizResult, String s) {
                Observable.OnSubscribe<List<FeedbackMsgBean>> source = new Observable.OnSubscribe<List<FeedbackMsgBean>>() {
                    @Override
                    public void call(Subscriber<? super List<FeedbackMsgBean>> subscriber) {
                        ArrayList<FeedbackMsgBean> list = bizResult.getList();
                        // A null or empty page leaves the stored messages as they are, but the
                        // cursor below still moves to the server's value.
                        if (list != null && list.size() > 0) {
                            FeedbackSet.replaceFeedback(ownerId, type, list);
                        }
                        // Runs on the executor thread, not the main thread, and overwrites the
                        // in-memory cursor before it is saved.
                        lastTime = bizResult.getLastTime();
                        persistLastTime(lastTime);
                        // Emits the full list re-read from the store, not only the page just
                        // received; onCompleted is never signalled.
                        subscriber.onNext(getCachedFeedback());
                    }
                };
                Observable.create(source)
                        .subscribeOn(Schedulers.from(TuyaExecutor.getInstance().getTuyaExecutorService()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<FeedbackMsgBean>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Exceptions thrown while writing the store or the preferences
                                // inside call arrive here and are reported under the fixed code
                                // "Database error".
                                callback.onError("Database error", e.getMessage());
                            }

                            @Override
                            public void onNext(List<FeedbackMsgBean> feedbackMsgBeen) {
                                callback.onSuccess(feedbackMsgBeen);
                            }
                        });
            }
        });
    }

    /**
     * The result is passed through unchanged and never cached.
     */
    public void fetchFeedbackMsg(String cacheId, final ITuyaDataCallback<FeedbackMsgBean> callback) {
        request.queryFeedbackMsg(cacheId, ownerId, type, new Business.ResultListener<FeedbackMsgBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, FeedbackMsgBean feedbackMsgBean, String s) {
                callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, FeedbackMsgBean bizResult, String s) {
                callback.onSuccess(bizResult);
            }
        });
    }

    /**
     * Rewrites the whole map so that entries for other owners and types survive. For example, a
     * stored {"a_1":5} with key "b_2" and cursor 9 becomes {"a_1":5,"b_2":9}.
     */
    private void persistLastTime(int lastTime) {
        HashMap<String, Integer> timeMap = loadUpdateTimes();
        timeMap.put(cacheKey, lastTime);
        String content = JSONObject.toJSONString(timeMap);
        PreferencesUtil.set("feedback_update_time", content);
    }
}
