/*
 * Wraps upgrade requests for one device id, which is fixed at construction. Each method forwards
 * to OtaBusiness or GwBusiness with that id. It then adapts the asynchronous
 * Business.ResultListener result to the caller's own callback type, and on failure takes the error
 * code and message from the BusinessResponse. Inside the request callbacks a null listener is
 * skipped. onDestroy releases only the OtaBusiness; the GwBusiness is not torn down there.
 */
package com.tuya.smart.security.device.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.common.OtaBusiness;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class OtaModel extends BaseModel {
    /**
     * otaBusiness serves upgrade listing and typed confirmation. gwBusiness serves hardware
     * upgrade info and device or gateway confirmation.
     */
    private OtaBusiness otaBusiness;
    private GwBusiness gwBusiness;
    private final String devId;

    public OtaModel(String devId, Context ctx, SafeHandler mHandler) {
        super(ctx, mHandler);
        this.devId = devId;
        otaBusiness = new OtaBusiness();
        gwBusiness = new GwBusiness();
    }

    @Override
    public void onDestroy() {
        otaBusiness.onDestroy();
    }

    /**
     * The listener receives the server result unchanged; nothing is adapted here.
     */
    public void getUpgradeInfos(Business.ResultListener<ArrayList<UpgradeInfoBean>> listener) {
        otaBusiness.getUpgradeInfos(devId, listener);
    }

    /**
     * type is passed to confirmUpgrade as is. The Boolean result is ignored: success maps to
     * onSuccess2, and failure maps to onFailure2 with the response's code and message.
     */
    public void confirmOta(int type, final OtaConfirmListener listener) {
        otaBusiness.confirmUpgrade(devId, type, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (listener != null) {
                    listener.onSuccess2();
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (listener != null) {
                    listener.onFailure2(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }
        });
    }

    public void getHardwareUpgradeInfo(final IHardwareUpdateInfo listener) {
        // The device must still be in the user's device list. If it is not, no request is sent and
        // the listener gets error 11002 at once.
        if (TuyaUser.getDeviceInstance().getDev(devId) == null) {
            listener.onError("11002", "device is removed");
            return;
        }

        // devId is passed for both id parameters of the gateway request.
        gwBusiness.getUpgradeInfo2(devId, devId, new Business.ResultListener<HardwareUpgradeBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, HardwareUpgradeBean deviceRespBean, String errorMessage) {
                if (listener != null) {
                    listener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, HardwareUpgradeBean deviceRespBean, String errMsg) {
                if (listener != null) {
                    listener.onSuccess(deviceRespBean);
                }
            }
        });
    }

    public void getUpgradeInfo(final IGetOtaInfoCallback listener) {
        // This sends the same double devId as getHardwareUpgradeInfo, but it does not first check
        // that the device still exists.
        gwBusiness.getUpgradeInfo(devId, devId, new Business.ResultListener<UpgradeInfoBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, UpgradeInfoBean deviceRespBean, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UpgradeInfoBean deviceRespBean, String errMsg) {
                if (listener != null) {
                    // A successful response with no bean gives an empty list.
                    List<UpgradeInfoBean> beans = new ArrayList<>();
                    if (deviceRespBean != null) {
                        beans.add(deviceRespBean);
                    }
                    // The callback always gets a list and never null; for example, one returned
                    // bean gives a list of size one.
                    listener.onSuccess(beans);
                }
            }
        });
    }

    public void confirmDeviceUpgrade(final IHardwareUpdateAction listener) {
        // The Boolean result is not read, so any success becomes sendUpgradeCommandSuccess.
        gwBusiness.confirmDeviceUpgrade(devId, devId, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (listener != null) {
                    listener.sendUpgradeCommandSuccess();
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (listener != null) {
                    listener.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }
        });
    }

    public void confirmGwUpgrade(final IHardwareUpdateAction listener) {
        // Unlike confirmDeviceUpgrade, this request passes devId only once.
        gwBusiness.confirmGWUpgrade(devId, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (listener != null) {
                    listener.sendUpgradeCommandSuccess();
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (listener != null) {
                    listener.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * Callback for confirmOta. On failure it receives the code and message taken from the
     * BusinessResponse.
     */
    public interface OtaConfirmListener {
        void onSuccess2();

        void onFailure2(String code, String errorMsg);
    }
}
