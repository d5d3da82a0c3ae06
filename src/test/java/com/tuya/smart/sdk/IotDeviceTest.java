/*
 * Drives device features through the app-facing facades against the iot fixture's plug and cloud.
 * It covers EZ and AP pairing, the device list and its cache, data-point reports, control over
 * MQTT and the LAN, rename and remove, and LAN discovery. iot.plug records the Wi-Fi credentials,
 * the channel and the data points it received, and iot.cloud holds the device records. Answers
 * arrive on other threads, so most checks poll with await. Some polls resend a LAN announcement or
 * a report each time until the app side notices. The last tests call the storage, message and
 * Netty handler classes directly.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.hardware.TuyaSmartHardwareManager;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.model.IQueryGWCallback;
import com.tuya.smart.android.hardware.service.ITCPConnect;
import com.tuya.smart.common.DeviceDataStorage;
import com.tuya.smart.common.FrameCodec;
import com.tuya.smart.common.GwMessage;
import com.tuya.smart.common.ProductCacheManager;
import com.tuya.smart.common.TuyaDevListCacheManager;
import com.tuya.smart.common.TuyaRouterHandler;
import com.tuya.smart.common.UdpBroadcastHandler;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.tuya.smart.security.device.bean.DeviceRespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.socket.DatagramPacket;

import standin.iot.IotStandIns;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Device list and cache, MQTT reports, control, EZ and AP pairing, rename and remove, and LAN discovery and frames, from the facades the app calls, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class IotDeviceTest extends IotTestBase {

    /**
     * Keeps only the dps string of each update and ignores the other callbacks. Callbacks add from
     * other threads while await reads, hence a copy-on-write list.
     */
    static class DpListener extends CopyOnWriteArrayList<String> implements IDevListener {
        public void onDpUpdate(String devId, String dps) {
            add(dps);
        }

        public void onRemoved(String devId) {
        }

        public void onStatusChanged(String devId, boolean online) {
        }

        public void onNetworkStatusChanged(String devId, boolean status) {
        }

        public void onDevInfoUpdate(String devId) {
        }
    }

    private String plugId() {
        return iot.plug.devId;
    }

    @Test
    public void ezPairingFindsAndBindsTheDevice() throws Exception {
        List<String> calls = loginAndPair();
        // A successful EZ pairing yields exactly three callbacks in order: device found, device
        // bound, then activation with the device id.
        assertEquals(Arrays.asList("step:device_find", "step:device_bind_success", "active:" + plugId()), calls);
        assertEquals("home", iot.plug.ssid);
        assertEquals("wifi-pw", iot.plug.passwd);
        // The plug received the Wi-Fi name and password, and the cloud record is marked bound.
        assertTrue(iot.cloud.devices.get(plugId()).getBooleanValue("bound"));
    }

    @Test
    public void ezPairingEndsInAnErrorOnTimeout() throws Exception {
        login("u1");
        // With the plug closed nothing answers, so pairing under the short limit passed here ends
        // in error 1006 with no step callbacks.
        iot.plug.close();
        assertEquals(Arrays.asList("error:1006"), pair(ActivatorModelEnum.TY_EZ, 1));
    }

    @Test
    public void apPairingHandsTheCredentialsOver() throws Exception {
        login("u1");
        List<String> calls = pair(ActivatorModelEnum.TY_AP, 10);
        assertEquals("wifi-pw", iot.plug.passwd);
        assertEquals(Arrays.asList("step:device_find", "step:device_bind_success", "active:" + plugId()), calls);
    }

    @Test
    public void deviceListIsFetchedCachedAndSurvivesARestart() throws Exception {
        loginAndPair();
        // A one-element array lets the anonymous callback hand its result to the lambda that await
        // polls.
        TuyaListBean[] list = new TuyaListBean[1];
        TuyaUser.getDeviceInstance().queryDevList(new IQueryDevListCallback() {
            public void onSuccess(TuyaListBean bean) {
                list[0] = bean;
            }

            public void onFailure(String code, String error) {
            }
        });
        await("list", () -> list[0] != null);
        assertEquals(plugId(), list[0].getDeviceBeen().get(0).getDevId());
        // The product schema is cached too: data point 1 has the code switch.
        assertEquals("switch", TuyaUser.getDeviceInstance().getDev(plugId()).getSchemaMap().get("1").getCode());

        // Clearing both in-memory caches and reloading from local storage must bring the device
        // back, so the list was kept outside memory.
        TuyaDevListCacheManager.getInstance().clearDevices();
        ProductCacheManager.getInstance().clearProducts();
        TuyaUser.getDeviceInstance().updateGwListFromLocal();
        await("reload", () -> TuyaUser.getDeviceInstance().getDev(plugId()) != null);
    }

    private DpListener listen() {
        DpListener listener = new DpListener();
        // The listener is registered through a fresh device object for the plug's id.
        new TuyaDevice(plugId()).registerDevListener(listener);
        return listener;
    }

    @Test
    public void aDeviceReportReachesTheDeviceListener() throws Exception {
        loginAndPair();
        DpListener listener = listen();
        // Sets data point 1 on the plug. Each poll reports it, but only once MQTT is connected,
        // and stops when the listener has seen the update.
        iot.plug.dps.put("1", true);
        await("report", () -> {
            try {
                if (TuyaUser.getDeviceInstance().isMqttConnect()) iot.plug.report();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return listener.contains("{\"1\":true}");
        });
        // The report also updates the cached data point value.
        assertEquals(true, TuyaUser.getDeviceInstance().getDp(plugId(), "1"));
    }

    /**
     * Shared by two tests. The first publish goes out while only MQTT is up, and so uses mqtt.
     * Once the plug has announced itself on the app's LAN port and shows as locally online, the
     * second goes over lan. Each change must come back to the listener.
     */
    private void publishOverMqttThenLan() throws Exception {
        loginAndPair();
        DpListener listener = listen();
        Calls sent = new Calls();
        await("mqtt", () -> TuyaUser.getDeviceInstance().isMqttConnect());
        new TuyaDevice(plugId()).publishDps("{\"1\":true}", sent);
        await("cloud control", () -> listener.contains("{\"1\":true}"));
        // sent is checked after the first publish only, when it holds a single success.
        assertEquals(Arrays.asList("success"), sent);
        assertEquals("mqtt", iot.plug.lastChannel);

        await("lan", () -> {
            try {
                iot.plug.announce(iot.appLanPort);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return TuyaUser.getDeviceInstance().getDev(plugId()).getIsLocalOnline();
        });
        new TuyaDevice(plugId()).publishDps("{\"1\":false}", sent);
        await("lan control", () -> listener.contains("{\"1\":false}"));
        assertEquals("lan", iot.plug.lastChannel);
        assertEquals(false, TuyaUser.getDeviceInstance().getDp(plugId(), "1"));
    }

    @Test
    public void publishedDataPointsReachTheDeviceOverMqttAndOverTheLan() throws Exception {
        publishOverMqttThenLan();
    }

    @Test
    public void lanControlOfAProtocol11DeviceUsesTheLegacyFrames() throws Exception {
        // Closes the current fixture and builds one whose plug speaks protocol 1.1, under a name
        // with a time-based suffix. The SDK is then initialised again so it uses the new one.
        iot.close();
        iot = new IotStandIns(app, "legacy" + System.nanoTime() % 100000, "1.1");
        TuyaSdk.init(app);
        publishOverMqttThenLan();
    }

    @Test
    public void renameAndRemoveADevice() throws Exception {
        loginAndPair();
        Calls renamed = new Calls();
        new TuyaDevice(plugId()).renameDevice("Lamp", renamed);
        await("rename", () -> !renamed.isEmpty());
        // Renaming updates both the cloud record and the local device cache.
        assertEquals("Lamp", iot.cloud.devices.get(plugId()).getString("name"));
        assertEquals("Lamp", TuyaUser.getDeviceInstance().getDev(plugId()).getName());

        Calls removed = new Calls();
        new TuyaDevice(plugId()).removeDevice(removed);
        await("remove", () -> !removed.isEmpty());
        assertEquals(Arrays.asList("success"), removed);
        // Removal deletes the device from the cloud and from the local cache.
        assertNull(iot.cloud.devices.get(plugId()));
        assertNull(TuyaUser.getDeviceInstance().getDev(plugId()));
    }

    @Test
    public void lanDiscoveryFillsTheLocalDeviceList() throws Exception {
        login("u1");
        List<HgwBean> found = new CopyOnWriteArrayList<>();
        // Each poll sends another announcement and queries the hardware manager; found fills once
        // a query answers with the plug.
        await("discovery", () -> {
            try {
                iot.plug.announce(iot.appLanPort);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            TuyaSmartHardwareManager.getInstance().queryDevList(new IQueryGWCallback() {
                public void onSuccess(List<HgwBean> list) {
                    found.addAll(list);
                }

                public void onError(String code, String error) {
                }
            });
            return !found.isEmpty();
        });
        assertEquals(plugId(), found.get(0).getGwId());
        // The plug announces protocol version 3.2.
        assertEquals("3.2", found.get(0).getVersion());
    }

    @Test
    public void aDeviceSavedTwiceIsStoredOnce() {
        DeviceDataStorage storage = DeviceDataStorage.getInstance();
        // Storage is cleared first so the count below sees only this test's saves.
        storage.clearData();
        DeviceRespBean plug = new DeviceRespBean();
        plug.setDevId("dev1");
        plug.setResptime(5);
        assertTrue(storage.saveDevice(plug));
        storage.saveDevice(plug);
        // Saving the same device id twice leaves one stored entry.
        assertEquals(1, storage.loadData().getDeviceRespBeen().size());
    }

    @Test
    public void aProtocol21MessageForAnUncachedDeviceIsDropped() {
        // Passes if processing a message for a device absent from the cache returns without
        // throwing.
        new GwMessage("2.1", "gone1", null, "2.1abc".getBytes(StandardCharsets.UTF_8)).process();
    }

    @Test
    public void theLanHandlersReleaseTheDatagramCopyAndCompleteTheClose() {
        // A frame in the new protocol whose payload names the gateway dev1.
        byte[] frame = FrameCodec.encodeNewProtocol(new TuyaFrame(0, 0, 0, "{\"gwId\":\"dev1\"}".getBytes(StandardCharsets.UTF_8)));
        ByteBuf[] copy = new ByteBuf[1];
        // Overrides copy to capture the buffer the handler copies out, so its reference count can
        // be checked afterwards.
        ByteBuf content = new UnpooledHeapByteBuf(UnpooledByteBufAllocator.DEFAULT, frame, frame.length) {
            @Override
            public ByteBuf copy(int index, int length) {
                return copy[0] = super.copy(index, length);
            }
        };
        List<HgwBean> seen = new CopyOnWriteArrayList<>();
        // An EmbeddedChannel runs the pipeline on the calling thread, so seen is filled by the
        // time writeInbound returns.
        new EmbeddedChannel(new UdpBroadcastHandler(seen::add)).writeInbound(new DatagramPacket(content, new InetSocketAddress(6667)));
        assertEquals("dev1", seen.get(0).getGwId());
        // A count of zero shows the handler released its copy of the datagram.
        assertEquals(0, copy[0].refCnt());

        // The TCP handler gets a recording ITCPConnect proxy and an empty gateway bean; closing
        // its channel must complete at once.
        EmbeddedChannel tcp = new EmbeddedChannel(new TuyaRouterHandler(new IotCallbackTest.Rec().as(ITCPConnect.class), new HgwBean()));
        assertTrue(tcp.close().isDone());
    }
}
