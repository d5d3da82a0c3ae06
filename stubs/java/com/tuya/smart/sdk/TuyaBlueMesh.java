package com.tuya.smart.sdk;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshGetSubDevCallback;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.security.device.mesh.IMeshCache;
import com.tuya.smart.security.device.mesh.TuyaBlueMeshCacheManager;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Mesh facade: the mesh cache, and one mesh's sub-devices from the cloud. */
public class TuyaBlueMesh {
    private final String meshId;

    private TuyaBlueMesh(String meshId) {
        this.meshId = meshId;
    }

    public static IMeshCache getMeshInstance() {
        return TuyaBlueMeshCacheManager.getMeshInstance();
    }

    public static TuyaBlueMesh newBlueMeshInstance(String meshId) {
        return new TuyaBlueMesh(meshId);
    }

    public void getSubDev(String devId, final IBlueMeshGetSubDevCallback callback) {
        ApiParams params = new ApiParams("iot.mesh.subdev.get", "1.0");
        params.putPostData("meshId", meshId);
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        new Business().asyncRequest(params, BlueMeshSubDevBean.class, new Business.ResultListener<BlueMeshSubDevBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, BlueMeshSubDevBean bean, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, BlueMeshSubDevBean bean, String apiName) {
                TuyaBlueMeshCacheManager.getSubDevInstance().putBlueMeshSubDev(meshId, bean);
                callback.onSuccess(bean);
            }
        });
    }
}
