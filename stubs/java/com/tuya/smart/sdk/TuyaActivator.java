package com.tuya.smart.sdk;

import com.tuya.smart.android.device.TuyaSmartEasyConnect;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IApConnectListener;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Pairing facade: the activation token, then an EZ (TuyaSmartEasyConnect) or AP pairing. */
public class TuyaActivator {
    public static final String STEP_DEVICE_FIND = "device_find";
    public static final String STEP_DEVICE_BIND_SUCCESS = "device_bind_success";
    private static final TuyaActivator INSTANCE = new TuyaActivator();

    public static TuyaActivator getInstance() {
        return INSTANCE;
    }

    public void getActivatorToken(final ITuyaActivatorGetToken callback) {
        ApiParams params = new ApiParams("iot.device.token.create", "1.0");
        params.setSessionRequire(true);
        new Business().asyncRequest(params, ActiveTokenBean.class, new Business.ResultListener<ActiveTokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ActiveTokenBean bean, String apiName) {
                callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ActiveTokenBean bean, String apiName) {
                callback.onSuccess(bean.getToken());
            }
        });
    }

    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        final ListenerAdapter adapter = new ListenerAdapter(builder.getListener());
        final IConfig config;
        if (builder.getActivatorModel() == ActivatorModelEnum.TY_AP) {
            config = new APConfigBuilder().setContext(builder.getContext()).setTargetSSID(builder.getSsid())
                    .setTargetSSIDPasswd(builder.getPassword()).setToken(builder.getToken())
                    .setTimeOut(builder.getTimeOut()).setApConnectListener(adapter).buildUDP();
        } else {
            config = new TuyaSmartEasyConnect(new EZConfigBuilder(builder.getContext()).setSsid(builder.getSsid())
                    .setPasswd(builder.getPassword()).setToken(builder.getToken())
                    .setTimeOut(builder.getTimeOut()).setConnectListener(adapter));
        }
        return new ITuyaActivator() {
            @Override
            public void start() {
                config.start();
            }

            @Override
            public void stop() {
                config.cancel();
            }

            @Override
            public void onDestroy() {
                config.onDestroy();
            }
        };
    }

    /** Maps the pairing's steps onto the app's activator listener. */
    static class ListenerAdapter implements IApConnectListener {
        private final ITuyaSmartActivatorListener listener;

        ListenerAdapter(ITuyaSmartActivatorListener listener) {
            this.listener = listener;
        }

        @Override
        public void onConfigStart() {
        }

        @Override
        public void onConfigEnd() {
        }

        @Override
        public void onWifiError(String ssid) {
            listener.onError("WIFI_ERROR", ssid);
        }

        @Override
        public void onDeviceFind(String devId) {
            listener.onStep(STEP_DEVICE_FIND, devId);
        }

        @Override
        public void onDeviceBindSuccess(DeviceBean deviceBean) {
            listener.onStep(STEP_DEVICE_BIND_SUCCESS, deviceBean);
        }

        @Override
        public void onActiveSuccess(DeviceBean deviceBean) {
            listener.onActiveSuccess(deviceBean);
        }

        @Override
        public void onActiveError(String errorCode, String errorMsg) {
            listener.onError(errorCode, errorMsg);
        }
    }
}
