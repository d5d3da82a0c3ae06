// The start (README): starts the app-cloud, push and IoT stand-ins on loopback, points the app at them, launches
// the launcher activity under Robolectric, lets it settle, prints the texts on screen and writes a PNG
// screenshot. System properties: user=uid:password (a stored user with one device "dev1"), screen=<fragment
// class> and arg=<JSON object> (opens that screen with the JSON's fields as its arguments), push=<JSON
// payload> (sent to the user's alias; the notification it raises is tapped), wifi=<SSID> (the phone is on that
// Wi-Fi with location allowed and on, and the device's access point answers on 127.0.0.1:8077, seeing the
// network "home" with password "secret1"), png=<file> (default target/start.png); device=offline|upgrading and
// sim=<phone> (state of "dev1"), camera=uid:user:password (a camera stand-in), iotuser=<uid> (the app links that
// IoT account), steps=<step;...> run after the screen opens: type:<view id>=<text>, tap:<view id> (in the
// showing dialog, else the topmost screen), open:<fragment class>=<JSON>. A JSON object argument becomes the
// accessory screens' Builder.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.firebase.iid.FirebaseTokenProvider;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.model.LoginResponse;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.Builder;
import com.syvazo.module.spash.SpashActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;

import host.velrevia.CameraStandIn;

import standin.iot.IotStandIns;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppCloud cloud = new AppCloud();
        String host;
        try {
            cloud.start(443);
            host = "127.0.0.1";
        } catch (Exception e) {
            cloud = new AppCloud();
            host = cloud.start(0);
        }
        ApiKeyStore.Put("apikey", host);
        PushServer push = new PushServer().start();
        SyvazoPushManager.setServiceUrl(push.url, push.url);
        Robolectric.setupContentProvider(FirebaseTokenProvider.class, "com.syvazo.dinnet.firebasetoken");
        new IotStandIns(RuntimeEnvironment.getApplication(), "plug1", "3.2");
        TuyaSdk.init(RuntimeEnvironment.getApplication());
        String user = System.getProperty("user", "");
        if (user.contains(":")) {
            String[] up = user.split(":", 2);
            cloud.addUser(up[0], up[1], "dev1");
            LoginResponse stored = LoginResponse.empty();
            stored.getResult().setUid(up[0]);
            ApiKeyStore.SPut("user_key", stored);
            ApiKeyStore.SPut("user_password", up[1]);
        }

        if (cloud.devices.containsKey("dev1")) {
            String device = System.getProperty("device", "");
            cloud.devices.get("dev1").online = !device.equals("offline");
            cloud.devices.get("dev1").updating = device.equals("upgrading");
            cloud.devices.get("dev1").phone = System.getProperty("sim", "");
        }
        String[] cam = System.getProperty("camera", "").split(":");
        CameraStandIn camera = cam.length == 3 ? new CameraStandIn(cam[0], cam[1], cam[2]) : null;
        if (camera != null) {
            System.setProperty("velrevia.camera.address", camera.start());
        }

        String wifi = System.getProperty("wifi", "");
        if (!wifi.isEmpty()) {
            new DeviceApServer(cloud).start().networks.put("home", "secret1");
            Application app = RuntimeEnvironment.getApplication();
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(wifi);
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        }

        Activity activity = launch(new Intent(RuntimeEnvironment.getApplication(), SpashActivity.class));
        String iotUser = System.getProperty("iotuser", "");
        if (!iotUser.isEmpty()) {
            CommonDataUtil.getInstance().checkAndLoginTuyaAccount(iotUser, "pw-" + iotUser, "86");
            settle(3000, Duration.ofMillis(50));
        }
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            open(activity, screen, System.getProperty("arg", "{}"));
        }
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.startsWith("open:")) {
                open(activity, step.substring(5, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            } else if (!step.isEmpty()) {
                String[] idText = step.substring(step.indexOf(':') + 1).split("=", 2);
                View view = find(activity, activity.getResources().getIdentifier(idText[0], "id", activity.getPackageName()));
                if (view == null) {
                    System.out.println("step: " + step + " (no such view)");
                    continue;
                } else if (step.startsWith("type:")) {
                    ((TextView) view).setText(idText[1]);
                } else {
                    view.performClick();
                }
                System.out.println("step: " + step);
                settle(2500, Duration.ofMillis(50));
            }
        }
        String payload = System.getProperty("push", "");
        if (!payload.isEmpty()) {
            System.out.println("push sent: " + push.sendToAlias(user.split(":")[0], payload));
            settle(1000);
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                System.out.println("notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT));
                activity = launch(shadowOf(n.contentIntent).getSavedIntent());
                System.out.println("opened with extras: " + activity.getIntent().getExtras());
            }
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " texts on screen:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog texts:");
            printTexts(dialog.getWindow().getDecorView());
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started + " " + started.getExtras());
        }
        if (camera != null) {
            System.out.println("camera Wi-Fi: " + camera.ssid + " / " + camera.wifiKey);
        }
        for (DeviceBean device : TuyaUser.getDeviceInstance().getDevList()) {
            System.out.println("IoT device: " + device.getDevId() + " " + device.getName() + " " + device.getProductId());
        }
        if (cloud.devices.containsKey("dev1")) {
            System.out.println("dev1 doorbells and cameras: " + cloud.devices.get("dev1").accessories + ", commands: " + cloud.commands);
        }
    }

    private static void open(Activity activity, String screen, String arg) throws Exception {
        BaseFragment fragment = (BaseFragment) Class.forName(screen).getDeclaredConstructor().newInstance();
        fragment.setArguments(bundle(new JSONObject(arg)));
        ((MainActivity) activity).addCommonFragment(fragment);
        settle(2000);
    }

    /** The view of that id in the showing dialog, else in the topmost screen that has it. */
    private static View find(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null && fragments.get(i).getView().findViewById(id) != null) {
                return fragments.get(i).getView().findViewById(id);
            }
        }
        return activity.findViewById(id);
    }

    /** Starts the activity and follows the activities it starts, until one stays. */
    private static Activity launch(Intent intent) throws Exception {
        while (true) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(1500);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || !activity.isFinishing()) {
                return activity;
            }
            intent = next;
        }
    }

    private static void settle(long millis) throws InterruptedException {
        settle(millis, Duration.ZERO);
    }

    /** Runs the main looper for that long, its clock moving on by the given step every 50 ms. */
    private static void settle(long millis, Duration clockStep) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle bundle(JSONObject json) throws Exception {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof JSONObject) {
                bundle.putParcelable(key, JSON.parseObject(value.toString(), Builder.class));
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
