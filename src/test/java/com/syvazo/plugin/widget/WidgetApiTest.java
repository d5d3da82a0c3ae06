package com.syvazo.plugin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvazo.plugin.widget.model.AiFollowPluginInfo;
import com.syvazo.plugin.widget.model.ListConfInfo;
import com.syvazo.plugin.widget.model.LoginResponse;
import com.syvazo.plugin.widget.model.OneConfInfo;
import com.syvazo.plugin.widget.model.PluginModel;
import com.syvazo.plugin.widget.model.TimeTaskInfo;
import com.syvazo.plugin.widget.model.TimeTaskModel;
import com.syvazo.plugin.widget.net.ApiClient;
import com.syvazo.plugin.widget.net.CryptoUtil;
import com.syvazo.plugin.widget.net.NetWorkException;
import com.syvazo.plugin.widget.util.PluginConfig;
import com.syvazo.plugin.widget.util.Translator;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W1 to W4: the widget's session, translation and its three configurations against a cloud. */
@RunWith(RobolectricTestRunner.class)
public class WidgetApiTest {
    private static final MockWebServer server = new MockWebServer();

    /** The cloud's add-on part: keeps each configuration it is sent, by add-on id. */
    static class AddonCloud extends Dispatcher {
        final Map<String, JSONObject> confs = new LinkedHashMap<>();

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            try {
                Map<String, String> form = new HashMap<>();
                for (String pair : request.getBody().readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
                JSONObject json = new JSONObject(CryptoUtil.getReverSC(form.get("json")));
                String path = request.getPath().substring(0, request.getPath().lastIndexOf('/'));
                if (path.equals("/auth/getusersetting")) {
                    return answer(1, new JSONObject().put("token", "t-" + json.getString("uid")).put("uid", json.getString("uid")));
                }
                if (!CryptoUtil.getReverSC(form.get("token")).startsWith("t-")) {
                    return new MockResponse().setBody("{\"Status\":-12,\"ErrorMessage\":\"token expired\"}");
                }
                String type = json.optString("addontype");
                JSONArray list = new JSONArray();
                for (JSONObject conf : confs.values()) {
                    if (conf.getString("addontype").equals(type) || path.endsWith("listtimerconf") && conf.getString("addontype").equals("TIMER")) {
                        list.put(conf);
                    }
                }
                switch (path) {
                    case "/deviceaddon/modifyconfcover":
                        json.put("addonid", list.length() > 0 ? list.getJSONObject(0).getString("addonid") : "");
                    case "/deviceaddon/modifyconf":
                        String id = json.optString("addonid").isEmpty() ? "a" + (confs.size() + 1) : json.getString("addonid");
                        json.put("addonid", id).remove("gmtime");
                        confs.put(id, json);
                        return answer(1, null);
                    case "/deviceaddon/deleteconf":
                        confs.remove(json.getString("addonid"));
                        return answer(1, null);
                    case "/deviceaddon/listaddonconf":
                        return answer(1, new JSONObject().put("list", list));
                    case "/deviceaddon/listtimerconf":
                        return answer(1, new JSONObject().put("offset", 0).put("addonconf", list));
                    case "/deviceaddon/listoneaddonconf":
                        return answer(1, new JSONObject(list.getJSONObject(0).toString()));
                }
                return new MockResponse().setResponseCode(404);
            } catch (Exception e) {
                return new MockResponse().setResponseCode(500).setBody(e.toString());
            }
        }

        private MockResponse answer(int status, JSONObject result) throws Exception {
            JSONObject body = new JSONObject().put("Status", status).put("Result", "");
            if (result != null) {
                body.put("Result", CryptoUtil.getSC(result.put("gmtime", System.currentTimeMillis() * 1000).toString()));
            }
            return new MockResponse().setBody(body.toString());
        }
    }

    @BeforeClass
    public static void startCloud() throws Exception {
        server.setDispatcher(new AddonCloud());
        server.start();
        PluginConfig.getInstance().setDomain(server.url("/").toString());
        PluginConfig.getInstance().setAppId("app1");
        ApiClient.init();
    }

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(com.syvazo.model.LogoutEvent event) {
        events.add(event);
    }

