package com.tuya.smart.android.timer.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.timer.TimerTypeEnum;
import com.tuya.smart.android.timer.response.CategoryStatusBean;
import com.tuya.smart.android.timer.response.DpTimerListBean;
import com.tuya.smart.common.ResultListener;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the newtimer part; the API names are this SDK stand-in's own. */
public class NewTimerBusiness extends Business {

    public void addTimer(String deviceId, String category, String timerId, String loops, String time, boolean arg5, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("iot.newtimer.addTimer", "1.0");
        params.putPostData("deviceId", deviceId);
        params.putPostData("category", category);
        params.putPostData("timerId", timerId);
        params.putPostData("loops", loops);
        params.putPostData("time", time);
        params.putPostData("arg5", arg5);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, JSONObject.class, listener);
    }

    public void addTimer(String deviceId, String category, String timerId, String jsonString, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("iot.newtimer.addTimer", "1.0");
        params.putPostData("deviceId", deviceId);
        params.putPostData("category", category);
        params.putPostData("timerId", timerId);
        params.putPostData("jsonString", jsonString);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, JSONObject.class, listener);
    }

    public void getCategoryTimerTaskStatus(String devId, Business.ResultListener<ArrayList<CategoryStatusBean>> listener) {
        ApiParams params = new ApiParams("iot.newtimer.getCategoryTimerTaskStatus", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        asyncArrayList(params, CategoryStatusBean.class, listener);
    }

    public void updateTimerTask(String devId, String cmd, String index, String loops, String time, String timerName, boolean isEn, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("iot.newtimer.updateTimerTask", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("cmd", cmd);
        params.putPostData("index", index);
        params.putPostData("loops", loops);
        params.putPostData("time", time);
        params.putPostData("timerName", timerName);
        params.putPostData("isEn", isEn);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, JSONObject.class, listener);
    }

    public void updateTimerTask(String devId, String cmd, String index, String timerName, String jsonString, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("iot.newtimer.updateTimerTask", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("cmd", cmd);
        params.putPostData("index", index);
        params.putPostData("timerName", timerName);
        params.putPostData("jsonString", jsonString);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, JSONObject.class, listener);
    }

    public void getCategoryTimerList(String devId, String timerId, TimerTypeEnum type, Business.ResultListener<DpTimerListBean> listener) {
        ApiParams params = new ApiParams("iot.newtimer.getCategoryTimerList", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("timerId", timerId);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, DpTimerListBean.class, listener);
    }

    public void getAllTimerTask(String groupIdOrDevId, TimerTypeEnum type, Business.ResultListener<ArrayList<DpTimerListBean>> listener) {
        ApiParams params = new ApiParams("iot.newtimer.getAllTimerTask", "1.0");
        params.putPostData("groupIdOrDevId", groupIdOrDevId);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncArrayList(params, DpTimerListBean.class, listener);
    }

    private static ApiParams params(String api, Object... keysAndValues) {
        ApiParams params = new ApiParams(api, "1.0");
        for (int i = 0; i < keysAndValues.length; i += 2) params.putPostData((String) keysAndValues[i], keysAndValues[i + 1]);
        params.setSessionRequire(true);
        return params;
    }

    public void addTimer(String deviceId, String category, String timerId, String jsonString, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("iot.newtimer.addTimer", "deviceId", deviceId, "category", category, "timerId", timerId, "jsonString", jsonString), listener);
    }

    public void updateCategoryTimerTaskStatus(String timerId, String devId, boolean isEn, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("iot.newtimer.updateCategoryTimerTaskStatus", "timerId", timerId, "devId", devId, "isEn", isEn), listener);
    }

    public void updateCategoryTimerTaskStatus(String timerId, String devId, int status, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("iot.newtimer.updateCategoryTimerTaskStatus", "timerId", timerId, "devId", devId, "status", status), listener);
    }

    public void updateTimerTaskStatus(String devId, String timerId, String endIndex, boolean isEn, TimerTypeEnum type, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("iot.newtimer.updateTimerTaskStatus", "devId", devId, "timerId", timerId, "endIndex", endIndex, "isEn", isEn, "type", type), listener);
    }

    public void removeTimerTask(String devId, String timerId, String endIndex, TimerTypeEnum type, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("iot.newtimer.removeTimerTask", "devId", devId, "timerId", timerId, "endIndex", endIndex, "type", type), listener);
    }
}
