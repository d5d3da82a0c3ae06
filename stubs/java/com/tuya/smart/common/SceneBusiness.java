package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.sdk.bean.scene.dev.SceneDevBean;
import com.tuya.smart.sdk.bean.scene.dev.TaskListBean;
import java.util.List;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of scenes; the API names are this SDK stand-in's own. */
public class SceneBusiness extends Business {
    private <T> Business.ResultListener<T> bridge(final ITuyaDataCallback<? super T> callback) {
        return new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, T result, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, T result, String apiName) {
                if (callback != null) callback.onSuccess(result);
            }
        };
    }


    public void getTaskList(String gid, ITuyaDataCallback<List<TaskListBean>> callback) {
        asyncArrayList(params("iot.scene.task.list", "gid", gid), TaskListBean.class, bridge(callback));
    }

    public void getSceneList(ITuyaDataCallback<List<SceneBean>> callback, boolean cached) {
        asyncArrayList(params("iot.scene.list"), SceneBean.class, bridge(callback));
    }

    public void createScene(SceneBean bean, ITuyaDataCallback<SceneBean> callback) {
        asyncRequest(params("iot.scene.create", "scene", bean), SceneBean.class, bridge(callback));
    }

    public void getConditionDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        asyncArrayList(params("iot.scene.condition.devices"), SceneDevBean.class, bridge(callback));
    }

    public void getTaskDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        asyncArrayList(params("iot.scene.task.devices"), SceneDevBean.class, bridge(callback));
    }

    public void getDevOperationList(String devId, ITuyaDataCallback<List<TaskListBean>> callback) {
        asyncArrayList(params("iot.scene.device.operations", "devId", devId), TaskListBean.class, bridge(callback));
    }

    public void getConditionList(ITuyaDataCallback<List<ConditionListBean>> callback) {
        asyncArrayList(params("iot.scene.condition.list"), ConditionListBean.class, bridge(callback));
    }

    public void getCityByLatLng(String lat, String lon, ITuyaDataCallback<PlaceFacadeBean> callback) {
        asyncRequest(params("iot.scene.city.by.location", "lat", lat, "lon", lon), PlaceFacadeBean.class, bridge(callback));
    }

    public void getCityByCityIndex(long geonameId, ITuyaDataCallback<PlaceFacadeBean> callback) {
        asyncRequest(params("iot.scene.city.by.id", "geonameId", geonameId), PlaceFacadeBean.class, bridge(callback));
    }

    public void getCityListByCountryCode(String countryCode, ITuyaDataCallback<List<PlaceFacadeBean>> callback) {
        asyncArrayList(params("iot.scene.city.list", "countryCode", countryCode), PlaceFacadeBean.class, bridge(callback));
    }
}
