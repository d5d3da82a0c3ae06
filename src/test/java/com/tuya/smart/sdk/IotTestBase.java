/*
 * Gives each test a fresh Robolectric application, a new IotStandIns world and an initialised SDK,
 * and logs out and closes that world after the test. Tests drive the SDK through callbacks and
 * wait on them with await. await polls a condition while idle runs the main looper's queued tasks,
 * so callbacks posted there get delivered. Calls collects every callback as a string and keeps the
 * last payload. login must run before pair: pair first fetches an activator token and then starts
 * pairing with it.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.iot.IotStandIns;

/** Starts the IoT stand-ins and the SDK for each test, and logs out after it. */
public abstract class IotTestBase {
    /** Longest wait for one step, in ms (system property "iot.test.wait.ms"). */
    static final long WAIT_MS = Long.getLong("iot.test.wait.ms", 10000);
    /**
     * Set anew before each test from Robolectric's runtime.
     */
    protected Application app;
    protected IotStandIns iot;

    @Before
    public void startStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The plug name gets a suffix from 0 to 99999 taken from System.nanoTime, e.g.
        // "plug48213", so tests are unlikely to share one name.
        iot = new IotStandIns(app, "plug" + System.nanoTime() % 100000, "3.2");
        // The SDK is initialised only after the iot world is built for this test.
        TuyaSdk.init(app);
    }

    @After
    public void stop() throws Exception {
        // Logs out only when a session is open and waits for its callback; iot.close runs after
        // this wait.
        if (TuyaUser.getUserInstance().isLogin()) {
            Calls out = new Calls();
            TuyaUser.getUserInstance().logout(out);
            await("logout", () -> !out.isEmpty());
        }
        iot.close();
    }

    static void idle() {
        // Runs main-looper tasks due within the next 20 ms of Robolectric's clock, where SDK
        // callbacks posted to the main thread are delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time: with the default 10000 ms, a condition still false
        // after about 10 s fails the test, and fail throws, which ends the loop.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle();
            // Sleeping between polls lets work on other threads move forward before the next
            // check.
            Thread.sleep(10);
        }
    }

    /** Records every callback as "name:args". */
    static class Calls extends CopyOnWriteArrayList<String> implements ILoginCallback, IRegisterCallback, ILogoutCallback,
            ITuyaActivatorGetToken, ITuyaSmartActivatorListener, IResultCallback {
        /**
         * Holds the payload of the latest user, token or device callback; volatile because
         * callbacks may come from threads other than the test's.
         */
        volatile Object last;

        /**
         * True once any recorded entry starts with the prefix, e.g. "active:" for a paired device.
         */
        boolean has(String prefix) {
            for (String s : this) if (s.startsWith(prefix)) return true;
            return false;
        }

        public void onSuccess(User user) {
            last = user;
            add("success:" + user.getUid());
        }

        public void onSuccess() {
            add("success");
        }

        public void onSuccess(String token) {
            last = token;
            add("token:" + token);
        }

        /**
         * Both onError and onFailure record only the code as "error:CODE"; the message is dropped.
         */
        public void onError(String code, String error) {
            add("error:" + code);
        }

        public void onFailure(String code, String error) {
            add("error:" + code);
        }

        public void onActiveSuccess(DeviceBean bean) {
            last = bean;
            add("active:" + bean.getDevId());
        }

        public void onStep(String step, Object data) {
            add("step:" + step);
        }
    }

    protected void login(String uid) throws InterruptedException {
        Calls calls = new Calls();
        // Registration doubles as login: country "86" and password "pw-" + uid. The wait ends on
        // any callback, so a failed registration is not caught here.
        TuyaUser.getUserInstance().registerAccountWithUid("86", uid, "pw-" + uid, calls);
        await("register", () -> !calls.isEmpty());
    }

    /** Pairs the plug in the given mode (EZ or AP) and returns the listener's calls. */
    protected Calls pair(ActivatorModelEnum mode, long timeOut) throws InterruptedException {
        Calls token = new Calls();
        TuyaActivator.getInstance().getActivatorToken(token);
        // The token arrives through onSuccess(String), which stores it in last for the builder
        // below; on an error, last stays null.
        await("token", () -> !token.isEmpty());
        Calls calls = new Calls();
        TuyaActivator.getInstance().newActivator(new ActivatorBuilder().setContext(app).setSsid("home").setPassword("wifi-pw")
                .setToken((String) token.last).setActivatorModel(mode).setTimeOut(timeOut).setListener(calls)).start();
        // Step callbacks alone do not end the wait; only a device activation or an error does.
        await("pairing", () -> calls.has("active:") || calls.has("error:"));
        return calls;
    }

    protected List<String> loginAndPair() throws InterruptedException {
        login("u1");
        // Pairs in EZ mode with a time-out value of 10.
        return pair(ActivatorModelEnum.TY_EZ, 10);
    }
}
