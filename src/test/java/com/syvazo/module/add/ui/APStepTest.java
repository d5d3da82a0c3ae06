/*
 * Walks the add-device flow through MainActivity's fragments. SpashActivity starts MainActivity,
 * the welcome screen opens step one, and the tests drive clicks and typing while AppCloud,
 * DeviceApServer and PushServer answer the app's requests. Rx computation timers all run on one
 * TestScheduler, and waitFor drains the main looper and advances that clock by a second each round
 * until its condition holds. The phone's Wi-Fi and location state come from Robolectric shadows.
 * tearDown closes the activity before the servers, so its fragments and subscriptions stop before
 * their peers go away.
 */
package com.syvazo.module.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseTokenProvider;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.dinnet.R;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.WifiChangeEvent;
import com.syvazo.module.ad.AdFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.BaseToastFragment;
import com.syvazo.module.spash.SpashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.AppCloud;
import standin.DeviceApServer;
import standin.PushServer;

/**
 * The add-device steps from the welcome screen against the app cloud and the device's access-point
 * stand-ins. The device API is reached through the "apikey" host override, so the cloud listens on
 * 127.0.0.1:443 and the device on 127.0.0.1:8077.
 */
@RunWith(RobolectricTestRunner.class)
public class APStepTest {
    private final AppCloud cloud = new AppCloud();
    private DeviceApServer device;
    private PushServer push;
    /**
     * Set only through open, so tearDown can tell whether there is an activity to close.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    /** Runs the screens' Rx timers (list refresh, device checks), one second a wait step. */
    private static final TestScheduler rxTime = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // Every request for the computation scheduler now gets rxTime, so no Rx timer fires unless
        // a test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> rxTime);
        // A fixed port, since only the bare address is stored under "apikey" below.
        cloud.start(443);
        ApiKeyStore.Put("apikey", "127.0.0.1");
        push = new PushServer().start();
        SyvazoPushManager.setServiceUrl(push.url, push.url);
        Robolectric.setupContentProvider(FirebaseTokenProvider.class, "com.syvazo.dinnet.firebasetoken");
        // Built on the cloud, so the device it reports is one the cloud knows; tests later read
        // both device.device and cloud.users.
        device = new DeviceApServer(cloud).start();
        // The device's Wi-Fi list starts with home and its password; tests add networks later to
        // see the list refresh.
        device.networks.put("home", "secret1");
        // Location permission and an enabled GPS provider are granted up front, since reading the
        // current Wi-Fi SSID on Android depends on both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The phone starts on iotc_4711; joinWifi only changes the SSID that WifiManager reports.
        joinWifi("iotc_4711");
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            // Fragments are removed before the lifecycle ends; the idle then lets the work that
            // destroy posts run.
            activity.removeAllCommonFragment();
            main.pause().stop().destroy();
            idle(100);
        }
        // Restores the default schedulers so the hook does not reach other test classes.
        RxJavaHooks.reset();
        device.stop();
        cloud.shutdown();
        push.shutdown();
    }

    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** MainActivity as the launcher opens it; it is destroyed after the test, so it leaves the event bus. */
    private MainActivity open(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds. Each gives the looper 20 ms, moves Rx time one second, and sleeps 20
        // ms of real time so the servers' threads can answer; the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(20);
            rxTime.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean showing(Class<?> screen) {
        // Matches simple class names, while view looks fragments up by the full name they are
        // tagged with.
        return activity.getFragmentNameList().contains(screen.getSimpleName());
    }

    /** The view of the topmost screen of that class. */
    private <T extends View> T view(Class<?> screen, int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(screen.getName());
        return fragment.getView().findViewById(id);
    }

    private void click(Class<?> screen, int id) {
        view(screen, id).performClick();
        // Gives the work the click posted 50 ms of looper time.
        idle(50);
    }

    /**
     * Sets the text directly, so text watchers fire but no key events are sent.
     */
    private void type(Class<?> screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog yet, the result is an empty string, so contains checks fail instead of
        // throwing.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that joins every TextView's text with '|', so a dialog's title, message and
     * buttons can be searched as one string.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The app reloaded its data and now shows the added device. */
    private boolean snapshotOfTheDevice() {
        MultiDataEntry data = CommonDataUtil.getInstance().getMultiDataEntry();
        // The loaded data must hold the same device token as the device server.
        return data != null && device.device.token.equals(data.getResult().getDevicetoken());
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /** Welcome -> step one -> step two, which reads the device's Wi-Fi list. */
    private void startToStepTwo() throws Exception {
        // Runs the splash screen's lifecycle; the intent it starts is then taken from the shadow
        // and opened as MainActivity.
        Robolectric.setupActivity(SpashActivity.class);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = open(next);
        waitFor(() -> showing(WelcomeFragment.class));
        click(WelcomeFragment.class, R.id.welcome_add_device);
        click(APStepFragment.class, R.id.ap_step_next);
        waitFor(() -> showing(APStepTwoFragment.class));
        // Next on step two leads to step three, or straight to the device password step when the
        // device is already online.
        click(APStepTwoFragment.class, R.id.ap_step_next);
    }

    /** Step three lists the device's networks, refreshes them, and a tap opens the password step. */
    private void chooseNetwork(int position) throws Exception {
        waitFor(() -> showing(APStepThreeFragment.class));
        ListView list = view(APStepThreeFragment.class, R.id.ap_step_three_wifi);
        // Only home exists when the list first loads, so the wait for three entries can pass only
        // after a refresh has picked up office.
        device.networks.put("office", "secret2");
        waitFor(() -> list.getAdapter().getCount() == 3);
        // office sits at position 1, so position 0 chooses home.
        assertEquals("office", list.getAdapter().getItem(1));
        // The position is passed as both position and id, with no row view.
        list.performItemClick(null, position, position);
        idle(50);
    }

    /** Two device password entries, the second after the first was taken. */
    private void enterDevicePassword(Class<?> screen, String password) {
        type(screen, R.id.ap_step_device_password, password);
        click(screen, R.id.ap_step_next);
    }

    @Test
    public void addsTheDeviceOverWifi() throws Exception {
        startToStepTwo();
        chooseNetwork(0);
        assertEquals("home", ((EditText) view(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_name)).getText().toString());
        type(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_password, "secret1");
        // The confirmation first differs from the password, and next stays disabled until the two
        // match.
        type(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_password_confirm, "secret2");
        assertFalse(view(APStepThreeWifiPassFragment.class, R.id.ap_step_next).isEnabled());
        type(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_password_confirm, "secret1");
        click(APStepThreeWifiPassFragment.class, R.id.ap_step_next);

        // The device joins "home", the cloud binds it to an account registered on the -12 answer.
        waitFor(() -> showing(APStepWifiConnectResultFragment.class));
        assertEquals("home", device.joined);
        // Once the join succeeds, the Wi-Fi password is kept under "remember_wifi_password".
        assertEquals("secret1", ApiKeyStore.SGet("remember_wifi_password"));
        assertTrue(cloud.users.get("auto1").devices.contains(device.device.id));
        click(APStepWifiConnectResultFragment.class, R.id.ap_step_next);

        // 123 is not taken as an entry, so 1234 is the first entry and 4321 the mismatching
        // second; two more 1234 entries then match.
        enterDevicePassword(APStepDeivcePasswordFragment.class, "123");
        enterDevicePassword(APStepDeivcePasswordFragment.class, "1234");
        enterDevicePassword(APStepDeivcePasswordFragment.class, "4321");
        assertTrue(dialogText().contains(string(R.string.password_not_match)));
        enterDevicePassword(APStepDeivcePasswordFragment.class, "1234");
        enterDevicePassword(APStepDeivcePasswordFragment.class, "1234");
        waitFor(() -> showing(BaseToastFragment.class));
        assertEquals("1234", device.device.password);
        // The toast screen moves on by itself, and 4.1 s of looper time is enough to bring up the
        // naming step.
        idle(4100);
        assertTrue(showing(APStepDeviceNameFragment.class));

        type(APStepDeviceNameFragment.class, R.id.ap_step_device_name, "Hall");
        click(APStepDeviceNameFragment.class, R.id.ap_step_next);
        // Naming ends the flow: the wait lasts until the reloaded data names the new device.
        waitFor(this::snapshotOfTheDevice);
        assertEquals("Hall", device.device.name);
        waitFor(() -> !activity.isLoadingShowing());
    }

    @Test
    public void wrongWifiPasswordTimesOutToTheFailureScreen() throws Exception {
        startToStepTwo();
        chooseNetwork(0);
        type(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_password, "wrong");
        type(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_password_confirm, "wrong");
        click(APStepThreeWifiPassFragment.class, R.id.ap_step_next);
        // Waits until the app starts asking the cloud about the device, the sign that the password
        // was sent and the check has begun.
        waitFor(() -> cloud.paths.stream().anyMatch(p -> p.startsWith("/device/verifywithtmpdevice/")));
        // Two minutes of looper time with the device never online lets the step's wait run out.
        idle(120000);
        assertTrue(showing(APStepWifiConnectResultFragment.class));
        assertEquals(string(R.string.ap_step_wifi_connect_result_fail), ((TextView) view(APStepWifiConnectResultFragment.class, R.id.ap_step_wifi_connect_result)).getText().toString());
        // The device never came online, because "wrong" is not home's password.
        assertFalse(device.device.online);
    }

    /** The verifications of the device being added that the app asked the cloud for. */
    private long deviceChecks() {
        return cloud.paths.stream().filter(p -> p.startsWith("/device/verifywithtmpdevice/")).count();
    }

    /** Back twice: the first closes the loading view, the second the step under it. */
    private void leaveStep(Class<?> screen) {
        activity.onBackPressed();
        activity.onBackPressed();
        idle(50);
        assertFalse(showing(screen));
    }

    /** Twenty seconds on, the left step asks the cloud no more, the device being online by then. */
    private void noMoreChecks() throws InterruptedException {
        // Online first, so any check in the next twenty seconds would succeed; an unchanged count
        // shows that none was made.
        device.device.online = true;
        long checks = deviceChecks();
        // Twenty rounds of one Rx second each, plus real and looper time for any request to land.
        for (int i = 0; i < 20; i++) {
            rxTime.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(20);
            idle(20);
        }
        assertEquals(checks, deviceChecks());
    }

    @Test
    public void leavingTheWifiStepStopsItsDeviceCheck() throws Exception {
        startToStepTwo();
        chooseNetwork(0);
        type(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_password, "wrong");
        type(APStepThreeWifiPassFragment.class, R.id.ap_step_wifi_pass_password_confirm, "wrong");
        click(APStepThreeWifiPassFragment.class, R.id.ap_step_next);
        // Waits until user_password is stored, so the step has begun its work before it is left.
        waitFor(() -> ApiKeyStore.Exists("user_password"));
        leaveStep(APStepThreeWifiPassFragment.class);
        // Bringing the device online would let a still-running check succeed; noMoreChecks shows
        // that none runs.
        device.goOnline("home");
        noMoreChecks();
    }

    /** Entered again (as a host reporting page entry does) and then paused, step three stops refreshing. */
    @Test
    public void pausedStepThreeStopsRefreshingTheList() throws Exception {
        startToStepTwo();
        waitFor(() -> showing(APStepThreeFragment.class));
        ListView list = view(APStepThreeFragment.class, R.id.ap_step_three_wifi);
        device.networks.put("office", "secret2");
        waitFor(() -> list.getAdapter().getCount() == 3);
        APStepThreeFragment step = (APStepThreeFragment) activity.getSupportFragmentManager().findFragmentByTag(APStepThreeFragment.class.getName());
        // Enter and then pause, in that order: the pause must stop the refresh that enter started
        // again.
        step.onEnterFragment();
        step.onPauseFragment();
        // garage would make a fourth entry if a refresh still ran; after thirty Rx seconds the
        // count must still be three.
        device.networks.put("garage", "secret3");
        for (int i = 0; i < 30; i++) {
            rxTime.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(20);
            idle(20);
        }
        assertEquals(3, list.getAdapter().getCount());
    }

    private void toStaticAddress() throws Exception {
        startToStepTwo();
        waitFor(() -> showing(APStepThreeFragment.class));
        click(APStepThreeFragment.class, R.id.ap_step_three_lan);
        click(APStepThreeLanFragment.class, R.id.ap_step_three_lan_mode);
        // The mode picker is the latest dialog; its content's first child holds the choices, and
        // the second choice is static addressing.
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout buttons = (LinearLayout) ((android.view.ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(1).performClick();
        idle(50);
    }

    @Test
    public void addsTheDeviceOnAStaticAddress() throws Exception {
        toStaticAddress();
        // 300 is not a valid octet, so next stays disabled until the address is corrected to .30.
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_ipv4, "192.168.1.300");
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_maskwork, "255.255.255.0");
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_router, "192.168.1.1");
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_dns, "192.168.1.1");
        assertFalse(view(APStepThreeLanFragment.class, R.id.ap_step_next).isEnabled());
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_ipv4, "192.168.1.30");
        click(APStepThreeLanFragment.class, R.id.ap_step_next);

        waitFor(() -> showing(APStepWifiConnectResultFragment.class));
        // The device server records a static join as "static:" followed by address, mask, router
        // and DNS, joined with '/'.
        assertEquals("static:192.168.1.30/255.255.255.0/192.168.1.1/192.168.1.1", device.joined);
        assertTrue(cloud.users.get("auto1").devices.contains(device.device.id));
    }

    @Test
    public void rejectedStaticAddressShowsTheRetryScreenAndRetrySendsItAgain() throws Exception {
        toStaticAddress();
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_ipv4, "192.168.1.30");
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_maskwork, "255.255.255.0");
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_router, "192.168.1.1");
        // The device refuses "router" as a DNS value, so the result screen appears with nothing
        // joined.
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_dns, "router");
        click(APStepThreeLanFragment.class, R.id.ap_step_next);
        waitFor(() -> showing(APStepWifiConnectResultFragment.class) && !activity.isLoadingShowing());
        assertEquals(null, device.joined);

        // The LAN step is still under the result screen, so correcting it there and pressing retry
        // resends the settings as they now stand.
        type(APStepThreeLanFragment.class, R.id.ap_step_lan_dns, "192.168.1.1");
        click(APStepWifiConnectResultFragment.class, R.id.ap_step_retry);
        waitFor(() -> "static:192.168.1.30/255.255.255.0/192.168.1.1/192.168.1.1".equals(device.joined));
    }

    @Test
    public void verifiesAnOnlineDeviceOnTheDeviceThenAddsIt() throws Exception {
        device.device.password = "2468";
        // The device is already on home with a known password, so step two goes straight to the
        // device password step.
        device.goOnline("home");
        startToStepTwo();

        waitFor(() -> showing(APStepDeivcePasswordFragment.class));
        enterDevicePassword(APStepDeivcePasswordFragment.class, "1111");
        // The device itself rejects 1111, and the app shows the failed_try_again dialog; the next
        // entry is the right one.
        waitFor(() -> dialogText().contains(string(R.string.failed_try_again)));
        enterDevicePassword(APStepDeivcePasswordFragment.class, "2468");
        waitFor(() -> showing(BaseToastFragment.class));
        assertEquals(string(R.string.device_added), ((TextView) view(BaseToastFragment.class, R.id.base_toast_first)).getText().toString());
        // After adding, the device is no longer in access-point mode.
        assertFalse(device.apMode);
        idle(4100);
        waitFor(this::snapshotOfTheDevice);
        waitFor(() -> !activity.isLoadingShowing());
    }

    /** The device drops off its network after its password was checked on it. */
    @Test
    public void leavingTheLanStepStopsItsDeviceCheck() throws Exception {
        device.device.password = "2468";
        device.goOnline("home");
        startToStepTwo();
        waitFor(() -> showing(APStepDeivcePasswordFragment.class));
        // The device goes offline after the password step opened, so the flow falls back to the
        // LAN step.
        device.device.online = false;
        enterDevicePassword(APStepDeivcePasswordFragment.class, "2468");
        waitFor(() -> showing(APStepThreeLanFragment.class) && ApiKeyStore.Exists("user_password"));
        leaveStep(APStepThreeLanFragment.class);
        noMoreChecks();
    }

    /** A user with the device dev1 is logged in again and opens step two. */
    private void stepTwoOfALoggedInUser() throws Exception {
        cloud.addUser("u1", "pw1", "dev1");
        // A stored user key and password make the app log in again at start, without the welcome
        // flow.
        LoginResponse user = LoginResponse.empty();
        user.getResult().setUid("u1");
        ApiKeyStore.SPut("user_key", user);
        ApiKeyStore.SPut("user_password", "pw1");
        Robolectric.setupActivity(SpashActivity.class);
        activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Waits until the data loaded at start belongs to dev1, so the user's own device is
        // current before step two opens.
        waitFor(() -> CommonDataUtil.getInstance().getMultiDataEntry() != null
                && cloud.devices.get("dev1").token.equals(CommonDataUtil.getInstance().getMultiDataEntry().getResult().getDevicetoken()));
        // Step two is added straight onto the activity with 0 as its argument.
        activity.addCommonFragment(APStepTwoFragment.newInstance(0));
        idle(50);
    }

    @Test
    public void verifiesThePasswordWithoutLeavingApModeThenListsNetworks() throws Exception {
        device.device.password = "2468";
        joinWifi("home");
        stepTwoOfALoggedInUser();
        click(APStepTwoFragment.class, R.id.ap_step_next);
        // On a network other than the device's, next sends the user to the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        joinWifi("iotc_4711");
        // After the phone joins the device network, this broadcast makes the app check again and
        // move on to the check-password step, replacing step two.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        waitFor(() -> showing(APStepCheckPasswordFragment.class));
        assertFalse(showing(APStepTwoFragment.class));
        click(APStepCheckPasswordFragment.class, R.id.ap_step_next);
        assertTrue(dialogText().contains(string(R.string.password_dialog_title)));
        enterDevicePassword(APStepCheckPasswordFragment.class, "2468");
        waitFor(() -> showing(APStepThreeFragment.class));
        // The password was checked while the device stayed in access-point mode, so step three can
        // list its networks.
        assertTrue(device.apMode);
    }

    /** The phone joins the device's network while step two still waits for the device's answer. */
    @Test
    public void wifiChangeWhileStepTwoWaitsLeavesNoStaleStep() throws Exception {
        joinWifi("<unknown ssid>");
        stepTwoOfALoggedInUser();
        // Clicked without idling, so the request to the device is still open when the event below
        // is handled.
        view(APStepTwoFragment.class, R.id.ap_step_next).performClick();
        // What MainActivity posts on the network change, handled before the device answers.
        joinWifi("iotc_4711");
        EventBus.getDefault().post(new WifiChangeEvent());
        // Runs the transactions the event caused right away, so step two is gone before the device
        // answers.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(showing(APStepTwoFragment.class));
        waitFor(() -> showing(APStepCheckPasswordFragment.class) && !activity.isLoadingShowing());
        // Time for the device's late answer to arrive; step three must still not appear, since the
        // step that would open it was removed.
        Thread.sleep(200);
        idle(50);
        assertFalse(showing(APStepThreeFragment.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheCachedAdsOnceInStepOne() throws Exception {
        // With coarse location denied, step one's next does not reach step two; the ads cached at
        // start appear instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.setupActivity(SpashActivity.class);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The splash screen fetches and stores the ad list; MainActivity opens only after it is
        // stored.
        waitFor(() -> ApiKeyStore.Exists("ad_list"));
        activity = open(next);
        waitFor(() -> showing(WelcomeFragment.class));
        click(WelcomeFragment.class, R.id.welcome_add_device);
        click(APStepFragment.class, R.id.ap_step_next);
        click(APStepFragment.class, R.id.ap_step_next);

        // Two presses of next must add the ad screen only once.
        assertEquals(1, activity.getFragmentNameList().stream().filter("AdFragment"::equals).count());
        assertFalse(showing(APStepTwoFragment.class));
        assertEquals(1, ((LinearLayout) view(AdFragment.class, R.id.ad_viewpager_dots)).getChildCount());
        android.support.v4.view.ViewPager pager = view(AdFragment.class, R.id.ad_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        ImageView page = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        waitFor(() -> page.getDrawable() != null);
        // The first pixel of the decoded page is read back; native graphics mode makes the bitmap
        // hold real decoded pixels.
        assertEquals(0xFF3F51B5, ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(0, 0));
        // Closing the ad leaves step one on screen.
        click(AdFragment.class, R.id.ad_del_btn);
        assertFalse(showing(AdFragment.class));
        assertTrue(showing(APStepFragment.class));
    }
}
