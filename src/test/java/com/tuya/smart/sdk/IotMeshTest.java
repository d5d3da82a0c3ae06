/*
 * Takes one bulb on a seeded mesh through group, room and monitor calls, then checks that mesh
 * storage does not carry over to another account. The first test seeds a mesh, a sub-device and a
 * room for u1 in iot.cloud before logging in. It builds a group from the returned id and puts the
 * group and the bulb in a room. It then takes everything apart in reverse and feeds the cloud's
 * reports to a monitor. The second test caches a mesh as u1, logs out, and expects u2's storage to
 * be empty.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.common.BlueMeshDevMonitor;
import com.tuya.smart.common.BlueMeshGroupManager;
import com.tuya.smart.common.BlueMeshRoomImpl;
import com.tuya.smart.common.GroupManagerImpl;
import com.tuya.smart.sdk.api.ICreateGroupCallback;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IGetGroupAndDevListCallback;
import com.tuya.smart.sdk.api.bluemesh.IGroupDevCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.security.device.mesh.BlueMeshStorage;
import com.tuya.smart.security.device.mesh.MeshCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Mesh groups and rooms, and the mesh device monitor. */
@RunWith(RobolectricTestRunner.class)
public class IotMeshTest extends IotCallbackTest {
    /**
     * MESH is both the id seeded in the cloud and the id given to the monitor; BULB is the
     * sub-device id used by the group and the room.
     */
    private static final String MESH = "mesh1", BULB = "bulb-1";

    @Test
    public void aMeshBulbIsGroupedPutInARoomAndWatched() throws Exception {
        iot.cloud.areas.groups.addMesh("u1", MESH, "Home mesh", "0123456789abcdef");
        // "01" is the bulb's node id inside the mesh; the monitor's events later name the bulb by
        // this node id, not by BULB.
        iot.cloud.areas.groups.addMeshSubDev(MESH, BULB, "01", "bulb-p");
        long roomId = iot.cloud.areas.groups.addRoom("u1", "Living");
        login("u1");
        // Queries the device list after login and before any group or room call.
        ok(IQueryDevListCallback.class, TuyaUser.getDeviceInstance()::queryDevList);

        // The product id matches the one seeded for the bulb, and the success value is cast to
        // Long because BlueMeshGroupManager is built from that id.
        long groupId = (Long) ok(ICreateGroupCallback.class, cb -> GroupManagerImpl.getInstance()
                .createNewGroup("bulb-p", "Bulbs", Collections.singletonList(BULB), cb));
        BlueMeshGroupManager group = new BlueMeshGroupManager(groupId);
        ok(IResultCallback.class, cb -> group.renameGroup("Lamps", cb));
        ok(IResultCallback.class, cb -> group.addDevice(BULB, cb));
        // The group's device result is cast to a single sub-device bean here, not to a list.
        assertEquals(BULB, ((BlueMeshSubDevBean) ok(IGroupDevCallback.class, group::getGroupDevList)).getDevId());

        BlueMeshRoomImpl room = new BlueMeshRoomImpl(roomId);
        ok(IResultCallback.class, cb -> room.addGroup(groupId, cb));
        ok(IResultCallback.class, cb -> room.addDevice(BULB, cb));
        // The callback arguments come back as a list; slot 1 is read as the group bean and slot 2
        // as the sub-device bean, and "Lamps" shows the earlier rename reached the room view.
        List<Object> both = call(IGetGroupAndDevListCallback.class, room::getGroupAndDevList);
        assertEquals("Lamps " + BULB, ((BlueMeshBean) both.get(1)).getName() + " " + ((BlueMeshSubDevBean) both.get(2)).getDevId());
        ok(IResultCallback.class, cb -> room.renameRoom("Lounge", cb));
        // Reads the room record straight from the cloud's store, so the rename is checked where it
        // was saved, not through the SDK.
        assertEquals("Lounge", iot.cloud.areas.groups.rooms.get(roomId).getString("name"));
        ok(IResultCallback.class, cb -> room.removeDevice(BULB, cb));
        ok(IResultCallback.class, cb -> room.removeGroup(groupId, cb));
        // With the device and group both removed, the group slot of the room listing is null.
        assertNull(call(IGetGroupAndDevListCallback.class, room::getGroupAndDevList).get(1));
        // Teardown runs in this order: the room is dismissed first, then the bulb leaves the group
        // and the group is dismissed.
        ok(IResultCallback.class, room::dismissRoom);
        ok(IResultCallback.class, cb -> group.removeDevice(BULB, cb));
        ok(IResultCallback.class, group::dismissGroup);

        Rec events = new Rec();
        BlueMeshDevMonitor monitor = new BlueMeshDevMonitor(MESH);
        monitor.attachListener(events.as(IMeshDevListener.class));
        // Attaching a listener reports the network state at once, so the first recorded event is
        // the mesh going online.
        assertEquals(Arrays.asList("onNetworkStatusChanged", MESH, true), events.get(0));
        iot.cloud.areas.groups.meshDpReport(BULB, Collections.singletonMap("1", true));
        iot.cloud.areas.groups.meshOnline(MESH, Collections.emptyList(), Collections.singletonList("01"));
        // Both reports arrive asynchronously, so the checks below wait until both events are
        // recorded.
        await("mesh reports", () -> events.has("onStatusChanged") && events.has("onDpUpdate"));
        // The dp map comes through as JSON text keyed by node id, e.g. {"1":true} for node "01".
        assertTrue(events.contains(Arrays.asList("onDpUpdate", "01", "{\"1\":true}")));
        // The two lists appear in the same order as they were passed to meshOnline.
        assertTrue(events.contains(Arrays.asList("onStatusChanged", Collections.emptyList(), Collections.singletonList("01"))));
        monitor.detachListener();
    }

    @Test
    public void aMeshKeptInOneSessionIsNotReadInTheNext() throws Exception {
        login("u1");
        BlueMeshBean mesh = new BlueMeshBean();
        mesh.setMeshId(MESH);
        // addBlueMeah puts the mesh in the cache, and storage then counts exactly one mesh for u1.
        MeshCache.getInstance().addBlueMeah(mesh);
        assertEquals(1, BlueMeshStorage.getInstance().queryBlueMesh().size());
        Calls out = new Calls();
        TuyaUser.getUserInstance().logout(out);
        await("logout", () -> !out.isEmpty());
        login("u2");
        // After logout and a login as u2, the same query finds no mesh.
        assertEquals(0, BlueMeshStorage.getInstance().queryBlueMesh().size());
    }
}
