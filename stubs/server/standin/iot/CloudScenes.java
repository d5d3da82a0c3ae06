/*
 * Answers scene calls for one user from in-memory state. Scenes get a generated id and the
 * caller's uid and are listed per user. Candidate devices are the user's bound devices. A device's
 * or group's actions are its product's schema data points whose mode contains "w". City calls use
 * a four-row table: by location picks the row nearest in plain latitude/longitude distance, and by
 * id or country code match a column. Unknown calls return CloudAreas.UNKNOWN.
 */
package standin.iot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IoT cloud's scenes: each user's scenes, the devices a scene can watch or act on,
 * the actions a device or group offers (from its product's data point schema), the condition kinds,
 * and a small table of cities for weather conditions.
 */
public class CloudScenes {
    private static final String[][] CITIES = {
            {"1", "Shenzhen", "CN", "22.54", "114.06"}, {"2", "Beijing", "CN", "39.90", "116.41"},
            {"3", "Berlin", "DE", "52.52", "13.40"}, {"4", "Munich", "DE", "48.14", "11.58"}};
    private static final String[] CONDITIONS = {"temp", "humidity", "weather", "pm25", "sunsetrise"};
    private final CloudAreas areas;
    final Map<String, JSONObject> scenes = new ConcurrentHashMap<>();

    CloudScenes(CloudAreas areas) {
        this.areas = areas;
    }

    private JSONArray devices(String uid) {
        JSONArray list = new JSONArray();
        for (JSONObject d : areas.cloud.devices.values()) {
            if (uid.equals(d.getString("uid")) && d.getBooleanValue("bound")) {
                JSONObject bean = new JSONObject();
                bean.put("devId", d.getString("devId"));
                bean.put("name", d.getString("name"));
                bean.put("productId", d.getString("productId"));
                list.add(bean);
            }
        }
        return list;
    }

    /** One action per writable data point of the product. */
    private JSONArray actions(String productId) {
        JSONArray list = new JSONArray();
        JSONObject product = areas.cloud.products.get(productId);
        JSONObject schema = product == null ? new JSONObject() : product.getJSONObject("schemaInfo").getJSONObject("schemaMap");
        for (String dpId : schema.keySet()) {
            JSONObject dp = schema.getJSONObject(dpId);
            if (dp.getString("mode").contains("w")) list.add(dp);
        }
        return list;
    }

    private static JSONObject city(String[] c) {
        JSONObject city = new JSONObject();
        city.put("cityId", Long.parseLong(c[0]));
        city.put("city", c[1]);
        city.put("countryCode", c[2]);
        city.put("lat", c[3]);
        city.put("lon", c[4]);
        return city;
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        switch (api) {
            case "iot.scene.list": {
                JSONArray list = new JSONArray();
                for (JSONObject s : scenes.values()) if (uid.equals(s.getString("uid"))) list.add(s);
                return list;
            }
            case "iot.scene.create": {
                JSONObject scene = post.getJSONObject("scene");
                if (scene.getString("name") == null || scene.getString("name").isEmpty()) throw new IotCloud.Refused("PARAM_ERROR", "scene needs a name");
                scene.put("id", String.valueOf(areas.nextId()));
                scene.put("uid", uid);
                scenes.put(scene.getString("id"), scene);
                return scene;
            }
            case "iot.scene.condition.devices":
            case "iot.scene.task.devices":
                return devices(uid);
            case "iot.scene.device.operations":
                return actions(areas.device(uid, post.getString("devId")).getString("productId"));
            case "iot.scene.task.list": {
                JSONObject g = areas.groups.groups.get(post.getLongValue("gid"));
                if (g == null || !uid.equals(g.getString("uid"))) throw new IotCloud.Refused("GROUP_NOT_FOUND", "no such group");
                return actions(g.getString("productId"));
            }
            case "iot.scene.condition.list": {
                JSONArray list = new JSONArray();
                for (String c : CONDITIONS) {
                    JSONObject bean = new JSONObject();
                    bean.put("type", c);
                    list.add(bean);
                }
                return list;
            }
            case "iot.scene.city.by.location": {
                double lat = post.getDoubleValue("lat"), lon = post.getDoubleValue("lon");
                String[] best = CITIES[0];
                for (String[] c : CITIES) {
                    double d = Math.hypot(Double.parseDouble(c[3]) - lat, Double.parseDouble(c[4]) - lon);
                    if (d < Math.hypot(Double.parseDouble(best[3]) - lat, Double.parseDouble(best[4]) - lon)) best = c;
                }
                return city(best);
            }
            case "iot.scene.city.by.id":
                for (String[] c : CITIES) if (c[0].equals(post.getString("geonameId"))) return city(c);
                throw new IotCloud.Refused("CITY_NOT_FOUND", "no such city");
            case "iot.scene.city.list": {
                JSONArray list = new JSONArray();
                for (String[] c : CITIES) if (c[2].equalsIgnoreCase(post.getString("countryCode"))) list.add(city(c));
                return list;
            }
            default:
                return CloudAreas.UNKNOWN;
        }
    }
}
