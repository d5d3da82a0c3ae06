/*
 * Keeps firmware offers per product and module type, installed versions per "devId:type"
 * (defaulting to "1.0.0"), and marks for upgrades in progress. info reports status 2 while
 * running, 1 when an offered version differs from the installed one, else 0. Confirming is refused
 * unless status is 1; a daemon thread then pushes progress 25 to 100 at 50 ms steps through
 * areas.pushToUser, stores the new version and pushes "UPDATED". With "broken" firmware it stops
 * after 50, installs nothing and pushes "ERROR".
 */
package standin.iot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IoT cloud's firmware upgrades: firmware offered per product ({@link #offer}), each
 * device's installed version, and an upgrade run once confirmed, which pushes its progress and its end
 * on the owner's topic: {"type": "upgradeProgress" | "upgradeStatus", "gwId", "devId", "progress" | "status"}.
 * Firmware whose version is "broken" fails at half way.
 */
public class CloudOta {
    /** Module types of UpgradeInfoBean: the Wi-Fi module (gateway) and the device's own MCU. */
    static final int GW = 0, DEV = 1;
    private final CloudAreas areas;
    /** Product id, then module type, then {"version", "desc"}. */
    final Map<String, Map<Integer, JSONObject>> offers = new ConcurrentHashMap<>();
    /** "devId:type" to the installed version. */
    final Map<String, String> installed = new ConcurrentHashMap<>();
    final Map<String, Boolean> running = new ConcurrentHashMap<>();

    CloudOta(CloudAreas areas) {
        this.areas = areas;
    }

    public void offer(String productId, int type, String version, String desc) {
        JSONObject firmware = new JSONObject();
        firmware.put("version", version);
        firmware.put("desc", desc);
        offers.computeIfAbsent(productId, k -> new ConcurrentHashMap<>()).put(type, firmware);
    }

    private JSONObject info(JSONObject device, int type) {
        String key = device.getString("devId") + ":" + type;
        JSONObject offer = offers.getOrDefault(device.getString("productId"), new ConcurrentHashMap<>()).get(type);
        JSONObject info = new JSONObject();
        info.put("type", type);
        info.put("currentVersion", installed.getOrDefault(key, "1.0.0"));
        boolean newer = offer != null && !offer.getString("version").equals(info.getString("currentVersion"));
        info.put("upgradeStatus", running.containsKey(key) ? 2 : newer ? 1 : 0);
        if (newer) {
            info.put("version", offer.getString("version"));
            info.put("desc", offer.getString("desc"));
        }
        return info;
    }

    /** Starts the upgrade of one module and reports on the owner's topic as it goes. */
    private boolean upgrade(String uid, JSONObject device, int type) throws IotCloud.Refused {
        JSONObject info = info(device, type);
        if (info.getIntValue("upgradeStatus") != 1) throw new IotCloud.Refused("NO_UPGRADE", "nothing to upgrade");
        String devId = device.getString("devId"), key = devId + ":" + type;
        running.put(key, true);
        Thread t = new Thread(() -> {
            boolean broken = info.getString("version").equals("broken");
            for (int progress = 25; progress <= 100; progress += 25) {
                sleep();
                if (broken && progress > 50) break;
                JSONObject m = message("upgradeProgress", devId, type);
                m.put("progress", String.valueOf(progress));
                areas.pushToUser(uid, m);
            }
            if (!broken) installed.put(key, info.getString("version"));
            running.remove(key);
            JSONObject m = message("upgradeStatus", devId, type);
            m.put("status", broken ? "ERROR" : "UPDATED");
            areas.pushToUser(uid, m);
        }, "ota-" + devId);
        t.setDaemon(true);
        t.start();
        return true;
    }

    private static JSONObject message(String kind, String devId, int type) {
        JSONObject m = new JSONObject();
        m.put("type", kind);
        m.put("gwId", devId);
        if (type == DEV) m.put("devId", devId);
        return m;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        switch (api) {
            case "iot.gw.getUpgradeInfo2": {
                JSONObject d = areas.device(uid, post.getString("mDevId"));
                JSONObject bean = new JSONObject();
                bean.put("gw", info(d, GW));
                bean.put("dev", info(d, DEV));
                return bean;
            }
            case "iot.gw.getUpgradeInfo":
                return info(areas.device(uid, post.getString("mDevId")), DEV);
            case "iot.ota.getUpgradeInfos": {
                JSONObject d = areas.device(uid, post.getString("devId"));
                JSONArray list = new JSONArray();
                list.add(info(d, GW));
                list.add(info(d, DEV));
                return list;
            }
            case "iot.gw.confirmDeviceUpgrade":
            case "iot.gw.confirmUpgrade":
                return upgrade(uid, areas.device(uid, post.getString("mDevId")), DEV);
            case "iot.gw.confirmGWUpgrade":
                return upgrade(uid, areas.device(uid, post.getString("mGwId")), GW);
            case "iot.ota.confirmUpgrade":
                return upgrade(uid, areas.device(uid, post.getString("devId")), post.getIntValue("type"));
            default:
                return CloudAreas.UNKNOWN;
        }
    }
}
