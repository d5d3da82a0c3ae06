package com.tuya.smart.android.timer.business;

import com.tuya.smart.android.network.Business;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the timer part; the API names are this SDK stand-in's own. */
public class TimerBusiness extends Business {

    public void updateTimeZone(String timezoneId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.timer.updateTimeZone", "timezoneId", timezoneId), Boolean.class, listener);
    }
}
