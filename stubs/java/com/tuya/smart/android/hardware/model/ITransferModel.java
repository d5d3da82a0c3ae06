package com.tuya.smart.android.hardware.model;

import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ITransferModel {
    void startTCPService();
    void setFilter(IHardwareCheckCallback checkCallback);
    void queryGw(IQueryGWCallback callback);
    void getGw(String gwId, IGetHgwCallback callback);
    void deleteGw(String gwId);
    void checkServiceAndStart();
    void send(String gwId, TuyaFrame frame, IControlCallback callback);
    void onDestroy();
}
