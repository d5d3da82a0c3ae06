/*
 * Turns firmware upgrade events for one gateway id into calls on an IFirmwareUpgradeListener. The
 * constructor subscribes to the SDK event bus and builds a FirmwareUpgradeModel. upgrade(type)
 * starts a gateway or device upgrade through that model, but its action callback only forwards
 * errors. Progress, success and ERROR status instead arrive as RomUpdateProgressEventModel and
 * RomUpdateModel events, which the two onEventMainThread methods filter by gwId and route to
 * gateway or device handlers. The expected order is construct, upgrade, then release, which
 * unregisters from the bus and destroys the model.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.device.event.RomUpdateEvent;
import com.tuya.smart.android.device.event.RomUpdateModel;
import com.tuya.smart.android.device.event.RomUpdateProgressEvent;
import com.tuya.smart.android.device.event.RomUpdateProgressEventModel;
import com.tuya.smart.android.device.model.FirmwareUpgradeModel;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

public class FirmwareUpgradePresenter implements RomUpdateEvent, RomUpdateProgressEvent {

    private final FirmwareUpgradeModel upgradeModel;
    /**
     * The same gwId is used both as gateway id and as device id when events are filtered, and it
     * is passed for both id arguments of the model.
     */
    private final String gwId;
    private final IFirmwareUpgradeListener listener;

    public FirmwareUpgradePresenter(String gwId, IFirmwareUpgradeListener listener) {
        this.gwId = gwId;
        // The listener is required because the handlers call it directly. A null listener fails
        // here with IllegalArgumentException before any bus registration happens.
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        this.listener = listener;
        // The presenter is registered before upgradeModel is assigned; release undoes both steps.
        TuyaSmartSdk.getEventBus().register(this);
        upgradeModel = new FirmwareUpgradeModel(TuyaSmartSdk.getContext(), null, this.gwId, this.gwId);
    }

    private void onGatewayRomUpdate(RomUpdateModel model) {
        // Events for other gateways are ignored. Only UPDATED and ERROR reach the listener, and
        // any other status is dropped. ERROR is reported with the fixed code "1102" and no
        // message.
        if (TextUtils.equals(gwId, model.getGwId())) {
            switch (model.getStatus()) {
                case UPDATED:
                    listener.onSuccess(FirmwareUpgradeEnum.TY_GW);
                    break;
                case ERROR:
                    listener.onFailure(FirmwareUpgradeEnum.TY_GW, "1102", null);
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(RomUpdateProgressEventModel romUpdateProgressEventModel) {
        // An event with both devId and gwId set is treated as device progress, one with only gwId
        // as gateway progress, and one with an empty gwId is ignored. For example, devId "" with a
        // matching gwId gives TY_GW progress.
        if (!TextUtils.isEmpty(romUpdateProgressEventModel.devId) && !TextUtils.isEmpty(romUpdateProgressEventModel.gwId)) {
            onDeviceProgress(romUpdateProgressEventModel);
        } else if (!TextUtils.isEmpty(romUpdateProgressEventModel.gwId)) {
            onGatewayProgress(romUpdateProgressEventModel);
        }
    }

    private void onGatewayProgress(RomUpdateProgressEventModel romUpdateProgressEventModel) {
        if (TextUtils.equals(gwId, romUpdateProgressEventModel.getGwId())) {
            // The progress arrives as a string and is converted with TuyaUtil.stringToInt before
            // it reaches the listener.
            listener.onProgress(FirmwareUpgradeEnum.TY_GW, TuyaUtil.stringToInt(romUpdateProgressEventModel.getProgress()));
        }
    }

    private void onDeviceProgress(RomUpdateProgressEventModel romUpdateProgressEventModel) {
        // Device progress counts only when both the event's gwId and its devId equal this
        // presenter's gwId.
        if (TextUtils.equals(gwId, romUpdateProgressEventModel.getGwId())
                && TextUtils.equals(gwId, romUpdateProgressEventModel.getDevId())) {
            listener.onProgress(FirmwareUpgradeEnum.TY_DEV, TuyaUtil.stringToInt(romUpdateProgressEventModel.getProgress()));
        }
    }

    private void onDeviceRomUpdate(RomUpdateModel model) {
        if (TextUtils.equals(gwId, model.getGwId())
                && TextUtils.equals(gwId, model.getDevId())) {
            if (listener != null) {
                switch (model.getStatus()) {
                    case UPDATED:
                        listener.onSuccess(FirmwareUpgradeEnum.TY_DEV);
                        break;
                    case ERROR:
                        listener.onFailure(FirmwareUpgradeEnum.TY_DEV, "1102", null);
                        break;
                }
            }
        }
    }

    public void release() {
        // Without this, the bus keeps delivering events to this presenter and its listener.
        TuyaSmartSdk.getEventBus().unregister(this);
        upgradeModel.onDestroy();
    }

    public void upgrade(FirmwareUpgradeEnum type) {
        switch (type) {
            case TY_GW:
                // Only onError is forwarded. Success and progress for this upgrade reach the
                // listener through the bus events handled above, not through this action.
                upgradeModel.upgradeGWNow(new IHardwareUpdateAction() {
                    @Override
                    public void onReady() {
                    }

                    @Override
                    public void sendUpgradeCommandSuccess() {
                    }

                    @Override
                    public void onUpdating() {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onUpdated() {
                    }

                    @Override
                    public void onError(String errorcode, String errorMsg) {
                        listener.onFailure(FirmwareUpgradeEnum.TY_GW, errorcode, errorMsg);
                    }
                });
                break;
            case TY_DEV:
                // This mirrors the gateway branch but uses upgradeNow and reports failures as
                // TY_DEV.
                upgradeModel.upgradeNow(new IHardwareUpdateAction() {
                    @Override
                    public void onReady() {
                    }

                    @Override
                    public void sendUpgradeCommandSuccess() {
                    }

                    @Override
                    public void onUpdating() {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onUpdated() {
                    }

                    @Override
                    public void onError(String errorcode, String errorMsg) {
                        listener.onFailure(FirmwareUpgradeEnum.TY_DEV, errorcode, errorMsg);
                    }
                });
                break;
        }
    }

    @Override
    public void onEventMainThread(RomUpdateModel romUpdateModel) {
        // This coarse filter lets an event pass if either its gwId or its devId equals this gwId,
        // and the private handlers then check again. Example: with gwId "g1", an event with gwId
        // "x" and devId "g1" passes here, goes to onDeviceRomUpdate, fails its gwId check, and
        // produces no callback.
        if (!TextUtils.equals(gwId, romUpdateModel.getGwId()) && !TextUtils.equals(gwId, romUpdateModel.devId)) {
            return;
        }
        // The split between device and gateway is the same as for progress events: both ids set
        // means device, gwId alone means gateway.
        if (!TextUtils.isEmpty(romUpdateModel.devId) && !TextUtils.isEmpty(romUpdateModel.gwId)) {
            onDeviceRomUpdate(romUpdateModel);
        } else if (!TextUtils.isEmpty(romUpdateModel.gwId)) {
            onGatewayRomUpdate(romUpdateModel);
        }
    }
}
