/*
 * Fetches firmware upgrade information for a device behind a gateway and asks the cloud to start
 * device or gateway upgrades, reporting back through caller callbacks. The constructor decides
 * once, from the gateway's bv value, whether the newer request set is used, and getUpgradeInfo and
 * upgradeNow both branch on that flag. All requests go through one GwBusiness instance, whose
 * pending calls onDestroy cancels. On the older info path the result is wrapped so callers always
 * receive a HardwareUpgradeBean.
 */
package com.tuya.smart.android.device.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

public class FirmwareUpgradeModel extends BaseModel implements IFirmwareUpgradeModel {
    private String mGwId;
    private GwBusiness mGwBusiness;
    /**
     * Defaults to true, so a gateway missing from the device list is treated as the newer kind.
     */
    private boolean mIsNewVersion = true;
    private String mDevId;

    public FirmwareUpgradeModel(Context context, SafeHandler mHandler, String gwId, String devId) {
        super(context, mHandler);
        this.mGwId = gwId;
        this.mDevId = devId;
        mGwBusiness = new GwBusiness();
        // The gateway id is looked up as a device; its bv string is compared with 3.0 by
        // TuyaUtil.checkBvVersion, and the flag is not refreshed later.
        DeviceBean deviceBean = TuyaSmartDevice.getInstance().getDev(mGwId);
        if (deviceBean != null) {
            mIsNewVersion = TuyaUtil.checkBvVersion(deviceBean.getBv(), 3.0f);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the requests still pending on the shared GwBusiness.
        if (mGwBusiness != null)
            mGwBusiness.cancelAll();
    }

    @Override
    public void getUpgradeInfo(final IHardwareUpdateInfo callback) {
        // Checks the sub-device id, not the gateway, and fails fast with code 11002 without any
        // network call if it is no longer in the device list.
        if (TuyaUser.getDeviceInstance().getDev(mDevId) == null) {
            callback.onError("11002", "device is removed");
            return;
        }
        if (mIsNewVersion) {
            // Newer path: the response already has the HardwareUpgradeBean shape and is passed
            // through as is.
            mGwBusiness.getUpgradeInfo2(mGwId, mDevId, new Business.ResultListener<HardwareUpgradeBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, HardwareUpgradeBean result, String errorMessage) {
                    // Errors in every branch forward the BusinessResponse code and message; the
                    // listener's errorMessage argument is not used.
                    if (callback != null)
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, HardwareUpgradeBean result, String errorMessage) {
                    if (callback != null)
                        callback.onSuccess(result);
                }
            });
        } else {
            mGwBusiness.getUpgradeInfo(mGwId, mDevId, new Business.ResultListener<UpgradeInfoBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, UpgradeInfoBean result, String errorMessage) {
                    if (callback != null)
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, UpgradeInfoBean result, String errorMessage) {
                    if (callback != null) {
                        // Older path: the single UpgradeInfoBean is set as the device entry of a
                        // new HardwareUpgradeBean, so callers see one result type either way.
                        HardwareUpgradeBean upgradeBean = new HardwareUpgradeBean();
                        upgradeBean.setDev(result);
                        callback.onSuccess(upgradeBean);
                    }
                }
            });
        }
    }

    @Override
    public void upgradeNow(final IHardwareUpdateAction callback) {
        // Same version split as getUpgradeInfo: confirmDeviceUpgrade for newer gateways,
        // confirmUpgrade for older ones; both report success by sendUpgradeCommandSuccess,
        // whatever the Boolean result holds.
        if (mIsNewVersion) {
            mGwBusiness.confirmDeviceUpgrade(mGwId, mDevId, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    if (callback != null)
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    if (callback != null)
                        callback.sendUpgradeCommandSuccess();
                }
            });
        } else {
            mGwBusiness.confirmUpgrade(mGwId, mDevId, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    if (callback != null)
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    if (callback != null)
                        callback.sendUpgradeCommandSuccess();
                }
            });
        }
    }

    @Override
    public void upgradeGWNow(final IHardwareUpdateAction callback) {
        // Gateway upgrade sends only the gateway id and has no version branch, so mIsNewVersion
        // plays no part here.
        mGwBusiness.confirmGWUpgrade(mGwId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                if (callback != null)
                    callback.sendUpgradeCommandSuccess();
            }
        });
    }
}
