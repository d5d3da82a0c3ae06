/*
 * Robolectric tests drive the app's start from SpashActivity into MainActivity against an AppCloud
 * instance and a PushServer, checking re-login of a stored user, snapshot loading, push alias
 * registration, notification taps, session expiry, device command acknowledgement and resending,
 * online log upload and IoT account linking. setUp clears the CommonDataUtil singleton and the
 * TaskManager queue and points ApiKeyStore and the push manager at fresh servers, because those
 * singletons outlive one test in the same JVM. tearDown destroys the activity kept in the static
 * `started` field before shutting the servers down. Work finishes on other threads, so tests poll
 * with waitFor, which also drains the main looper each round so posted callbacks run.
 */
package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseTokenProvider;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.FileUtil;
import com.syvazo.commondata.LogUtil;
import com.syvazo.http.DeviceCmdTask;
import com.syvazo.http.HttpTask;
import com.syvazo.http.TaskManager;
import com.syvazo.model.EventListTimeOutCheck;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.model.LoginResponse;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.other.PushActivity;
import com.syvazo.module.spash.SpashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.syvazo.plugin.widget.net.ApiClient;
import com.syvazo.plugin.widget.util.PluginConfig;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.util.function.BooleanSupplier;

import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;

import standin.AppCloud;
import standin.PushServer;
import standin.iot.IotStandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppCloud cloud = new AppCloud();
    private PushServer push;
    /**
     * Static so the static start() can record the controller; tearDown nulls it so a later test
     * never destroys the same activity twice.
     */
    private static ActivityController<MainActivity> started;

    @Before
    public void setUp() throws Exception {
        // The value returned by cloud.start is stored under "apikey" before any activity is built,
        // so the app reads it from its first request on.
        ApiKeyStore.Put("apikey", cloud.start(0));
        CommonDataUtil.getInstance().setMultiDataEntry(null);
        CommonDataUtil.getInstance().setUser(null);
        TaskManager.getInstance().clearTask();
        push = new PushServer().start();
        SyvazoPushManager.setServiceUrl(push.url, push.url);
        // Registers FirebaseTokenProvider under the app's authority so content resolver queries
        // for the push token resolve under Robolectric.
        Robolectric.setupContentProvider(FirebaseTokenProvider.class, "com.syvazo.dinnet.firebasetoken");
    }

    @After
    public void tearDown() throws Exception {
        if (started != null) {
            started.destroy();
            started = null;
        }
        cloud.shutdown();
        push.shutdown();
    }

    /**
     * Polls up to 500 rounds, each idling the main looper then sleeping 20 ms, so about 10 s plus
     * idle time; a condition that becomes true on round 3 exits after three idles, and one never
     * met fails the final assert.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The launcher opens MainActivity, which logs the stored user in again (or shows the welcome screen). */
    static MainActivity start() {
        // The splash screen runs first and its outgoing intent is reused, so MainActivity gets
        // exactly the extras the launcher would pass.
        Robolectric.setupActivity(SpashActivity.class);
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        started = Robolectric.buildActivity(MainActivity.class, next).setup();
        return started.get();
    }

    /**
     * Only the uid is set in the saved LoginResponse; the app re-logs in at start from "user_key"
     * and "user_password".
     */
    static void storeUser(String uid, String password) {
        LoginResponse user = LoginResponse.empty();
        user.getResult().setUid(uid);
        ApiKeyStore.SPut("user_key", user);
        ApiKeyStore.SPut("user_password", password);
    }

    @Test
    public void withoutUserTheWelcomeScreenShows() throws Exception {
        MainActivity activity = start();
        // Commits fragment transactions posted during setup before the welcome screen is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isCommonFragmentExist(WelcomeFragment.class.getName()));
        // The ad list is fetched in the background even with no user stored.
        waitFor(() -> ApiKeyStore.Exists("ad_list"));
    }

    @Test
    public void storedUserIsLoggedInWithSnapshotAndPushAlias() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        storeUser("u1", "pw1");

        start();

        waitFor(() -> CommonDataUtil.getInstance().getMultiDataEntry() != null);
        // The snapshot's device token must equal the one the cloud holds for dev1, proving it came
        // from this login.
        assertEquals(cloud.devices.get("dev1").token, CommonDataUtil.getInstance().getMultiDataEntry().getResult().getDevicetoken());
        waitFor(() -> push.aliases.containsKey("u1"));
        assertNotNull(CommonDataUtil.getInstance().getUser().getResult().getToken());
        // the widget's session starts with the app's
        assertEquals(CommonDataUtil.getInstance().getUser().getResult().getToken(), PluginConfig.getInstance().getUserToken());
        assertNotNull(ApiClient.getApi());
    }

    @Test
    public void pushNotificationTapReachesMainActivityAsExtras() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        storeUser("u1", "pw1");
        start();
        // Waits for the alias so the push sent to "u1" has a registered target.
        waitFor(() -> push.aliases.containsKey("u1"));

        // The fields under n_extras are expected to arrive as intent extras on MainActivity.
        push.sendToAlias("u1", "{\"title\":\"Alarm\",\"description\":\"Door\",\"n_extras\":{\"deviceid\":\"dev1\",\"code\":3}}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Replays the tap by hand: the notification's saved intent starts PushActivity, whose next
        // started intent starts SpashActivity, whose next started intent is the one checked for
        // MainActivity.
        Robolectric.buildActivity(PushActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        Robolectric.buildActivity(SpashActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("dev1", main.getStringExtra("deviceid"));
        assertEquals(3, main.getIntExtra("code", 0));
    }

    @Test
    public void expiredSessionLogsInAgainOnSnapshotAndLogsOutElsewhere() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        storeUser("u1", "pw1");
        MainActivity activity = start();
        waitFor(() -> CommonDataUtil.getInstance().getMultiDataEntry() != null);

        // Clearing sessions makes the current token invalid; getAllData must then log in once
        // more, and the condition counts every snapshot path request since start, not only those
        // after the clear.
        cloud.sessions.clear();
        CommonDataUtil.getInstance().getAllData();
        waitFor(() -> cloud.sessions.size() == 1 && Collections.frequency(cloud.paths, "/device/threeinone/v2/your_app_id") == 3);

        cloud.sessions.clear();
        // Outside the snapshot an expired session does not log in again; the stored user and token
        // are removed and the welcome screen returns.
        CommonDataUtil.getInstance().getDeviceToken();
        waitFor(() -> !ApiKeyStore.Exists("user_key") && !ApiKeyStore.Exists("token"));
        waitFor(() -> activity.isCommonFragmentExist(WelcomeFragment.class.getName()));
    }

    /**
     * Filled by onEvent while this instance is registered on EventBus during the command test.
     */
    private final List<EventListTimeOutCheck> timeOuts = new ArrayList<>();

    @Subscribe
    public void onEvent(EventListTimeOutCheck event) {
        timeOuts.add(event);
    }

    /**
     * Searches TaskManager's backup queue by task id; null means the task was acknowledged or
     * dropped.
     */
    private static HttpTask queued(String id) {
        for (HttpTask task : TaskManager.getInstance().getQueueBackUp()) {
            if (task.taskId.equals(id)) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void commandIsAckedOverWebSocketOrResentAndTimedOut() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        storeUser("u1", "pw1");
        MainActivity activity = start();
        waitFor(() -> cloud.paths.contains("/device/ws/v2/APP_ID_PLACEHOLDER"));
        // The fixed sleep gives the WebSocket time to open after its path is requested, before
        // commands go out.
        Thread.sleep(500);

        TaskManager.getInstance().addTask(new DeviceCmdTask("m1", "TASK_ARM"));
        // An acknowledged command is both seen by the cloud and gone from the backup queue.
        waitFor(() -> cloud.commands.contains("m1 TASK_ARM") && queued("m1") == null);

        // With answers off, m2 stays queued so resend and timeout can be driven by hand.
        cloud.answerCommands = false;
        EventBus.getDefault().register(this);
        TaskManager.getInstance().addTask(new DeviceCmdTask("m2", "TASK_DISARM"));
        // A startTime above zero shows m2 has been sent once.
        waitFor(() -> queued("m2") != null && queued("m2").startTime > 0);
        // Back-dating startTime by 5 s and advancing the looper 1 s lets the task manager's
        // periodic check see an old task and send it again, so the cloud records m2 twice.
        queued("m2").startTime = System.currentTimeMillis() - 5000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> Collections.frequency(cloud.commands, "m2 TASK_DISARM") == 2);
        // Back-dating by 20 s makes the next check time m2 out: one EventListTimeOutCheck event
        // and the task removed from the queue.
        queued("m2").startTime = System.currentTimeMillis() - 20000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Unregistered before the asserts so events from closing the socket cannot change the
        // count.
        EventBus.getDefault().unregister(this);
        activity.toCloseWs();

        assertEquals(1, timeOuts.size());
        assertNull(queued("m2"));
    }

    @Test
    public void onlineLogIsUploadedAndDeletedAfterSnapshot() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        storeUser("u1", "pw1");
        // The log is written before start so its upload follows the first snapshot.
        LogUtil.writeOnlineLog("arm failed");

        start();

        // The file disappears only after upload, so the cloud's first log entry must hold the
        // written text.
        waitFor(() -> !FileUtil.isFileExists(LogUtil.logFilePath));
        assertTrue(cloud.logs.get(0).contains("arm failed"));
    }

    @Test
    public void tuyaAccountIsLinkedThroughTheFacades() throws Exception {
        IotStandIns iot = new IotStandIns(RuntimeEnvironment.getApplication(), "plug1", "3.2");
        TuyaSdk.init(RuntimeEnvironment.getApplication());
        cloud.addUser("u1", "pw1", "dev1");
        storeUser("u1", "pw1");
        start();
        waitFor(() -> CommonDataUtil.getInstance().getMultiDataEntry() != null);

        // Links the IoT account; the wait needs both the stored "is_tuya_login" flag and a uid
        // recorded for u1 at the cloud.
        CommonDataUtil.getInstance().checkAndLoginTuyaAccount("5550100", "tpw1", "1");

        waitFor(() -> ApiKeyStore.Bool("is_tuya_login") && !cloud.users.get("u1").tuyaUid.isEmpty());
        assertEquals("5550100", cloud.devices.get("dev1").tuyaAccount);
        assertEquals(TuyaUser.getUserInstance().getUser().getUid(), cloud.users.get("u1").tuyaUid);
        // A one-element array lets the anonymous callback set a flag; either callback ends the
        // wait, so the SDK session does not carry into later tests.
        boolean[] out = new boolean[1];
        TuyaUser.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                out[0] = true;
            }

            @Override
            public void onError(String code, String error) {
                out[0] = true;
            }
        });
        waitFor(() -> out[0]);
        iot.close();
    }
}
