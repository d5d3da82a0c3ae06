/*
 * Runs the remaining account calls end to end through the SDK's models against the iot fixture's
 * cloud. The ok and error helpers from IotCallbackTest wait for a callback's first answer and
 * return its value or its error code. Validation codes are read back from the cloud's accounts
 * area, under a key made of the country code, a dash and the number. The first test takes one
 * phone account through registration, profile changes, avatar upload, password reset and both
 * login styles, then makes an email account. Its steps depend on the session or password the
 * previous step left behind. The second test makes the avatar storage answer 500 to see how an
 * upload failure is reported.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.AvatarUploadModel;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.tuya.smart.android.user.model.LoginWithUsernameModel;
import com.tuya.smart.android.user.model.UserModel;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.iot.CloudAccounts;

/** The other account calls: validate codes, phone and email accounts, password reset, profile, avatar. */
@RunWith(RobolectricTestRunner.class)
public class IotAccountCallsTest extends IotCallbackTest {
    /**
     * Every phone step uses this number, so code() looks it up as "86-" followed by this value.
     */
    private static final String PHONE = "13800000001";

    private String code(String to) {
        return iot.cloud.areas.accounts.codes.get(to);
    }

    /**
     * Waits only until the recorder holds some answer; it does not check whether the logout
     * succeeded.
     */
    private void logout() throws InterruptedException {
        Calls out = new Calls();
        TuyaUser.getUserInstance().logout(out);
        await("logout", () -> !out.isEmpty());
    }

    @Test
    public void aPhoneAccountIsMadeChangedAndUsedAndAnEmailAccountToo() throws Exception {
        LoginWithPhoneModel byCode = new LoginWithPhoneModel(app, null);
        LoginWithUsernameModel byPassword = new LoginWithUsernameModel(app, null);
        // A code must be requested before registration, so the wrong-code attempt below fails on
        // the code itself and not on a missing request.
        ok(IValidateCallback.class, cb -> byCode.getValidateCode("86", PHONE, cb));
        assertEquals("VALIDATE_CODE_WRONG", error(IRegisterCallback.class, cb -> byPassword.registerAccountWithPhone("86", PHONE, "pw1", "000000x", cb)));
        // Registering with the right code also starts a session, as the next assertion checks.
        ok(IRegisterCallback.class, cb -> byPassword.registerAccountWithPhone("86", PHONE, "pw1", code("86-" + PHONE), cb));
        assertTrue(TuyaUser.getUserInstance().isLogin());

        ok(IReNickNameCallback.class, cb -> byCode.reNickName("Ann", cb));
        ok(IResultCallback.class, cb -> new UserModel(app, null).updateTimeZone("Europe/Berlin", cb));
        // A temporary three-byte file is uploaded as me.jpg, so the stored bytes can be compared
        // exactly.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ok(IBooleanCallback.class, cb -> new AvatarUploadModel(app, null).upload("me.jpg", picture, cb));
        // Takes the first stored entry, because the test expects the avatar to be the only file
        // stored.
        Map.Entry<String, byte[]> stored = iot.cloud.areas.accounts.files.entrySet().iterator().next();
        assertArrayEquals(new byte[]{1, 2, 3}, stored.getValue());
        User user = TuyaUser.getUserInstance().getUser();
        // Joins both facts into one string, so a failure shows the time zone and the avatar check
        // together; the head picture's URL must end with the storage key.
        assertEquals("Europe/Berlin " + true, user.getTimezoneId() + " " + user.getHeadPic().endsWith(stored.getKey()));

        logout();
        ok(IValidateCallback.class, cb -> byCode.getValidateCode("86", PHONE, cb));
        // After logging out, a fresh code is requested and used to set the password to pw2.
        ok(IResetPasswordCallback.class, cb -> byPassword.resetPhonePassword("86", PHONE, code("86-" + PHONE), "pw2", cb));
        // Once the password is reset, the old one is refused and the new one logs in. The returned
        // user still carries the nickname set earlier.
        assertEquals("USER_PASSWD_WRONG", error(ILoginCallback.class, cb -> byPassword.loginWithPhone("86", PHONE, "pw1", cb)));
        User again = (User) ok(ILoginCallback.class, cb -> byPassword.loginWithPhone("86", PHONE, "pw2", cb));
        assertEquals("Ann", again.getNickName());
        logout();
        ok(IValidateCallback.class, cb -> byCode.getValidateCode("86", PHONE, cb));
        ok(ILoginCallback.class, cb -> byCode.login("86", PHONE, code("86-" + PHONE), cb));
        logout();

        // Email registration here takes no validation code.
        ok(IRegisterCallback.class, cb -> byPassword.registerAccountWithEmail("86", "ann@example.com", "pw3", cb));
        logout();
        ok(ILoginCallback.class, cb -> byPassword.loginWithEmail("86", "ann@example.com", "pw3", cb));
        // An email account's uid is its email address.
        assertEquals("ann@example.com", TuyaUser.getUserInstance().getUser().getUid());
    }

    @Test
    public void anAvatarTheStorageRefusesIsAnError() throws Exception {
        login("u1");
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The first upload goes through while storage still answers normally.
        ok(IBooleanCallback.class, cb -> new AvatarUploadModel(app, null).upload("me.jpg", picture, cb));
        // storage is a private field of CloudAccounts, reached by reflection. Swapping its
        // dispatcher makes every later request to that MockWebServer answer 500.
        Field storage = CloudAccounts.class.getDeclaredField("storage");
        storage.setAccessible(true);
        ((MockWebServer) storage.get(iot.cloud.areas.accounts)).setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        Files.write(picture.toPath(), new byte[]{4, 5, 6});
        // The HTTP status of the failed storage request comes back as the error code string.
        assertEquals("500", error(IBooleanCallback.class, cb -> new AvatarUploadModel(app, null).upload("me.jpg", picture, cb)));
    }
}
