package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseTokenProvider;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.model.LoginResponse;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.spash.SpashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.AppCloud;
import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppCloud cloud = new AppCloud();
    private PushServer push;

    @Before
    public void setUp() throws Exception {
        ApiKeyStore.Put("apikey", cloud.start(0));
        push = new PushServer().start();
        SyvazoPushManager.setServiceUrl(push.url, push.url);
        Robolectric.setupContentProvider(FirebaseTokenProvider.class, "com.syvazo.dinnet.firebasetoken");
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
        push.shutdown();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The launcher opens MainActivity, which logs the stored user in again (or shows the welcome screen). */
    static MainActivity start() {
        Robolectric.setupActivity(SpashActivity.class);
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static void storeUser(String uid, String password) {
        LoginResponse user = LoginResponse.Builder();
        user.getResult().setUid(uid);
        ApiKeyStore.SPut("user_key", user);
        ApiKeyStore.SPut("user_password", password);
    }

    @Test
    public void withoutUserTheWelcomeScreenShows() throws Exception {
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isCommonFragmentExist(WelcomeFragment.class.getName()));
        waitFor(() -> ApiKeyStore.Exists("ad_list"));
    }

    @Test
    public void storedUserIsLoggedInWithSnapshotAndPushAlias() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        storeUser("u1", "pw1");

        start();

        waitFor(() -> CommonDataUtil.getInstance().getMultiDataEntry() != null);
        assertEquals(cloud.devices.get("dev1").token, CommonDataUtil.getInstance().getMultiDataEntry().getResult().getDevicetoken());
        waitFor(() -> push.aliases.containsKey("u1"));
        assertNotNull(CommonDataUtil.getInstance().getUser().getResult().getToken());
    }
}
