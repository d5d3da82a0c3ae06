package standin.iot;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the IoT cloud's other API areas (groups, rooms and meshes, scenes, feedback, sharing,
 * timers, firmware upgrade and the other account calls). IotCloud hands it every API name it does not
 * answer itself; each area keeps its state in memory and computes its answers from the requests.
 */
public class CloudAreas {
    /** Returned for an API name that no area knows. */
    static final Object UNKNOWN = new Object();
    final IotCloud cloud;
    /** Set by the broker: pushes to the app go through it. */
    MqttBroker broker;
    private final AtomicLong ids = new AtomicLong(1000);
    public final CloudAccounts accounts;
    public final CloudGroups groups;
    public final CloudScenes scenes;
    public final CloudFeedback feedback;
    public final CloudShares shares;
    public final CloudTimers timers;
    public final CloudOta ota;

    CloudAreas(IotCloud cloud) {
        this.cloud = cloud;
        accounts = new CloudAccounts(this);
        groups = new CloudGroups(this);
        scenes = new CloudScenes(this);
        feedback = new CloudFeedback(this);
        shares = new CloudShares(this);
        timers = new CloudTimers(this);
        ota = new CloudOta(this);
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    static String session(String uid) throws IotCloud.Refused {
        if (uid == null) throw new IotCloud.Refused("USER_SESSION_INVALID", "login first");
        return uid;
    }

    /** The device, if the user owns it or it is shared with the user. */
    JSONObject device(String uid, String devId) throws IotCloud.Refused {
        JSONObject d = devId == null ? null : cloud.devices.get(devId);
        if (d == null || !(uid.equals(d.getString("uid")) || shares.sharedWith(uid, devId))) {
            throw new IotCloud.Refused("DEVICE_NOT_FOUND", "no such device");
        }
        return d;
    }

    /** Pushes a plain JSON message on the user's topic ("partnerIdentity/mb/uid"). */
    void pushToUser(String uid, JSONObject message) {
        String topic = cloud.users.get(uid).getString("partnerIdentity") + "/mb/" + uid;
        if (broker != null) broker.route(topic, message.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        if (api.startsWith("iot.user.") || api.startsWith("iot.client.") || api.equals("iot.timer.updateTimeZone")) {
            return accounts.answer(api, post, uid);
        }
        if (api.startsWith("iot.group.") || api.startsWith("iot.room.") || api.startsWith("iot.relation.") || api.startsWith("iot.mesh.")
                || api.equals("tuya.m.device.group.my.list") || api.equals("tuya.m.mesh.my.list")) {
            return groups.answer(api, post, session(uid));
        }
        if (api.startsWith("iot.scene.")) return scenes.answer(api, post, session(uid));
        if (api.startsWith("iot.feedback.")) return feedback.answer(api, post, session(uid));
        if (api.startsWith("iot.deviceshare.") || api.startsWith("iot.home.")) return shares.answer(api, post, session(uid));
        if (api.startsWith("iot.newtimer.")) return timers.answer(api, post, session(uid));
        if (api.startsWith("iot.gw.") || api.startsWith("iot.ota.")) return ota.answer(api, post, session(uid));
        return UNKNOWN;
    }
}
