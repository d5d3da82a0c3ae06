/*
 * Runs the widget's Retrofit API against a local AppCloud with a real login. startCloud sets the
 * domain and app id on the PluginConfig singleton, clears and re-inits ApiClient so it binds to
 * this cloud, and stores a fresh token before any test call. Each test saves configurations for
 * device d1 or d2 and reads back the JSON the cloud kept. PluginConfig and the default time zone
 * are shared state, so the tests that change them restore them.
 */
package com.syvazo.plugin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvazo.plugin.widget.model.AiFollowPluginInfo;
import com.syvazo.plugin.widget.model.ListConfInfo;
import com.syvazo.plugin.widget.model.LoginResponse;
import com.syvazo.plugin.widget.model.OneConfInfo;
import com.syvazo.plugin.widget.model.PluginModel;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TimeTaskInfo;
import com.syvazo.plugin.widget.model.TimeTaskModel;
import com.syvazo.plugin.widget.net.ApiClient;
import com.syvazo.plugin.widget.net.NetWorkException;
import com.syvazo.plugin.widget.net.ResponseConverterFactory;
import com.syvazo.plugin.widget.util.PluginConfig;
import com.syvazo.plugin.widget.util.Translator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppCloud;

/** The widget's session, translation and its three configurations, against the app cloud. */
@RunWith(RobolectricTestRunner.class)
public class WidgetApiTest {
    /**
     * Made anew for each test, so users and saved configurations last only one test.
     */
    private final AppCloud cloud = new AppCloud();
    /**
     * LogoutEvents received while this instance is registered on EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void startCloud() throws Exception {
        // Adds user ann with password secret and the device ids d1 and d2 that the tests use.
        cloud.addUser("ann", "secret", "d1", "d2");
        // The domain must be set before ApiClient.init, since the client keeps the first address
        // it is built with.
        PluginConfig.getInstance().setDomain("https://" + cloud.start(0) + "/");
        PluginConfig.getInstance().setAppId("your_app_id");
        resetApiClient();
        ApiClient.init();
        // Logs in once so every later call carries a token the cloud accepts.
        PluginConfig.getInstance().setUserToken(body(ApiClient.getApi().login("ann", "secret")).getResult().getToken());
    }

    @After
    public void stopCloud() throws Exception {
        cloud.shutdown();
        // Clears the client so the next test's init binds to its own cloud.
        resetApiClient();
    }

    /** ApiClient keeps the cloud address it was first made with: each test starts afresh. */
    private static void resetApiClient() throws Exception {
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next init build the client anew.
        instance.set(null, null);
    }

    private static <T> T body(Call<T> call) throws Exception {
        // Runs synchronously; a failure reply surfaces as the converter's NetWorkException, which
        // the tests below catch.
        return call.execute().body();
    }

    @Subscribe
    public void onEvent(com.syvazo.model.LogoutEvent event) {
        events.add(event);
    }

