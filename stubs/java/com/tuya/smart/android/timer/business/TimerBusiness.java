package com.tuya.smart.android.timer.business;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.common.ResultListener;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the timer part; the API names are this SDK stand-in's own. */
public class TimerBusiness extends Business {

    public void updateTimeZone(String timezoneId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.timer.updateTimeZone", "1.0");
        params.putPostData("timezoneId", timezoneId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }
}
