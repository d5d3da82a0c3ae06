package com.tuya.smart.android.device.model;

import android.content.Context;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.common.DeviceDataStorage;
import com.tuya.smart.common.TuyaDevListCacheManager;
import com.tuya.smart.security.device.bean.DeviceWrappBean;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls on one device: rename and remove; the cache follows each success. */
public class DevModel extends BaseModel {
    private final String devId;
    private final Business business = new Business();

    public DevModel(Context context, String devId) {
        super(context);
        this.devId = devId;
    }

    private Business.ResultListener<Boolean> forward(final IControlCallback callback, final Runnable onSuccess) {
        return new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                onSuccess.run();
                if (callback != null) callback.onSuccess();
            }
        };
    }

    public void removeDevice(IControlCallback callback) {
        ApiParams params = new ApiParams("iot.device.remove", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        business.asyncRequestBoolean(params, forward(callback, () -> {
        }));
    }

    public void renameGw(String gwId, final String name, IControlCallback callback) {
        ApiParams params = new ApiParams("iot.device.rename", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("name", name);
        params.setSessionRequire(true);
        business.asyncRequestBoolean(params, forward(callback, () -> {
            DeviceWrappBean wrap = TuyaDevListCacheManager.getInstance().getDeviceWrap(devId);
            if (wrap != null) {
                wrap.getDevice().setName(name);
                DeviceDataStorage.getInstance().saveDevice(wrap.getDevice());
            }
            DeviceEventSender.devInfoUpdate(devId);
        }));
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