    @Test
    public void loginSessionExpiryAndTranslation() throws Exception {
        LoginResponse login = body(ApiClient.getApi().login("ann", "secret"));
        assertEquals("ann", login.getResult().getUid());

        // A token the cloud does not know makes it reject the session.
        PluginConfig.getInstance().setUserToken("expired");
        EventBus.getDefault().register(this);
        try {
            body(ApiClient.getApi().getOneConfCall("d1", "ANTINTERER"));
            fail();
        } catch (NetWorkException e) {
            // The rejected session yields status -12, and exactly one LogoutEvent is posted for
            // it.
            assertEquals(-12, e.getStatus());
        } finally {
            // Unregistering in finally keeps this instance from receiving events after the check,
            // even if it fails.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // a failure whose reply has no message is still a failure
        try {
            ResponseConverterFactory.create().responseBodyConverter(StringResponseEntry.class, new Annotation[0], null)
                    .convert(ResponseBody.create(null, "{\"Status\":-3}"));
            fail();
        } catch (NetWorkException e) {
            assertEquals(-3, e.getStatus());
        }

        Map<String, String> current = new HashMap<>();
        current.put("Mon", "Lun");
        // An empty translation counts as missing and falls back to the default map; a key absent
        // from both comes back unchanged, as Tue shows.
        current.put("Sun", "");
        Map<String, String> fallback = new HashMap<>();
        fallback.put("Sun", "Dim");
        PluginConfig.getInstance().setCurrentLangMap(current);
        PluginConfig.getInstance().setDefaultLangMap(fallback);
        assertEquals("Lun Dim Tue", Translator.translate("Mon") + " " + Translator.translate("Sun") + " " + Translator.translate("Tue"));
        // "Lun" is shorter than the limit 10, so nothing is cut.
        assertEquals("Lun", Translator.translateTruncated(10, "Mon"));
        // The maps live on the shared singleton, so they are cleared for later tests.
        PluginConfig.getInstance().setCurrentLangMap(null);
        PluginConfig.getInstance().setDefaultLangMap(null);
    }

    @Test
    public void smartFollowingIsSavedAndListed() throws Exception {
        ArrayList<AiFollowPluginInfo> plugs = new ArrayList<>(Arrays.asList(
                new AiFollowPluginInfo(true, "p1", "smart_plug"), new AiFollowPluginInfo(false, "b1", "switch_led")));
        // The save answers with status 1.
        assertEquals(1, body(ApiClient.getApi().modifyAiFollow("d1", "ARM", "", plugs)).getStatus());

        List<ListConfInfo.ResultBean> list = body(ApiClient.getApi().getListConfCall("d1", "SMARTFOLLOWING")).getResult();
        assertEquals(1, list.size());
        assertEquals("ARM", list.get(0).getType());
        // conf is a JSON array in the order the plugs were given, each entry with id, code and
        // enable.
        JSONArray conf = new JSONArray(list.get(0).getConf());
        assertEquals("p1", conf.getJSONObject(0).getString("id"));
        assertEquals("switch_led", conf.getJSONObject(1).getString("code"));
        assertTrue(conf.getJSONObject(0).getBoolean("enable"));
    }

    @Test
    public void timerTaskIsAddedListedAndDeleted() throws Exception {
        TimeTaskModel task = new TimeTaskModel().setLabel("Night").setColorStr("#FF0000").setOpen(true)
                .setTimeHour(22).setTimeMin(5).setDays(new ArrayList<>(Arrays.asList(0, 1, 0, 0, 0, 0, 1)));
        task.getPlugins().add(new PluginModel(true, "Lamp", "switch", "w1").setEnabel(true));
        task.getPlugins().add(new PluginModel(true, "Heater", "smart_plug", "s1"));
        // an edited copy leaves the task as it was
        TimeTaskModel copy = (TimeTaskModel) task.clone();
        // Changes to the copy's day list and plugins must not reach the original, as the next two
        // asserts check.
        copy.getDays().set(0, 1);
        copy.getPlugins().remove(new PluginModel("s1"));
        assertEquals(Arrays.asList(0, 1, 0, 0, 0, 0, 1), task.getDays());
        assertEquals(2, task.getPlugins().size());
        // A model built from a drawable and the name "Heater" is not equal to the Heater entry.
        assertFalse(task.getPlugins().contains(new PluginModel(R.drawable.btn_plugin_follow_switch_on, "Heater")));
        body(ApiClient.getApi().modifyTimeTask("d1", "", task));

        List<TimeTaskInfo.ResultBean.AddonconfBean> tasks = body(ApiClient.getApi().getTimeTaskInfoCall("d1")).getResult().getAddonconf();
        assertEquals(1, tasks.size());
        JSONObject conf = new JSONObject(tasks.get(0).getConf());
        // The minute 5 is stored zero-padded as "05".
        assertEquals("05", conf.getString("minute"));
        // The switch w1 and the smart_plug s1 land in separate arrays, and the latter keys its id
        // as pluginid.
        assertEquals("w1", conf.getJSONArray("tuyaplug").getJSONObject(0).getString("id"));
        assertEquals("s1", conf.getJSONArray("smartplug").getJSONObject(0).getString("pluginid"));

        // Deleting by the addonid the listing returned leaves no tasks.
        body(ApiClient.getApi().deleteTimeTask("d1", tasks.get(0).getAddonid()));
        assertEquals(0, body(ApiClient.getApi().getTimeTaskInfoCall("d1")).getResult().getAddonconf().size());

        // A one-time task runs at its hour and minute of the server's zone, whatever the phone's zone.
        TimeZone zone = TimeZone.getDefault();
        // The phone zone becomes GMT-5 for this one save and is restored in finally, so later
        // tests keep the real zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        try {
            body(ApiClient.getApi().modifyTimeTask("d1", "", new TimeTaskModel().setLabel("Once").setTimeHour(7).setTimeMin(30)));
        } finally {
            TimeZone.setDefault(zone);
        }
        conf = new JSONObject(body(ApiClient.getApi().getTimeTaskInfoCall("d1")).getResult().getAddonconf().get(0).getConf());
        // The expected second of the day is 7:30 minus the server offset; for an offset of 8
        // hours, 27000 - 28800 = -1800, which floorMod turns into 84600.
        assertEquals(Math.floorMod(7 * 3600 + 30 * 60 - PluginConfig.getInstance().getOffset() * 3600, 86400), conf.getLong("executeTime") % 86400);
    }

    @Test
    public void antiInterferenceIsSavedAndRead() throws Exception {
        // Two saves for d2; the second replaces the first.
        body(ApiClient.getApi().modifyAntiInterfere("d2", true, "jammed"));
        body(ApiClient.getApi().modifyAntiInterfere("d2", false, "jammed again"));

        // Reads back the single ANTINTERER entry that both saves wrote.
        OneConfInfo.ResultBean result = body(ApiClient.getApi().getOneConfCall("d2", "ANTINTERER")).getResult();
        JSONObject conf = new JSONObject(result.getConf());
        assertEquals(false, conf.getBoolean("enable"));
        assertEquals("jammed again", conf.getString("message"));
    }
}
