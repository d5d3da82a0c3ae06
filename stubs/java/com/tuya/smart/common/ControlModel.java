package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.config.HardwareConfig;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.hardware.model.IControlModel;
import com.tuya.smart.android.hardware.model.IGetHgwCallback;
import com.tuya.smart.android.hardware.model.ITransferModel;
import com.tuya.smart.security.device.protocol.intranet1_1.IntranetUtils1_1;
import com.tuya.smart.security.device.protocol.intranet3_2.IntranetUtils3_2;
import com.tuya.smart.security.device.request.HRequest;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;
import java.nio.charset.StandardCharsets;
import java.util.Map;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Builds the LAN control frames of each protocol version and sends them to the device. */
public class ControlModel implements IControlModel {
    private final ITransferModel transferModel;

    public ControlModel(ITransferModel transferModel) {
        this.transferModel = transferModel;
    }

    @Override
    public void control(final String gwId, final String localKey, final Map<String, Object> dps, final SandO sandO, final IControlCallback callback) {
        transferModel.getGw(gwId, new IGetHgwCallback() {
            @Override
            public void onSuccess(HgwBean hgw) {
                String version = hgw.getVersion();
                HRequest request = HardwareConfig.isNewProcotol(version)
                        ? IntranetUtils3_2.control(gwId, localKey, version, dps, sandO)
                        : IntranetUtils1_1.control(gwId, localKey, version, dps, sandO);
                if (request == null) {
                    if (callback != null) callback.onError("11012", "not logged in");
                    return;
                }
                transferModel.send(gwId, new TuyaFrame(0, request.getType(), 0, request.getData()), callback);
            }

            @Override
            public void onError(String code, String error) {
                if (callback != null) callback.onError(code, error);
            }
        });
    }

    @Override
    public void queryDp(String gwId, IControlCallback callback) {
        JSONObject json = new JSONObject();
        json.put("gwId", gwId);
        json.put("devId", gwId);
        transferModel.send(gwId, new TuyaFrame(0, FrameTypeEnum.DP_QUERY.getType(), 0, json.toJSONString().getBytes(StandardCharsets.UTF_8)), callback);
    }

    /** Activation and AP setup over the LAN belong to the legacy pairing, which this app does not use. */
    @Override
    public void active(String gwId, String profile, String[] appKeys, IControlCallback callback) {
        if (callback != null) callback.onError("11013", "legacy activation not supported");
    }

    @Override
    public void configAp(String gwId, String profile, String ssid, IControlCallback callback) {
        if (callback != null) callback.onError("11013", "legacy activation not supported");
    }
}
