// Stand-in for the app cloud's add-on configurations (loopback only, answered through AppCloud): the
// widget's /deviceaddon calls for smart following, timer tasks and anti-interference. It keeps each
// configuration it is sent, by add-on id, and lists those of a device by add-on type.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AddonConfs {
    public final Map<String, JSONObject> confs = new ConcurrentHashMap<>();
    private int added;

    /** The data of the answer to a /deviceaddon call on a device of the user; null for none. */
    public synchronized Object answer(String path, String deviceId, JSONObject json) throws JSONException {
        String type = json.optString("addontype", "TIMER");
        JSONArray list = new JSONArray();
        for (JSONObject conf : confs.values()) {
            if (conf.getString("deviceid").equals(deviceId) && conf.getString("addontype").equals(type)) {
                list.put(conf);
            }
        }
        switch (path.substring("/deviceaddon/".length(), path.lastIndexOf('/'))) {
            case "modifyconfcover":
                // the device's one configuration of this type is replaced
                json.put("addonid", list.length() > 0 ? list.getJSONObject(0).getString("addonid") : "");
            case "modifyconf":
                if (json.optString("addonid").isEmpty()) {
                    json.put("addonid", "addon" + (++added));
                }
                json.remove("gmtime");
                confs.put(json.getString("addonid"), json.put("time", System.currentTimeMillis() / 1000));
                return null;
            case "deleteconf":
                confs.remove(json.optString("addonid"));
                return null;
            case "listaddonconf":
                return list;
            case "listtimerconf":
                return new JSONObject().put("offset", 0).put("addonconf", list);
            case "listoneaddonconf":
                return list.length() > 0 ? list.get(0) : new JSONObject();
            default:
                throw new JSONException("unknown add-on call " + path);
        }
    }
}
