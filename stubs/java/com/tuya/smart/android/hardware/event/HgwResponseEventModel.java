package com.tuya.smart.android.hardware.event;

import com.tuya.smart.android.hardware.intranet.api.response.HResponse;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class HgwResponseEventModel {
    private HResponse response;

    public HgwResponseEventModel(HResponse response) {
        this.response = response;
    }

    public HResponse getResponse() {
        return response;
    }

    public void setResponse(HResponse response) {
        this.response = response;
    }
}
