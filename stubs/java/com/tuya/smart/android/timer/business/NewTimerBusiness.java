package com.tuya.smart.android.timer.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.timer.TimerTypeEnum;
import com.tuya.smart.android.timer.response.CategoryStatusBean;
import com.tuya.smart.android.timer.response.DpTimerListBean;
import java.util.ArrayList;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the newtimer part; the API names are this SDK stand-in's own. */
public class NewTimerBusiness extends Business {

    public void addTimer(String deviceId, String category, String timerId, String loops, String time, boolean enabled, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        asyncRequest(params("iot.newtimer.addTimer", "deviceId", deviceId, "category", category, "timerId", timerId, "loops", loops, "time", time, "arg5", enabled, "type", type), JSONObject.class, listener);
    }

    public void addTimer(String deviceId, String category, String timerId, String jsonString, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        asyncRequest(params("iot.newtimer.addTimer", "deviceId", deviceId, "category", category, "timerId", timerId, "jsonString", jsonString, "type", type), JSONObject.class, listener);
    }

    public void getCategoryTimerTaskStatus(String devId, Business.ResultListener<ArrayList<CategoryStatusBean>> listener) {
        asyncArrayList(params("iot.newtimer.getCategoryTimerTaskStatus", "devId", devId), CategoryStatusBean.class, listener);
    }

    public void updateTimerTask(String devId, String cmd, String index, String loops, String time, String timerName, boolean isEn, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        asyncRequest(params("iot.newtimer.updateTimerTask", "devId", devId, "cmd", cmd, "index", index, "loops", loops, "time", time, "timerName", timerName, "isEn", isEn, "type", type), JSONObject.class, listener);
    }

    public void updateTimerTask(String devId, String cmd, String index, String timerName, String jsonString, TimerTypeEnum type, Business.ResultListener<JSONObject> listener) {
        asyncRequest(params("iot.newtimer.updateTimerTask", "devId", devId, "cmd", cmd, "index", index, "timerName", timerName, "jsonString", jsonString, "type", type), JSONObject.class, listener);
    }

    public void getCategoryTimerList(String devId, String timerId, TimerTypeEnum type, Business.ResultListener<DpTimerListBean> listener) {
        asyncRequest(params("iot.newtimer.getCategoryTimerList", "devId", devId, "timerId", timerId, "type", type), DpTimerListBean.class, listener);
    }

    public void getAllTimerTask(String groupIdOrDevId, TimerTypeEnum type, Business.ResultListener<ArrayList<DpTimerListBean>> listener) {
        asyncArrayList(params("iot.newtimer.getAllTimerTask", "groupIdOrDevId", groupIdOrDevId, "type", type), DpTimerListBean.class, listener);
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
