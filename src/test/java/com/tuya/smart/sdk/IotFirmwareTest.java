/*
 * Checks a firmware upgrade through the SDK against the iot fixture's ota area. Two offers are
 * made for the plug's product, one to version 1.1.0 and one named broken. Upgrade info must list
 * 1.1.0 as offered; then the presenter's device upgrade reports progress and success. Afterwards
 * the info shows 1.1.0 as current. The module upgrade ends in onFailure with code 1102. Events are
 * recorded by a Rec proxy, each as the method name followed by its arguments.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.model.FirmwareUpgradeModel;
import com.tuya.smart.common.FirmwareUpgradePresenter;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.iot.IotStandIns;

/** Firmware upgrade: check, confirm, progress and result events, and a failed upgrade. */
@RunWith(RobolectricTestRunner.class)
public class IotFirmwareTest extends IotCallbackTest {

    @Test
    public void theDeviceFirmwareIsUpgradedAndABrokenModuleUpgradeFails() throws Exception {
        String devId = loginWithPlug("u1").getDevId();
        iot.cloud.areas.ota.offer(IotStandIns.PLUG_PRODUCT, 1, "1.1.0", "steadier relay");
        iot.cloud.areas.ota.offer(IotStandIns.PLUG_PRODUCT, 0, "broken", "bad build");
        FirmwareUpgradeModel model = new FirmwareUpgradeModel(app, null, devId, devId);
        HardwareUpgradeBean info = (HardwareUpgradeBean) ok(IHardwareUpdateInfo.class, model::getUpgradeInfo);
        // Before the upgrade, the device's status reads 1 and the offered version 1.1.0.
        assertEquals("1 1.1.0", info.getDev().getUpgradeStatus() + " " + info.getDev().getVersion());

        Rec events = new Rec();
        FirmwareUpgradePresenter presenter = new FirmwareUpgradePresenter(devId, events.as(IFirmwareUpgradeListener.class));
        presenter.upgrade(FirmwareUpgradeEnum.TY_DEV);
        await("device upgraded", () -> events.has("onSuccess"));
        // The first event is device progress at 25.
        assertEquals(Arrays.asList("onProgress", FirmwareUpgradeEnum.TY_DEV, 25), events.get(0));
        // MQTT messages are handled asynchronously, so the last progress may come after the success.
        assertTrue(events.contains(Arrays.asList("onSuccess", FirmwareUpgradeEnum.TY_DEV)));
        info = (HardwareUpgradeBean) ok(IHardwareUpdateInfo.class, model::getUpgradeInfo);
        // After success, the status reads 0 and the current version is 1.1.0.
        assertEquals("0 1.1.0", info.getDev().getUpgradeStatus() + " " + info.getDev().getCurrentVersion());

        // Events are cleared so the module run is judged on its own events.
        events.clear();
        presenter.upgrade(FirmwareUpgradeEnum.TY_GW);
        await("module upgrade failed", () -> events.has("onFailure"));
        // The failure must be the last event, with a null message.
        List<Object> last = events.get(events.size() - 1);
        assertEquals(Arrays.asList("onFailure", FirmwareUpgradeEnum.TY_GW, "1102", null), last);
        // The presenter is released once both upgrades are done.
        presenter.release();
    }
}
