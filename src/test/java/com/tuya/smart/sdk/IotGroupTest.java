/*
 * Creates a group from the paired plug and runs it through the group managers, with answers taken
 * through the ok and error helpers and events through a Rec proxy. The plug must be offered as a
 * candidate for its product. Registering a listener must yield a status event at once. A publish
 * in internet mode must reach the plug over mqtt; once the plug is locally online, a publish with
 * no mode must go over lan. Membership can be emptied, and after dismissal the group's calls fail.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.common.GroupManager;
import com.tuya.smart.common.GroupManagerImpl;
import com.tuya.smart.sdk.api.ICreateGroupCallback;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.IGetDevsFromGroupByPidCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.iot.IotStandIns;

/** Groups: candidates, create, listen, rename, control through the cloud and over the LAN, members, dismiss. */
@RunWith(RobolectricTestRunner.class)
public class IotGroupTest extends IotCallbackTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aGroupOfThePlugIsMadeControlledAndDismissed() throws Exception {
        DeviceBean plug = loginWithPlug("u1");
        List<GroupDeviceBean> candidates = (List<GroupDeviceBean>) ok(IGetDevsFromGroupByPidCallback.class,
                cb -> GroupManagerImpl.getInstance().getGroupDevList(IotStandIns.PLUG_PRODUCT, cb));
        assertEquals(plug.getDevId(), candidates.get(0).getDeviceBean().getDevId());

        // The new group's id comes back as a Long.
        long groupId = (Long) ok(ICreateGroupCallback.class, cb -> GroupManagerImpl.getInstance()
                .createNewGroup(IotStandIns.PLUG_PRODUCT, "Lights", Collections.singletonList(plug.getDevId()), cb));
        GroupManager group = new GroupManager(groupId);
        Rec events = new Rec();
        group.registerGroupListener(events.as(IGroupListener.class));
        // Registering a listener delivers a status event at once, and the same holds again after
        // unregistering and registering anew.
        assertTrue(events.has("onStatusChanged"));
        group.unRegisterGroupListener();
        events.clear();
        group.registerGroupListener(events.as(IGroupListener.class));
        assertTrue(events.has("onStatusChanged"));

        ok(IControlCallback.class, cb -> group.updateGroupName("Hall", cb));
        // The rename is visible in the cached group bean.
        assertEquals("Hall", TuyaUser.getDeviceInstance().getGroupBean(groupId).getName());

        ok(IControlCallback.class, cb -> group.publishDps("{\"1\":true}", TYDevicePublishModeEnum.TYDevicePublishModeInternet, cb));
        await("plug switched on", () -> Boolean.TRUE.equals(iot.plug.dps.get("1")));
        // The switch also comes back to the group listener as a data-point update.
        await("group dp report", () -> events.has("onDpUpdate"));
        assertEquals("mqtt", iot.plug.lastChannel);
        await("plug on the lan", () -> {
            try {
                iot.plug.announce(iot.appLanPort);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return TuyaUser.getDeviceInstance().getDev(plug.getDevId()).getIsLocalOnline();
        });
        ok(IControlCallback.class, cb -> group.publishDps("{\"1\":false}", cb));
        await("plug switched off", () -> Boolean.FALSE.equals(iot.plug.dps.get("1")));
        assertEquals("lan", iot.plug.lastChannel);

        List<GroupDeviceBean> members = (List<GroupDeviceBean>) ok(IGetDevicesInGroupCallback.class, group::getGroupDevList);
        // The plug is listed as checked while it is a member.
        assertTrue(members.get(0).isChecked());
        ok(IControlCallback.class, cb -> group.updateGroupRelations(Collections.emptyList(), cb));
        members = (List<GroupDeviceBean>) ok(IGetDevicesInGroupCallback.class, group::getGroupDevList);
        // After the relations are set to an empty list, the plug is still listed but no longer
        // checked.
        assertFalse(members.get(0).isChecked());

        ok(IControlCallback.class, group::dismissGroup);
        assertNull(TuyaUser.getDeviceInstance().getGroupBean(groupId));
        // After dismissal the cached group is gone. A publish then fails with 1001, while a rename
        // fails with GROUP_NOT_FOUND.
        assertEquals("1001", error(IControlCallback.class, cb -> group.publishDps("{\"1\":true}", cb)));
        assertEquals("GROUP_NOT_FOUND", error(IControlCallback.class, cb -> group.updateGroupName("Gone", cb)));
        group.onDestroy();
    }
}
