/*
 * Drives activation of a mesh gateway that is found by a pairing token. start hands the search to
 * a CheckDevActiveStatusByToken, which is built with this object as its listener and reports back
 * through onFind, onDevOnline and onFindErrorList. Each report goes to the single
 * IBlueMeshActivatorListener given at construction, and is skipped when that listener is null.
 * Once the device is online, its sub-device record is fetched from its mesh and the search is torn
 * down through stop, which takes the same path as onDestroy.
 */
package com.tuya.smart.security.device.mesh;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.ConfigErrorRespBean;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshActivatorListener;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshGetSubDevCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

import java.util.List;

public class TuyaBlueMeshActivatorStatusImpl extends BasePresenter implements ITuyaBlueMeshActivator, CheckDevActiveStatusByToken.IMultiEZSearchListener {

    private static final String TAG = "TuyaBlueMeshActivatorStatusImpl";

    private final String mToken;
    private final IBlueMeshActivatorListener mCallback;
    private final CheckDevActiveStatusByToken mCheckStatus;

    public TuyaBlueMeshActivatorStatusImpl(String token, IBlueMeshActivatorListener callback) {
        mToken = token;
        mCallback = callback;
        // The checker keeps this object as its listener, so every search result comes back through
        // the methods below.
        mCheckStatus = new CheckDevActiveStatusByToken(TuyaSdk.getApplication(), mToken, this);
    }

    @Override
    public void onFind(List<GwDevResp> list) {
        if (mCallback != null) {
            // Only the first entry's gateway id is reported with the device_find step.
            mCallback.onStep("device_find", list.get(0).getGwId());
        }
    }

    @Override
    public void onDevOnline(GwDevResp gwDevResp) {
        // The mesh instance is chosen by the device's meshId, and the sub-device is looked up by
        // its gateway id. The result reaches the caller asynchronously through onSuccess or
        // onFailure.
        TuyaBlueMesh.newBlueMeshInstance(gwDevResp.getMeshId()).getSubDev(gwDevResp.getGwId(), new IBlueMeshGetSubDevCallback() {
            @Override
            public void onSuccess(BlueMeshSubDevBean bean) {
                // 获取到蓝牙网关设备信息
                if (mCallback != null) {
                    mCallback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mCallback != null) {
                    mCallback.onFailure(code, error);
                }
            }
        });
        // The search is stopped as soon as the lookup is issued, not when it answers. The lookup's
        // callbacks only use mCallback.
        stop();
    }

    @Override
    public void onFindErrorList(List<ConfigErrorRespBean> list) {
        if (mCallback != null) {
            // The error list is serialized to a JSON string with fastjson and passed as the
            // message under the fixed code find_error.
            mCallback.onFailure("find_error", JSONObject.toJSONString(list));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d(TAG, "onDestroy");
        mCheckStatus.onDestroy();
    }

    @Override
    public void start() {
        L.d(TAG, "start");
        mCheckStatus.startSearch();
    }

    @Override
    public void stop() {
        L.d(TAG, "stop");
        // stop and onDestroy share one path, so stopping also releases the checker.
        onDestroy();
    }
}
