/*
 * Stores timers per target id, then per category name, and each category holds "open" and an
 * ordered "groups" map from group id to a list of timers. answer calls target before looking at
 * the api, so every call first resolves the id from devId, deviceId or groupIdOrDevId and checks
 * ownership. The id counts as a group when type ends in "GROUP", or when there is no type and the
 * id is not a known device. points builds timers from a "jsonString" list, or from one time with
 * "cmd". It requires HH:mm or HH:mm:ss, defaults loops to "0000000" and takes dpId from the first
 * data point key. Removing a category's last group drops the category.
 */
package standin.iot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IoT cloud's timers of a device or a device group: per target, named categories that
 * are switched on or off as a whole, each holding timer groups (by id) of timers (time, loops, data
 * points, status). The app names the target's kind (a TimerTypeEnum name) or leaves it to the cloud.
 */
public class CloudTimers {
    private final CloudAreas areas;
    /** Target id, then category name, then {"open", "groups": {group id: [timers]}}. */
    final Map<String, Map<String, JSONObject>> timers = new ConcurrentHashMap<>();

    CloudTimers(CloudAreas areas) {
        this.areas = areas;
    }

    private Map<String, JSONObject> target(String uid, JSONObject post) throws IotCloud.Refused {
        String id = post.containsKey("devId") ? post.getString("devId") : post.containsKey("deviceId") ? post.getString("deviceId") : post.getString("groupIdOrDevId");
        String type = post.getString("type");
        if (type != null && type.endsWith("GROUP") || type == null && !areas.cloud.devices.containsKey(id)) {
            JSONObject g = id != null && id.matches("\\d+") ? areas.groups.groups.get(Long.parseLong(id)) : null;
            if (g == null || !uid.equals(g.getString("uid"))) throw new IotCloud.Refused("GROUP_NOT_FOUND", "no such group");
        } else {
            areas.device(uid, id);
        }
        return timers.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
    }

    private static JSONObject category(Map<String, JSONObject> target, String name) throws IotCloud.Refused {
        JSONObject c = target.get(String.valueOf(name));
        if (c == null) throw new IotCloud.Refused("TIMER_NOT_FOUND", "no such timer category");
        return c;
    }

    private static JSONObject group(JSONObject category, String id) throws IotCloud.Refused {
        JSONObject groups = category.getJSONObject("groups");
        if (!groups.containsKey(id)) throw new IotCloud.Refused("TIMER_NOT_FOUND", "no such timer");
        return groups;
    }

    /** Timers from a JSON list of {time, dps}, or one timer from time and loops (its data points in "cmd"). */
    private static JSONArray points(JSONObject post) throws IotCloud.Refused {
        JSONArray list = new JSONArray();
        JSONArray given = post.getString("jsonString") != null ? JSON.parseArray(post.getString("jsonString")) : null;
        if (given == null) {
            JSONObject point = new JSONObject();
            point.put("time", post.getString("time"));
            point.put("dps", post.getString("cmd") != null ? JSON.parseObject(post.getString("cmd")) : new JSONObject());
            given = new JSONArray();
            given.add(point);
        }
        for (Object o : given) {
            JSONObject p = (JSONObject) o;
            if (p.getString("time") == null || !p.getString("time").matches("\\d\\d:\\d\\d(:\\d\\d)?")) throw new IotCloud.Refused("PARAM_ERROR", "bad time " + p);
            JSONObject timer = new JSONObject();
            timer.put("time", p.getString("time"));
            timer.put("loops", post.getString("loops") == null ? "0000000" : post.getString("loops"));
            timer.put("status", post.containsKey("isEn") && !post.getBooleanValue("isEn") || post.containsKey("arg5") && !post.getBooleanValue("arg5") ? 0 : 1);
            timer.put("dps", p.getJSONObject("dps") == null ? new JSONObject() : p.getJSONObject("dps"));
            if (!timer.getJSONObject("dps").isEmpty()) timer.put("dpId", Integer.parseInt(timer.getJSONObject("dps").keySet().iterator().next()));
            list.add(timer);
        }
        return list;
    }

    private static JSONObject listBean(String name, JSONObject category) {
        JSONObject status = new JSONObject();
        status.put("category", name);
        status.put("open", category.getBooleanValue("open"));
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, Object> g : category.getJSONObject("groups").entrySet()) {
            JSONObject group = new JSONObject();
            group.put("id", g.getKey());
            group.put("timers", g.getValue());
            groups.add(group);
        }
        JSONObject bean = new JSONObject();
        bean.put("category", status);
        bean.put("groups", groups);
        return bean;
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        Map<String, JSONObject> target = target(uid, post);
        switch (api) {
            case "iot.newtimer.addTimer": {
                JSONObject c = target.computeIfAbsent(post.getString("category"), k -> {
                    JSONObject n = new JSONObject();
                    n.put("open", true);
                    n.put("groups", new JSONObject(true));
                    return n;
                });
                String id = post.getString("timerId") == null ? String.valueOf(areas.nextId()) : post.getString("timerId");
                if (c.getJSONObject("groups").containsKey(id)) throw new IotCloud.Refused("TIMER_EXISTS", "timer id taken");
                c.getJSONObject("groups").put(id, points(post));
                JSONObject added = new JSONObject();
                added.put("timerId", id);
                return added;
            }
            case "iot.newtimer.updateTimerTask": {
                String id = post.getString("index");
                group(category(target, post.getString("timerName")), id).put(id, points(post));
                JSONObject updated = new JSONObject();
                updated.put("timerId", id);
                return updated;
            }
            case "iot.newtimer.getCategoryTimerTaskStatus": {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONObject> c : target.entrySet()) list.add(listBean(c.getKey(), c.getValue()).getJSONObject("category"));
                return list;
            }
            case "iot.newtimer.updateCategoryTimerTaskStatus":
                category(target, post.getString("timerId")).put("open", post.containsKey("isEn") ? post.getBooleanValue("isEn") : post.getIntValue("status") == 1);
                return true;
            case "iot.newtimer.updateTimerTaskStatus": {
                String id = post.getString("endIndex");
                for (Object t : group(category(target, post.getString("timerId")), id).getJSONArray(id)) {
                    ((JSONObject) t).put("status", post.getBooleanValue("isEn") ? 1 : 0);
                }
                return true;
            }
            case "iot.newtimer.removeTimerTask": {
                JSONObject c = category(target, post.getString("timerId"));
                group(c, post.getString("endIndex")).remove(post.getString("endIndex"));
                if (c.getJSONObject("groups").isEmpty()) target.remove(post.getString("timerId"));
                return true;
            }
            case "iot.newtimer.getCategoryTimerList":
                return listBean(post.getString("timerId"), category(target, post.getString("timerId")));
            case "iot.newtimer.getAllTimerTask": {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONObject> c : target.entrySet()) list.add(listBean(c.getKey(), c.getValue()));
                return list;
            }
            default:
                return CloudAreas.UNKNOWN;
        }
    }
}
