/*
 * Checks uid-based register, login and logout through the user facade, and that a request signed
 * with the wrong app secret is refused. Each call gets a Calls recorder, and the test waits until
 * it holds an answer. Each entry reads as a kind and a value, such as error:USER_PASSWD_WRONG.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tuya.smart.android.network.TuyaSmartNetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Account by uid and request signing, through the facade the app calls. */
@RunWith(RobolectricTestRunner.class)
public class IotAccountTest extends IotTestBase {

    @Test
    public void registerLoginLogoutByUidStartsTheMqttChannel() throws Exception {
        login("u1");
        assertTrue(TuyaUser.getUserInstance().isLogin());
        // Logging in also opens the MQTT channel, which connects later, so the test polls for it.
        await("mqtt", () -> TuyaUser.getDeviceInstance().isMqttConnect());

        Calls out = new Calls();
        TuyaUser.getUserInstance().logout(out);
        await("logout", () -> !out.isEmpty());
        assertFalse(TuyaUser.getUserInstance().isLogin());

        Calls wrong = new Calls();
        TuyaUser.getUserInstance().loginWithUid("86", "u1", "other", wrong);
        await("wrong login", () -> !wrong.isEmpty());
        Calls right = new Calls();
        TuyaUser.getUserInstance().loginWithUid("86", "u1", "pw-u1", right);
        await("login", () -> !right.isEmpty());
        // The wrong password is answered with an error, the right one with success carrying the
        // uid.
        assertEquals(Arrays.asList("error:USER_PASSWD_WRONG", "success:u1"), Arrays.asList(wrong.get(0), right.get(0)));
        assertTrue(TuyaUser.getUserInstance().isLogin());
    }

    @Test
    public void aRequestWithABadSignatureIsRefused() throws Exception {
        // Stores a wrong app secret in the network settings. commit writes it synchronously, so
        // the re-initialisation that follows reads it.
        app.getSharedPreferences(TuyaSmartNetWork.SETTINGS, Context.MODE_PRIVATE).edit().putString("app_secret", "not-the-secret").commit();
        TuyaSdk.init(app);
        Calls calls = new Calls();
        TuyaUser.getUserInstance().registerAccountWithUid("86", "u2", "pw", calls);
        await("register", () -> !calls.isEmpty());
        assertEquals("error:SIGN_ERROR", calls.get(0));
        // A refused registration leaves no session behind.
        assertFalse(TuyaUser.getUserInstance().isLogin());
    }
}