    @Test
    public void w1SessionAndTranslation() throws Exception {
        LoginResponse login = ApiClient.getApi().login("ann", "secret").execute().body();
        assertEquals("t-ann", login.getResult().getToken());

        PluginConfig.getInstance().setUserToken("expired");
        EventBus.getDefault().register(this);
        try {
            ApiClient.getApi().getOneConfCall("d1", "ANTINTERER").execute();
            fail();
        } catch (NetWorkException e) {
            assertEquals(-12, e.getStatus());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());

        Map<String, String> current = new HashMap<>();
        current.put("Mon", "Lun");
        current.put("Sun", "");
        Map<String, String> fallback = new HashMap<>();
        fallback.put("Sun", "Dim");
        PluginConfig.getInstance().setCurrentLangMap(current);
        PluginConfig.getInstance().setDefaultLangMap(fallback);
        assertEquals("Lun Dim Tue", Translator.translate("Mon") + " " + Translator.translate("Sun") + " " + Translator.translate("Tue"));
        PluginConfig.getInstance().setCurrentLangMap(null);
        PluginConfig.getInstance().setDefaultLangMap(null);
    }

    @Test
    public void w2SmartFollowingIsSavedAndListed() throws Exception {
        PluginConfig.getInstance().setUserToken("t-ann");
        ArrayList<AiFollowPluginInfo> plugs = new ArrayList<>(Arrays.asList(
                new AiFollowPluginInfo(true, "p1", "smart_plug"), new AiFollowPluginInfo(false, "b1", "switch_led")));
        assertEquals(1, ApiClient.getApi().modifyAiFollow("d1", "ARM", "", plugs).execute().body().getStatus());

        List<ListConfInfo.ResultBean> list = ApiClient.getApi().getListConfCall("d1", "SMARTFOLLOWING").execute().body().getResult();
        assertEquals(1, list.size());
        assertEquals("ARM", list.get(0).getType());
        JSONArray conf = new JSONArray(list.get(0).getConf());
        assertEquals("p1", conf.getJSONObject(0).getString("id"));
        assertEquals("switch_led", conf.getJSONObject(1).getString("code"));
        assertTrue(conf.getJSONObject(0).getBoolean("enable"));
    }

    @Test
    public void w3TimerTaskIsAddedListedAndDeleted() throws Exception {
        PluginConfig.getInstance().setUserToken("t-ann");
        TimeTaskModel task = new TimeTaskModel().setLabel("Night").setColorStr("#FF0000").setOpen(true)
                .setTimeHour(22).setTimeMin(5).setDays(new ArrayList<>(Arrays.asList(0, 1, 0, 0, 0, 0, 1)));
        task.getPlugins().add(new PluginModel(true, "Lamp", "switch", "w1").setEnabel(true));
        ApiClient.getApi().modifyTimeTask("d1", "", task).execute();

        List<TimeTaskInfo.ResultBean.AddonconfBean> tasks = ApiClient.getApi().getTimeTaskInfoCall("d1").execute().body().getResult().getAddonconf();
        assertEquals(1, tasks.size());
        JSONObject conf = new JSONObject(tasks.get(0).getConf());
        assertEquals("05", conf.getString("minute"));
        assertEquals("w1", conf.getJSONArray("tuyaplug").getJSONObject(0).getString("id"));

        ApiClient.getApi().deleteTimeTask("d1", tasks.get(0).getAddonid()).execute();
        assertEquals(0, ApiClient.getApi().getTimeTaskInfoCall("d1").execute().body().getResult().getAddonconf().size());
    }

    @Test
    public void w4AntiInterferenceIsSavedAndRead() throws Exception {
        PluginConfig.getInstance().setUserToken("t-ann");
        ApiClient.getApi().modifyAntiInterfere("d2", true, "jammed").execute();
        ApiClient.getApi().modifyAntiInterfere("d2", false, "jammed again").execute();

        OneConfInfo.ResultBean result = ApiClient.getApi().getOneConfCall("d2", "ANTINTERER").execute().body().getResult();
        JSONObject conf = new JSONObject(result.getConf());
        assertEquals(false, conf.getBoolean("enable"));
        assertEquals("jammed again", conf.getString("message"));
    }
}
