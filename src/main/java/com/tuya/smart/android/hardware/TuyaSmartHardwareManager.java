/*
 * Provides one process-wide entry point for local gateway work, built on two models. A transfer
 * model runs a TCP service to find and track gateways. A control model layered on it activates
 * devices, configures the access point and sends data-point commands. Query, lookup and removal
 * calls go straight to the transfer model, and control calls go to the control model. onDestroy
 * tears the transfer model down and clears the singleton.
 */
package com.tuya.smart.android.hardware;

import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.model.GwTransferModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.hardware.model.IControlModel;
import com.tuya.smart.android.hardware.model.IGetHgwCallback;
import com.tuya.smart.android.hardware.model.IQueryGWCallback;
import com.tuya.smart.android.hardware.model.ITransferModel;
import com.tuya.smart.common.ControlModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

public class TuyaSmartHardwareManager {

    private ITransferModel mTransferModel;
    private IControlModel mControlModel;
    private static TuyaSmartHardwareManager sMTuyaSmartHardwareManager;

    /**
     * Builds the instance lazily under the class lock. After onDestroy the field is null again, so
     * the next call builds a new manager and starts a fresh TCP service.
     */
    public static synchronized TuyaSmartHardwareManager getInstance() {
        if (sMTuyaSmartHardwareManager== null)
            sMTuyaSmartHardwareManager= new TuyaSmartHardwareManager();
        return sMTuyaSmartHardwareManager;
    }

    /**
     * Construction starts the TCP service right away, so the first getInstance call opens it.
     */
    private TuyaSmartHardwareManager() {
        //连接网关hgw
        mTransferModel = new GwTransferModel(TuyaSdk.getApplication(), null);
        mTransferModel.startTCPService();
        //控制dp的服务
        mControlModel = new ControlModel(mTransferModel);
    }

    /**
     * Returns this so calls can be chained, as in getInstance().setFilter(cb).queryDevList(q).
     */
    public TuyaSmartHardwareManager setFilter(IHardwareCheckCallback checkCallback){
        mTransferModel.setFilter(checkCallback);
        return this;
    }

    public void active(String bid, String profile, String[] appKeys, IControlCallback controlCallback) {
        mControlModel.active(bid,profile,appKeys,controlCallback);
    }

    public void configAp(String bid, String profile, String ssid, IControlCallback controlCallback){
        mControlModel.configAp(bid,profile,ssid,controlCallback);
    }

    public void control(String gwId, String localKey, Map<String, Object> dps, SandO SandO, IControlCallback controlCallback){
        mControlModel.control(gwId,localKey,dps,SandO,controlCallback);
    }

    /**
     * Looks up the cached device to choose the key. The local key is passed only when the device
     * exists and is encrypted; an unknown or unencrypted device is sent a null key.
     */
    public void controlDevice(String devId,HashMap<String,Object> devicesBean,SandO SandO,IControlCallback callback){
        DeviceBean deviceBean= TuyaSmartDevice.getInstance().getDev(devId);
        String localKey=null;
        if (deviceBean!=null)
            if (deviceBean.isEncrypt())
                localKey=deviceBean.getLocalKey();
        control(devId,localKey,devicesBean,SandO,callback);
    }

    public void queryDp(String gwId, IControlCallback controlCallback){
        mControlModel.queryDp(gwId,controlCallback);
    }

    public void queryDevList(IQueryGWCallback queryCallback){
        mTransferModel.queryGw(queryCallback);
    }

    public void getDevById(String bid, IGetHgwCallback getHgwCallback) {
        mTransferModel.getGw(bid, getHgwCallback);
    }

    public void removeDevice(String gwId){
        mTransferModel.deleteGw(gwId);
    }

    public void checkServiceAndStart() {
        mTransferModel.checkServiceAndStart();
    }

    public void onDestroy(){
        if (mTransferModel != null) {
            mTransferModel.onDestroy();
            mTransferModel = null;
        }
        sMTuyaSmartHardwareManager = null;
    }
}
