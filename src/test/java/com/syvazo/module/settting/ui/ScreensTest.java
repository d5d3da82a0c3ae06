/*
 * Robolectric tests open single MainActivity screens against an AppCloud instance: the offline
 * screen with its upgrade countdown and restricted-mode SMS, doorbell and siren editors, camera
 * Wi-Fi settings, and IoT plug pairing. start() stores u1's credentials and builds MainActivity,
 * snapshot() also waits for device data, open() adds a fragment and runs the main looper, and
 * click, type and tapDialog drive views as a user would. waitFor polls for up to 20 s and advances
 * the main looper's clock by clockStep each round; clockStep is zero unless a test needs delayed
 * steps to run. tearDown unpauses the choreographer, destroys the activity, clears the snapshot
 * and, when iot() ran, logs the IoT user out and restores ProductConfig.bulbProductIds.
 */
package com.syvazo.module.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.config.ProductConfig;
import com.syvazo.dinnet.R;
import com.syvazo.http.CryptoCodec;
import com.syvazo.model.DeviceOnlineEvent;
import com.syvazo.model.LoginResponse;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.other.OfflineFragment;
import com.syvazo.module.other.RestrictModeDialog;
import com.syvazo.tuya.TuyaAddFragment;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.math.BigInteger;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import host.velrevia.CameraStandIn;
import standin.AppCloud;
import standin.iot.IotStandIns;

