package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tuya.smart.android.user.TuyaSmartShare;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IQueryShareCallback;
import com.tuya.smart.common.DeviceShareModel;
import com.tuya.smart.sdk.api.IQueryDevShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryReceivedShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryUserShareListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.share.IGetShareFromInfoCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** T11 sharing a device with another account, seen from both sides, and ended by the receiver. */
@RunWith(RobolectricTestRunner.class)
public class IotShareTest extends IotJobTest {

    private static void logout() throws InterruptedException {
        Calls out = new Calls();
        TuyaUser.getUserInstance().logout(out);
        await("logout", () -> !out.isEmpty());
    }

    @Test
    public void aDeviceIsSharedWithAnotherAccountWhoLeavesTheShare() throws Exception {
        login("u2");
        logout();
        String devId = loginWithPlug("u1").getDevId();
        DeviceShareModel shares = new DeviceShareModel(app, null);
        assertEquals("USER_NOT_EXISTS", error(IAddShareCallback.class, cb -> shares.addShare("86", "nobody", Collections.singletonList(devId), null, false, cb)));
        long shareId = (Long) ok(IAddShareCallback.class, cb -> shares.addShare("86", "u2", Collections.singletonList(devId), null, false, cb));
        ok(IResultCallback.class, cb -> shares.renameShareNickname(shareId, "Bob", cb));
        assertEquals(1, ((List<?>) ok(IQueryUserShareListCallback.class, shares::queryUserShareList)).size());
        assertEquals(1, ((List<?>) ok(IQueryShareCallback.class, new TuyaSmartShare(app)::queryShare)).size());
        assertEquals(1, ((List<?>) ok(IQueryDevShareUserListCallback.class, cb -> shares.queryDevShareUserList(devId, cb))).size());

        logout();
        login("u2");
        assertEquals(1, ((List<?>) ok(IQueryReceivedShareUserListCallback.class, shares::queryShareReceivedUserList)).size());
        assertNotNull(ok(IGetShareFromInfoCallback.class, cb -> shares.queryShareDevFromInfo(devId, cb)));
        ok(IResultCallback.class, cb -> shares.removeReceivedUserShare(shareId, cb));
        assertEquals(0, ((List<?>) ok(IQueryReceivedShareUserListCallback.class, shares::queryShareReceivedUserList)).size());
        shares.onDestroy();
    }
}
