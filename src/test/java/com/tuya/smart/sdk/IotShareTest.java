/*
 * Shares the plug from u1 to u2 and checks the share from the owner's side, then from the
 * receiver's side, until the receiver leaves it. u2 is registered first so that it exists as a
 * target. u1 then shares and renames the share, and both of u1's share queries must report the
 * same record. The same DeviceShareModel is then used as u2, whose received lists must show u1 and
 * must be empty after the receiver removes the share.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;

import com.tuya.smart.android.user.TuyaSmartShare;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IQueryGroupReceiveCallback;
import com.tuya.smart.android.user.api.IQueryShareCallback;
import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.common.DeviceShareModel;
import com.tuya.smart.sdk.api.IGetReceivedShareInfoCallback;
import com.tuya.smart.sdk.api.IGetUserShareInfoCallback;
import com.tuya.smart.sdk.api.IQueryDevShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryReceivedShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryUserShareListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.share.IGetShareFromInfoCallback;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.SharerInfoBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Sharing a device with another account, seen from both sides, and ended by the receiver. */
@RunWith(RobolectricTestRunner.class)
public class IotShareTest extends IotCallbackTest {

    /**
     * Logs out and waits for any callback at all; a failed logout also ends the wait.
     */
    private static void logout() throws InterruptedException {
        Calls out = new Calls();
        TuyaUser.getUserInstance().logout(out);
        await("logout", () -> !out.isEmpty());
    }

    /**
     * Formats each person as "id uid name", e.g. [12 u2 Bob] for one share.
     */
    private static String people(List<PersonBean> list) {
        List<String> out = new ArrayList<>();
        for (PersonBean p : list) out.add(p.getId() + " " + p.getUid() + " " + p.getName());
        return out.toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDeviceIsSharedWithAnotherAccountWhoLeavesTheShare() throws Exception {
        login("u2");
        // Registers u2 and leaves its session, so the account exists when u1 shares with it.
        logout();
        String devId = loginWithPlug("u1").getDevId();
        // One model serves both accounts; it is created with a null second argument and released
        // with onDestroy at the end.
        DeviceShareModel shares = new DeviceShareModel(app, null);
        // A uid that was never registered is refused with the error code USER_NOT_EXISTS rather
        // than a success.
        assertEquals("USER_NOT_EXISTS", error(IAddShareCallback.class, cb -> shares.addShare("86", "nobody", Collections.singletonList(devId), null, false, cb)));
        // Country code "86" matches the code login registers with; the share id comes back as a
        // Long and keys every later call.
        long shareId = (Long) ok(IAddShareCallback.class, cb -> shares.addShare("86", "u2", Collections.singletonList(devId), null, false, cb));
        ok(IResultCallback.class, cb -> shares.renameShareNickname(shareId, "Bob", cb));
        assertEquals("[" + shareId + " u2 Bob]", people((List<PersonBean>) ok(IQueryUserShareListCallback.class, shares::queryUserShareList)));
        // The nickname set on the share shows in both the model's list and TuyaSmartShare's list.
        assertEquals("[" + shareId + " u2 Bob]", people((List<PersonBean>) ok(IQueryShareCallback.class, new TuyaSmartShare(app)::queryShare)));
        DevShareUserBean user = ((List<DevShareUserBean>) ok(IQueryDevShareUserListCallback.class, cb -> shares.queryDevShareUserList(devId, cb))).get(0);
        // The per-device user list gives the same share id, uid and nickname for the plug.
        assertEquals(shareId + " u2 Bob", user.getShareId() + " " + user.getUid() + " " + user.getName());
        UserShareInfoBean info = (UserShareInfoBean) ok(IGetUserShareInfoCallback.class, cb -> shares.getUserShareInfo(shareId, cb));
        assertEquals(shareId + " u2 Bob", info.getId() + " " + info.getReceiver() + " " + info.getReceiverName());

        logout();
        login("u2");
        // As receiver, u2 sees the owner with uid u1 and name u1, since the nickname Bob belongs
        // only to the owner's view.
        assertEquals("[" + shareId + " u1 u1]", people((List<PersonBean>) ok(IQueryReceivedShareUserListCallback.class, shares::queryShareReceivedUserList)));
        UserReceivedShareInfoBean received = (UserReceivedShareInfoBean) ok(IGetReceivedShareInfoCallback.class, cb -> shares.getReceivedShareInfo(shareId, cb));
        assertEquals(shareId + " u1", received.getId() + " " + received.getOwner());
        assertEquals("u1", ((List<GroupReceivedMemberBean>) ok(IQueryGroupReceiveCallback.class, new TuyaSmartShare(app)::queryGroupReceiveMember)).get(0).getUid());
        // Asked about the shared plug's id, u2 is told the sharer is u1.
        assertEquals("u1", ((SharerInfoBean) ok(IGetShareFromInfoCallback.class, cb -> shares.queryShareDevFromInfo(devId, cb))).getUid());
        ok(IResultCallback.class, cb -> shares.removeReceivedUserShare(shareId, cb));
        // Once the receiver removes the share, its received list is empty.
        assertEquals(0, ((List<?>) ok(IQueryReceivedShareUserListCallback.class, shares::queryShareReceivedUserList)).size());
        shares.onDestroy();
    }
}
