/*
 * Drives the push module end to end under Robolectric against a PushServer started for each test.
 * start() sets a phone brand and runs init, which picks a channel and caches that channel's token:
 * FCM, HMS or Xiaomi, or DINSAFERPUSH when third-party channels are off. Tokens, messages,
 * notification arrivals and clicks all surface as log lines under the SyvazoPushReceiver tag,
 * which receiverLogs collects. Alias calls go to the server and report back through an
 * AliasCallback. Work posted to the main looper runs only when idle() drains it, so every step
 * that expects a result idles first.
 */
package com.syvazo.dinsaferpush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.iid.FirebaseTokenProvider;
import com.huawei.android.hms.agent.HMSAgent;
import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.core.SyvazoPushCore;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.dinsaferpush.utils.SyvazoPushCache;
import com.huawei.hms.support.api.push.PushReceiver;
import com.syvazo.thirdparty.hwpush.HMSTransitActivity;
import com.syvazo.thirdparty.mipush.XiaoMiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PushServer server;

    @Before
    public void setUp() throws Exception {
        server = new PushServer().start();
        // Both service addresses point at the same server, so every request the module makes lands
        // on it.
        SyvazoPushManager.setServiceUrl(server.url, server.url);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The third-party flag is static on the manager; without this reset, a test that turns it
        // off would leak that into later tests.
        SyvazoPushManager.setIsThirdPartyEnable(true);
    }

    /** The app's start on a phone of this brand; the host creates the declared Firebase provider as Android does. */
    private String start(String brand) {
        // Set before init, because the channel follows the brand: the tests below get HMS for
        // HUAWEI, XIAOMI for Xiaomi and FCM for google.
        ShadowBuild.setBrand(brand);
        SyvazoPushManager.init(app);
        Robolectric.setupContentProvider(FirebaseTokenProvider.class, "com.syvazo.dinnet.firebasetoken");
        idle();
        // Reads the cached token of whichever channel init chose; the tests then check its prefix
        // and its broadcast.
        return SyvazoPushCache.getToken(SyvazoPushCore.getCurrentChannel());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> receiverLogs() {
        List<String> out = new ArrayList<>();
        // Keeps only the messages, in log order, so tests can match text or take the last entries.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SyvazoPushReceiver")) {
            out.add(item.msg);
        }
        return out;
    }

    /** Runs an alias call and waits for its callback: "ok" or the failure message. */
    private static String alias(boolean set, String alias) throws Exception {
        // A one-element array lets the anonymous callback hand its result out, since a captured
        // local must be effectively final.
        final String[] result = new String[1];
        AliasCallback callback = new AliasCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFail(String message) {
                result[0] = message;
            }
        };
        if (set) {
            SyvazoPushManager.setAlias(alias, callback);
        } else {
            SyvazoPushManager.unSetAlias(alias, callback);
        }
        // Polls up to 250 times at 20 ms, about five seconds. It idles the looper between sleeps
        // so callbacks posted there run, and returns null if neither callback ever fires.
        for (int i = 0; i < 250 && result[0] == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return result[0];
    }

    @Test
    public void fcmTokenIsCachedAndBroadcastToReceiver() {
        String token = start("google");

        assertEquals(PushChannel.FCM, SyvazoPushCore.getCurrentChannel());
        assertTrue(token.startsWith("fcm-"));
        // The receiver logs the channel name and then the token, so this exact line shows that
        // this very token reached it.
        assertTrue(receiverLogs().contains("onToken: FCM " + token));
    }

    @Test
    public void channelIsChosenByBrandAndWeight() {
        start("HUAWEI");
        assertEquals(PushChannel.HMS, SyvazoPushCore.getCurrentChannel());
        // start runs again in the same test, and each init chooses anew, so the latest brand
        // decides.
        start("Xiaomi");
        assertEquals(PushChannel.XIAOMI, SyvazoPushCore.getCurrentChannel());
        // With third-party channels off, even a Xiaomi phone falls back to the module's own
        // DINSAFERPUSH channel.
        SyvazoPushManager.setIsThirdPartyEnable(false);
        start("Xiaomi");
        assertEquals(PushChannel.DINSAFERPUSH, SyvazoPushCore.getCurrentChannel());
    }

    @Test
    public void xiaomiRegisterTokenIsCached() {
        String token = start("Xiaomi");

        assertTrue(token.startsWith("mi-"));
        assertTrue(receiverLogs().contains("onToken: XIAOMI " + token));
        // Rules out a broadcast with an empty token, which would log the channel name followed
        // only by a space.
        assertFalse(receiverLogs().contains("onToken: XIAOMI "));
    }

    @Test
    public void aliasIsBoundAndUnboundAtPushServer() throws Exception {
        String token = start("google");

        assertEquals("ok", alias(true, "user-1"));
        // The server stores the alias as the pair {"1", token}, binding it to this phone's FCM
        // token.
        assertArrayEquals(new String[]{"1", token}, server.aliases.get("user-1"));
        assertEquals("ok", alias(false, "user-1"));
        // Unbinding removes the alias from the server's map entirely.
        assertFalse(server.aliases.containsKey("user-1"));
    }

    @Test
    public void serverErrorStatusReachesCallback() throws Exception {
        start("google");

        // The server's status -5 and its message are wrapped into this text, full-width colon and
        // parenthesis included, and passed to onFail.
        assertEquals("request error(code:-5,message：alias is not bound to this token）", alias(false, "nobody"));
    }

    @Test
    public void messageReachesReceiverThroughEachChannel() throws Exception {
        // One loop covers all three brands. Each start switches the channel, so the alias is bound
        // again, to the new channel's token.
        for (String brand : new String[]{"google", "HUAWEI", "Xiaomi"}) {
            start(brand);
            String channel = SyvazoPushCore.getCurrentChannel().name();
            assertEquals("ok", alias(true, "user-2"));
            // Clearing the log here makes the message's line the first receiver entry.
            ShadowLog.clear();

            assertTrue(server.sendToAlias("user-2", "{\"title\":\"Alarm\",\"description\":\"Door open\",\"deviceid\":\"d1\"}"));
            idle();

            String log = receiverLogs().get(0);
            // The whole log line is the assert message, so a failure shows what the receiver
            // actually got.
            assertTrue(log, log.startsWith("onMessageReceive: ") && log.contains("pushChannel=" + channel));
            assertTrue(log, log.contains("deviceid=d1"));
            // Each notification present must show title and description as sent; the channel name
            // is the failure message.
            for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                assertEquals(channel, "Alarm / Door open", shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    @Test
    public void hmsNotificationClicksReachReceiver() {
        String token = start("HUAWEI");

        // Simulates a click on an HMS notification whose extras are a JSON array of one-key
        // objects; the receiver sees them merged into one map.
        assertTrue(HMSAgent.Push.click(token, "[{\"deviceid\":\"d1\"},{\"cmdtype\":\"alarm\"}]", 0));
        idle();
        // A custom-scheme intent with title, description and URL-encoded JSON extras; the log
        // below shows those extras as deviceid=d2.
        Intent custom = new Intent(Intent.ACTION_VIEW, Uri.parse("dinnet://push?title=Alarm&description=Open&extras=%7B%22deviceid%22%3A%22d2%22%7D"));
        // The transit activity finishes itself during create, after forwarding the click.
        assertTrue(Robolectric.buildActivity(HMSTransitActivity.class, custom).create().get().isFinishing());
        idle();

        List<String> logs = receiverLogs();
        // The regex accepts both key orders, since the merged map's iteration order is not fixed.
        assertTrue(logs.toString(), logs.get(logs.size() - 2).matches("onNotificationClick: .*pushChannel=HMS.*extra=\\{(deviceid=d1, cmdtype=alarm|cmdtype=alarm, deviceid=d1)}.*"));
        assertTrue(logs.get(logs.size() - 1).matches("onNotificationClick: .*title='Alarm'.*extra=\\{deviceid=d2}.*"));
    }

    @Test
    public void channelTokenBroadcastIsForThisAppOnly() {
        // Registered the way a listener in the app would be; the asserts then check that the
        // intent carries the token and is addressed to this package.
        IntentFilter filter = new IntentFilter("com.dinsfer.ACTION_ON_RECEIVE_TOKEN");
        filter.addCategory(app.getPackageName());
        final List<Intent> sent = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);

        // Calls the dispatch directly with the token action and a channel, without running init.
        new SyvazoPushInterface().onDo(app, "com.dinsfer.ACTION_ON_RECEIVE_TOKEN", PushChannel.DINSAFERPUSH, "t-1");
        idle();

        assertEquals("t-1", sent.get(0).getStringExtra("token"));
        // The package is set on the intent, which makes the broadcast explicit to this app.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
    }

    @Test
    public void notificationsWithoutPayloadReachReceiver() {
        String token = start("HUAWEI");
        XiaoMiMessageReceiver xiaomi = new XiaoMiMessageReceiver();
        // A Xiaomi message with a null first argument and an empty extras map: a notification with
        // no payload.
        MiPushMessage message = new MiPushMessage(null, "Alarm", "Open", new HashMap<String, String>());

        // A null payload on the HMS click must still reach the receiver as a click.
        assertTrue(HMSAgent.Push.click(token, null, 0));
        idle();
        xiaomi.onNotificationMessageArrived(app, message);
        xiaomi.onNotificationMessageClicked(app, message);
        idle();

        List<String> logs = receiverLogs();
        // The last three receiver lines are, in order, the HMS click, the Xiaomi arrival and the
        // Xiaomi click.
        assertTrue(logs.toString(), logs.get(logs.size() - 3).matches("onNotificationClick: .*pushChannel=HMS.*"));
        assertTrue(logs.get(logs.size() - 2).matches("onNotificationReceive: .*pushChannel=XIAOMI.*"));
        assertTrue(logs.get(logs.size() - 1).matches("onNotificationClick: .*pushChannel=XIAOMI.*"));
    }

    /** HMS hands a pass-through message's content to the app as the message body. */
    @Test
    public void hmsPassThroughBodyReachesReceiver() {
        start("HUAWEI");
        ShadowLog.clear();

        // Limited to this package, with the JSON body as UTF-8 bytes under the HMS body extra.
        app.sendBroadcast(new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushReceiver.EXTRA_BODY, "{\"title\":\"Alarm\",\"deviceid\":\"d3\"}".getBytes(StandardCharsets.UTF_8)));
        idle();

        String log = receiverLogs().get(0);
        assertTrue(log, log.startsWith("onMessageReceive: ") && log.contains("deviceid=d3"));
    }
}