/** The offline, doorbell, plug, camera Wi-Fi and IoT accessory screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final AppCloud cloud = new AppCloud();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Zero means waitFor only runs looper tasks already due; the upgrade and IoT tests set 20 ms
     * so delayed steps fire as real time passes.
     */
    private Duration clockStep = Duration.ZERO;
    private IotStandIns iot;
    /**
     * Keeps the original array reference so tearDown can put it back after a test replaces the
     * static field.
     */
    private final String[] bulbs = ProductConfig.bulbProductIds;

    @Before
    public void setUp() throws Exception {
        ApiKeyStore.Put("apikey", cloud.start(0));
    }

    @After
    public void tearDown() throws Exception {
        // Pausing is global Robolectric state, so it is undone even for tests that never paused
        // it.
        ShadowChoreographer.setPaused(false);
        if (controller != null) {
            controller.destroy();
        }
        // The snapshot lives in a singleton and would otherwise make the next test's wait for it
        // pass at once.
        CommonDataUtil.getInstance().setMultiDataEntry(null);
        if (iot != null) {
            // Either callback ends the wait; the IoT user is logged out before iot is closed so
            // the next test's registration starts fresh.
            AtomicBoolean out = new AtomicBoolean();
            TuyaUser.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    out.set(true);
                }

                @Override
                public void onError(String code, String error) {
                    out.set(true);
                }
            });
            waitFor(out::get);
            iot.close();
            ProductConfig.bulbProductIds = bulbs;
        }
        cloud.shutdown();
    }

    /** Waits for the stand-ins; the main looper's clock only moves on where the IoT SDK's delayed steps need it. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline-based, so it fails after about 20 s of wall time; the 20 ms sleep lets
        // background threads progress between looper rounds.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Logs the user u1 in again, as the app does at start, with the given devices. */
    private void start(String... devices) throws Exception {
        // Adds u1 only once, so a test that first called cloud.addUser with its own devices, such
        // as dev1 and dev2, keeps them when it calls start() with none.
        if (!cloud.users.containsKey("u1")) {
            cloud.addUser("u1", "pw1", devices);
        }
        LoginResponse user = LoginResponse.empty();
        user.getResult().setUid("u1");
        ApiKeyStore.SPut("user_key", user);
        ApiKeyStore.SPut("user_password", "pw1");
        // Builds MainActivity directly without the splash screen; the stored credentials make it
        // log in as at app start.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void snapshot() throws Exception {
        start("dev1");
        waitFor(() -> CommonDataUtil.getInstance().getMultiDataEntry() != null);
    }

    /**
     * Idles after adding so the fragment's view exists before the caller touches it.
     */
    private <T extends BaseFragment> T open(T fragment) {
        main.addCommonFragment(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private <T> T shown(Class<T> type) {
        // Relies on screens being tagged with their class name when added.
        return (T) main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static void click(BaseFragment fragment, int id) {
        // Idles after the click so work the click posts to the main looper runs before the next
        // step.
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not idle; the text is read when the following click runs.
     */
    private static void type(BaseFragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    private static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineDeviceOpensOfflineScreenAndAnotherDeviceReloads() throws Exception {
        cloud.addUser("u1", "pw1", "dev1", "dev2");
        cloud.devices.get("dev1").online = false;
        start();
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()));
        OfflineFragment offline = shown(OfflineFragment.class);
        assertEquals("Device dev1", ((TextView) offline.getView().findViewById(R.id.offline_title)).getText().toString());
        assertEquals(View.GONE, offline.getView().findViewById(R.id.tv_restrict_mode).getVisibility());

        // Retry reloads the snapshot: still offline, the screen comes back; online, it stays closed.
        int requests = cloud.paths.size();
        click(offline, R.id.offline_retry);
        // Also waits for the loading indicator to close so the next click does not land mid-load.
        waitFor(() -> cloud.paths.size() > requests && main.isCommonFragmentExist(OfflineFragment.class.getName()) && !main.isLoadingShowing());
        cloud.devices.get("dev1").online = true;
        click(shown(OfflineFragment.class), R.id.offline_retry);
        waitFor(() -> CommonDataUtil.getInstance().getMultiDataEntry() != null && !main.isLoadingShowing());
        assertFalse(main.isCommonFragmentExist(OfflineFragment.class.getName()));
        cloud.devices.get("dev1").online = false;
        offline = open(OfflineFragment.newInstance(false));

        click(offline, R.id.offline_choose_other_device);
        ListView list = shown(MyDeviceFragment.class).getView().findViewById(R.id.my_device_list);
        assertEquals(2, list.getCount());
        // Position 1 is dev2, so the stored current_device index becomes 1 and the offline screen
        // closes.
        list.performItemClick(null, 1, 1);
        waitFor(() -> !main.isCommonFragmentExist(OfflineFragment.class.getName()));
        assertEquals(1, ApiKeyStore.Num("current_device"));
    }

    @Test
    public void upgradingDeviceCountsDownBeforeRetry() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        cloud.devices.get("dev1").updating = true;
        // With the choreographer paused and a 20 ms clockStep, the countdown only moves as the
        // looper clock is advanced.
        ShadowChoreographer.setPaused(true);
        clockStep = Duration.ofMillis(20);
        start();
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()));
        TextView retry = shown(OfflineFragment.class).getView().findViewById(R.id.offline_retry);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(retry.isEnabled());
        // The pattern accepts "Retry(Ns)" for N from 0 to 19, for example "Retry(19s)" or
        // "Retry(7s)".
        assertTrue(retry.getText().toString().matches("Retry\\(1?\\ds\\)"));

        // Twenty-one more seconds on the looper clock end the countdown, enabling the button with
        // its plain text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(retry.isEnabled());
        assertEquals("Retry", retry.getText().toString());
    }

    /** The restricted-mode dialog needs a normal SIM with a number; its command goes out by SMS. */
    @Test
    public void restrictedModeNeedsSimAndSendsEncryptedCommandBySms() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        cloud.devices.get("dev1").online = false;
        // A sim value of 0 makes the restricted-mode tap show the SIM-not-ready dialog instead.
        cloud.devices.get("dev1").sim = 0;
        start();
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()));
        OfflineFragment offline = shown(OfflineFragment.class);
        offline.clickRestrictMode();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("The device SIM card is not ready.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content)).getText().toString());

        cloud.devices.get("dev1").sim = 1;
        cloud.devices.get("dev1").phone = "+100200300";
        offline.clickRestrictMode();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RestrictModeDialog);
        tapDialog(R.id.iv_arm);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:+100200300", sms.getDataString());
        // The SMS body is Base64 bytes; BigInteger with sign 1 turns them into hex but drops a
        // leading zero nibble, so bytes 0x0A 0xFF give "aff", padded to "0aff" before decrypting.
        String hex = new BigInteger(1, Base64.decode(sms.getStringExtra("sms_body"), Base64.NO_WRAP)).toString(16);
        JSONObject command = new JSONObject(CryptoCodec.decrypt(hex.length() % 2 == 0 ? hex : "0" + hex));
        assertEquals("TASK_ARM", command.getString("cmd"));
        assertEquals("u1", command.getString("userid"));
    }

    /** The device comes online (as its WebSocket reports) while the SIM check is still on its way. */
    @Test
    public void offlineScreenClosedBeforeTheSimAnswerStaysClosed() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        cloud.devices.get("dev1").online = false;
        cloud.devices.get("dev1").sim = 0;
        start();
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()));
        shown(OfflineFragment.class).clickRestrictMode();
        cloud.devices.get("dev1").online = true;
        // The online event arrives after the restricted-mode tap but before the SIM answer;
        // executing pending transactions commits the screen's removal at once.
        EventBus.getDefault().post(new DeviceOnlineEvent());
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> cloud.paths.toString().contains("getsimdata") && CommonDataUtil.getInstance().getMultiDataEntry() != null);
        // The sleep and idle let a late SIM answer be delivered; neither the offline screen nor
        // the SIM dialog may come back.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isCommonFragmentExist(OfflineFragment.class.getName()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }

    /** A screen that sets listeners once its view is made. */
    public static class ListeningScreen extends BaseFragment {
        int listenersSet;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare View, so the screen needs no layout resource.
            return new View(getContext());
        }

        @Override
        public void initListener() {
            listenersSet++;
        }
    }

    @Test
    public void screenSetsItsListenersWhenItsViewIsMade() throws Exception {
        start();
        assertEquals(1, open(new ListeningScreen()).listenersSet);
    }

    @Test
    public void doorbellIsAddedWithItsNameAndRenamed() throws Exception {
        snapshot();
        ModifyDoorBellFragment add = open(ModifyDoorBellFragment.newInstance(0, "", "db1", true, "{\"id\":\"db1\"}"));
        click(add, R.id.common_bar_left_icon);
        // An empty name sends no add request.
        assertFalse(cloud.paths.toString().contains("adddoorbell"));

        type(add, R.id.modify_plugs_input, "Front door");
        click(add, R.id.common_bar_left_icon);
        // The typed name is stored by the cloud under accessory id db1, after which the screen
        // closes.
        waitFor(() -> "Front door".equals(cloud.devices.get("dev1").accessories.get("db1")));
        waitFor(() -> !main.isCommonFragmentExist(ModifyDoorBellFragment.class.getName()));

        ModifyDoorBellFragment rename = ModifyDoorBellFragment.newInstance(3, "Front door", "db1", false, "{\"id\":\"db1\"}");
        AtomicReference<String> renamed = new AtomicReference<>();
        rename.setCallBack((index, name) -> renamed.set(index + ":" + name));
        open(rename);
        type(rename, R.id.modify_plugs_input, " Back door ");
        click(rename, R.id.common_bar_left_icon);
        // The padded " Back door " reaches both the callback, with index 3, and the cloud trimmed,
        // so the callback records "3:Back door".
        waitFor(() -> "3:Back door".equals(renamed.get()));
        assertEquals("Back door", cloud.devices.get("dev1").accessories.get("db1"));
    }

    /** A siren (its id says so) gets the test row; rename, test and delete go to the device as commands. */
    @Test
    public void sirenIsRenamedTestedAndDeleted() throws Exception {
        snapshot();
        Builder siren = new Builder().setId("CK2WiC3GB_").setName("Siren").setShowDelete(true)
                .setData("{\"id\":\"CK2WiC3GB_\",\"stype\":\"21\"}");
        ModifyASKPlugsFragment plug = open(ModifyASKPlugsFragment.newInstance(siren));
        // The network row is hidden for this accessory.
        assertEquals(View.GONE, plug.getView().findViewById(R.id.modify_plugs_network).getVisibility());
        click(plug, R.id.siren_setting);
        click(plug, R.id.siren_test);
        waitFor(() -> cloud.commands.toString().contains("TEST_SIREN"));

        // A blank name sends nothing, so the count of 2 covers only the test and the rename
        // commands.
        type(plug, R.id.modify_plugs_input, " ");
        click(plug, R.id.common_bar_left_icon);
        type(plug, R.id.modify_plugs_input, "Hall siren");
        click(plug, R.id.common_bar_left_icon);
        waitFor(() -> cloud.commands.toString().contains("SET_NEWASKPLUGINDATA"));
        assertEquals(2, cloud.commands.size());

        plug = open(ModifyASKPlugsFragment.newInstance(siren));
        click(plug, R.id.modify_name_delete);
        // Deleting needs the confirmation dialog's OK.
        tapDialog(R.id.common_dialog_ok);
        waitFor(() -> cloud.commands.toString().contains("DELETE_NEWASKPLUGIN"));
    }

    @Test
    public void cameraWifiPasswordReachesTheCameraOnce() throws Exception {
        snapshot();
        CameraStandIn camera = new CameraStandIn("uid1", "admin", "campw");
        // The address returned by camera.start is published through a system property before the
        // Wi-Fi screen opens.
        System.setProperty("velrevia.camera.address", camera.start());
        try {
            IPCWifiSetting wifi = open(IPCWifiSetting.newInstance("ipc1", "{\"uid\":\"uid1\",\"user\":\"admin\",\"password\":\"campw\",\"ssid\":\"home\"}"));
            type(wifi, R.id.ipc_wifi_password, "secret-1");
            type(wifi, R.id.ipc_wifi_re_password, "secret-2");
            click(wifi, R.id.common_bar_left);
            assertEquals("The passwords do not match", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Mismatched passwords show an alert and leave the camera's key at its empty start
            // value.
            assertEquals("", camera.wifiKey);

            type(wifi, R.id.ipc_wifi_re_password, "secret-1");
            click(wifi, R.id.common_bar_left);
            waitFor(() -> "secret-1".equals(camera.wifiKey) && "home".equals(camera.ssid));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
            // After another second, exactly one success CommonDialog among all shown dialogs
            // proves the password was applied once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int successes = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                successes += dialog instanceof CommonDialog ? 1 : 0;
            }
            assertEquals(1, successes);
        } finally {
            // Stops the camera even when an assert fails.
            camera.stop();
        }
    }

    /** EZ pairing over the remembered Wi-Fi gives a device of the requested product, then renamed and deleted. */
    @Test
    public void plugIsPairedRenamedAndDeleted() throws Exception {
        iot();
        TuyaAddFragment add = open(TuyaAddFragment.newInstance("{\"productid\":\"" + IotStandIns.PLUG_PRODUCT + "\"}"));
        click(add, R.id.add_tuya_next);
        // Cancel on the dialog after "next" lets pairing go on, ending at the rename screen.
        tapDialog(R.id.common_dialog_cancel);
        waitFor(() -> main.isCommonFragmentExist(ModifyTuyaFragment.class.getName()));
        // The first device in the IoT cloud is taken as the one just paired.
        String devId = iot.cloud.devices.keySet().iterator().next();

        ModifyTuyaFragment edit = shown(ModifyTuyaFragment.class);
        type(edit, R.id.modify_plugs_input, "Desk plug");
        click(edit, R.id.common_bar_left_icon);
        waitFor(() -> !main.isCommonFragmentExist(ModifyTuyaFragment.class.getName()));
        assertEquals("Desk plug", TuyaUser.getDeviceInstance().getDev(devId).getName());

        edit = open(ModifyTuyaFragment.newInstance(new Builder().setId(devId).setShowDelete(true).setType("smart_plugin")));
        click(edit, R.id.modify_name_delete);
        tapDialog(R.id.common_dialog_ok);
        waitFor(() -> TuyaUser.getDeviceInstance().getDev(devId) == null && iot.cloud.devices.isEmpty());
    }

    @Test
    public void plugOfAnotherProductIsRemovedAgain() throws Exception {
        iot();
        // Makes "bulb-b1" a bulb product for this test only; tearDown restores the original array.
        ProductConfig.bulbProductIds = new String[]{"bulb-b1"};
        open(TuyaAddFragment.newInstance("{\"productid\":\"bulb-b1\"}"));
        click(shown(TuyaAddFragment.class), R.id.add_tuya_next);
        tapDialog(R.id.common_dialog_cancel);
        AtomicBoolean added = new AtomicBoolean();
        waitFor(() -> {
            // Latches once a device has appeared, so the condition needs pairing then removal, not
            // the empty list from before pairing.
            added.compareAndSet(false, !iot.cloud.devices.isEmpty());
            return added.get() && iot.cloud.devices.isEmpty();
        });
        assertFalse(main.isCommonFragmentExist(ModifyTuyaFragment.class.getName()));
    }

    /** The IoT stand-ins, a user at them, the phone on the Wi-Fi "home" whose password is remembered. */
    private void iot() throws Exception {
        snapshot();
        Context app = RuntimeEnvironment.getApplication();
        // The device name ends in a number from 0 to 99999 taken from the clock, so it differs
        // between tests.
        iot = new IotStandIns(app, "plug" + System.nanoTime() % 100000, "3.2");
        TuyaSdk.init(RuntimeEnvironment.getApplication());
        // The IoT SDK's delayed steps need the main looper clock to move.
        clockStep = Duration.ofMillis(20);
        AtomicReference<String> registered = new AtomicReference<>();
        TuyaUser.getUserInstance().registerAccountWithUid("86", "u1", "pw-u1", new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                registered.set("ok");
            }

            @Override
            public void onError(String code, String error) {
                registered.set(code);
            }
        });
        waitFor(() -> "ok".equals(registered.get()));
        // The Wi-Fi and connectivity shadows report a connected Wi-Fi network named "home".
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With a remembered password for "home", pairing can go on without typing one.
        ApiKeyStore.SPut("remember_wifi", "home");
        ApiKeyStore.SPut("remember_wifi_password", "wifi-pw");
    }
}
