/*
 * Keeps all feedback in one list, and a thread is that list filtered by owner and type (1 to 3,
 * the TYPES index plus one), in insertion order. add pushes the time past the thread's latest, so
 * two messages in the same second get t and t+1. queryFeedbackList pages forward from lastTime,
 * returning at most limit messages and the last time returned.
 */
package standin.iot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IoT cloud's feedback: the kinds of feedback, the messages a user sends (and the
 * answers support gives with {@link #reply}), one thread per owner and kind, and each thread's messages
 * newer than a time the app already has. Message times are seconds, one apart at least within a thread.
 */
public class CloudFeedback {
    private static final String[] TYPES = {"app", "device", "account"};
    private final CloudAreas areas;
    final List<JSONObject> messages = new CopyOnWriteArrayList<>();

    CloudFeedback(CloudAreas areas) {
        this.areas = areas;
    }

    private synchronized JSONObject add(String ownerId, int type, String content, String contact, boolean fromUser) {
        long ctime = System.currentTimeMillis() / 1000;
        for (JSONObject m : thread(ownerId, type)) ctime = Math.max(ctime, m.getLongValue("ctime") + 1);
        JSONObject m = new JSONObject();
        m.put("id", String.valueOf(areas.nextId()));
        m.put("ownerId", ownerId);
        m.put("type", type);
        m.put("content", content);
        m.put("contact", contact);
        m.put("fromUser", fromUser);
        m.put("ctime", ctime);
        messages.add(m);
        return m;
    }

    /** Support's answer in the user's thread of that kind. */
    public void reply(String uid, int type, String content) {
        add(uid, type, content, null, false);
    }

    private List<JSONObject> thread(String ownerId, int type) {
        List<JSONObject> list = new CopyOnWriteArrayList<>();
        for (JSONObject m : messages) if (m.getString("ownerId").equals(ownerId) && m.getIntValue("type") == type) list.add(m);
        return list;
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        switch (api) {
            case "iot.feedback.getFeedbackType": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < TYPES.length; i++) {
                    JSONObject t = new JSONObject();
                    t.put("type", i + 1);
                    t.put("name", TYPES[i]);
                    list.add(t);
                }
                return list;
            }
            case "iot.feedback.addFeedback": {
                int type = post.getIntValue("type");
                if (type < 1 || type > TYPES.length) throw new IotCloud.Refused("PARAM_ERROR", "unknown feedback type");
                return add(uid, type, post.getString("content"), post.getString("contact"), true);
            }
            case "iot.feedback.getFeedbackList": {
                JSONArray list = new JSONArray();
                for (int type = 1; type <= TYPES.length; type++) {
                    List<JSONObject> thread = thread(uid, type);
                    if (!thread.isEmpty()) list.add(thread.get(thread.size() - 1));
                }
                return list;
            }
            case "iot.feedback.queryFeedbackList": {
                if (!uid.equals(post.getString("ownerId"))) throw new IotCloud.Refused("NO_PERMISSION", "not your feedback");
                long lastTime = post.getLongValue("lastTime");
                JSONArray list = new JSONArray();
                for (JSONObject m : thread(uid, post.getIntValue("type"))) {
                    if (m.getLongValue("ctime") > lastTime && list.size() < post.getIntValue("limit")) {
                        list.add(m);
                        lastTime = m.getLongValue("ctime");
                    }
                }
                JSONObject page = new JSONObject();
                page.put("list", list);
                page.put("lastTime", lastTime);
                return page;
            }
            case "iot.feedback.queryFeedbackMsg":
                for (JSONObject m : thread(uid, post.getIntValue("type"))) if (m.getString("id").equals(post.getString("cacheId"))) return m;
                throw new IotCloud.Refused("NOT_FOUND", "no such message");
            default:
                return CloudAreas.UNKNOWN;
        }
    }
}
