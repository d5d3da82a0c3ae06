/*
 * Keeps groups, rooms, meshes, mesh sub-devices and relations in memory, with group and room ids
 * taken from the shared area counter. Each answer checks that the group, room, sub-device or
 * device belongs to the calling user, and otherwise throws a Refused with a not-found code.
 * Relations are strings "type:id>parentType:parentId" in a set, so adding one twice returns false
 * and queries match by suffix. Group control and mesh reports reach the broker as protocol 2.1
 * frames: the version, a signature of the encrypted body, then the body, keyed by the device's or
 * mesh's local key.
 */
package standin.iot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.common.MessageEncoder;
import com.tuya.smart.common.SignUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IoT cloud's groups (members, names, control forwarded to each member over the broker),
 * rooms, the relations of devices and groups to groups and rooms, and the meshes with their sub-devices.
 * Rooms and meshes are set up with {@link #addRoom} and {@link #addMesh} / {@link #addMeshSubDev}.
 */
public class CloudGroups {
    static final int DEVICE = 6, GROUP = 5, ROOM = 4;
    private final CloudAreas areas;
    final Map<Long, JSONObject> groups = new ConcurrentHashMap<>();
    public final Map<Long, JSONObject> rooms = new ConcurrentHashMap<>();
    final Map<String, JSONObject> meshes = new ConcurrentHashMap<>();
    /** Mesh sub-devices by device id. */
    final Map<String, JSONObject> subDevs = new ConcurrentHashMap<>();
    /** Relations as "type:id>parentType:parentId". */
    final Set<String> relations = ConcurrentHashMap.newKeySet();

    CloudGroups(CloudAreas areas) {
        this.areas = areas;
    }

    public long addRoom(String uid, String name) {
        JSONObject room = new JSONObject();
        room.put("id", areas.nextId());
        room.put("uid", uid);
        room.put("name", name);
        rooms.put(room.getLong("id"), room);
        return room.getLong("id");
    }

    public void addMesh(String uid, String meshId, String name, String localKey) {
        JSONObject mesh = new JSONObject();
        mesh.put("meshId", meshId);
        mesh.put("name", name);
        mesh.put("uid", uid);
        mesh.put("localKey", localKey);
        meshes.put(meshId, mesh);
    }

    public void addMeshSubDev(String meshId, String devId, String nodeId, String productId) {
        JSONObject dev = new JSONObject();
        dev.put("devId", devId);
        dev.put("nodeId", nodeId);
        dev.put("productId", productId);
        dev.put("meshId", meshId);
        dev.put("dps", new JSONObject());
        subDevs.put(devId, dev);
    }

    /** The mesh gateway reports a sub-device's new data points to the app (protocol 4, by its node id). */
    public void meshDpReport(String devId, Map<String, Object> dps) {
        JSONObject sub = subDevs.get(devId);
        sub.getJSONObject("dps").putAll(dps);
        JSONObject data = new JSONObject();
        data.put("cid", sub.getString("nodeId"));
        data.put("dps", dps);
        meshReport(sub.getString("meshId"), 4, data);
    }

    /** The mesh gateway reports which nodes came online and which went offline (protocol 25). */
    public void meshOnline(String meshId, List<String> online, List<String> offline) {
        JSONObject data = new JSONObject();
        data.put("online", online);
        data.put("offline", offline);
        meshReport(meshId, 25, data);
    }

    /** A protocol 2.1 message on the mesh's topic, signed and encrypted with the mesh's key. */
    private void meshReport(String meshId, int protocol, JSONObject data) {
        String key = meshes.get(meshId).getString("localKey");
        String body = MessageEncoder.encryptToString(MessageEncoder.buildCommandJson((int) (System.currentTimeMillis() / 1000), protocol, data), key);
        areas.broker.route("smart/mb/in/" + meshId, ("2.1" + SignUtil.signData("2.1", body, key) + body).getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject group(String uid, long id) throws IotCloud.Refused {
        JSONObject g = groups.get(id);
        if (g == null || !uid.equals(g.getString("uid"))) throw new IotCloud.Refused("GROUP_NOT_FOUND", "no such group");
        return g;
    }

    private JSONObject room(String uid, long id) throws IotCloud.Refused {
        JSONObject r = rooms.get(id);
        if (r == null || !uid.equals(r.getString("uid"))) throw new IotCloud.Refused("ROOM_NOT_FOUND", "no such room");
        return r;
    }

    private JSONObject subDev(String uid, String devId) throws IotCloud.Refused {
        JSONObject d = subDevs.get(devId);
        if (d == null || !uid.equals(meshes.get(d.getString("meshId")).getString("uid"))) {
            throw new IotCloud.Refused("DEVICE_NOT_FOUND", "no such device");
        }
        return d;
    }

    private List<String> members(String uid, JSONArray devIds) throws IotCloud.Refused {
        List<String> ids = new ArrayList<>();
        // Each id resolves to a mesh sub-device if one has that id, and otherwise to a cloud
        // device the user owns or shares. The first id that fails throws before any group is
        // stored or changed.
        for (Object id : devIds) ids.add((subDevs.containsKey(String.valueOf(id)) ? subDev(uid, String.valueOf(id)) : areas.device(uid, String.valueOf(id))).getString("devId"));
        return ids;
    }

    private JSONArray candidates(String uid, String productId, List<?> checked) {
        JSONArray list = new JSONArray();
        for (JSONObject d : areas.cloud.devices.values()) {
            if (uid.equals(d.getString("uid")) && d.getBooleanValue("bound") && productId.equals(d.getString("productId"))) {
                JSONObject c = new JSONObject();
                c.put("devId", d.getString("devId"));
                c.put("productId", productId);
                c.put("checked", checked.contains(d.getString("devId")));
                list.add(c);
            }
        }
        return list;
    }

    private static JSONObject groupResp(JSONObject g) {
        JSONObject r = new JSONObject(g);
        JSONArray devices = new JSONArray();
        for (Object id : g.getJSONArray("devIds")) {
            JSONObject d = new JSONObject();
            d.put("devId", id);
            d.put("gwId", id);
            devices.add(d);
        }
        r.put("devices", devices);
        return r;
    }

    /** Sends the data points to each member as the cloud does to a device: protocol 2.1, signed and encrypted. */
    private void forward(String devId, String dps) {
        JSONObject d = areas.cloud.devices.get(devId);
        JSONObject data = new JSONObject();
        data.put("devId", devId);
        data.put("dps", JSONObject.parseObject(dps));
        String key = d.getString("localKey");
        String body = MessageEncoder.encryptToString(MessageEncoder.buildCommandJson((int) (System.currentTimeMillis() / 1000), 5, data), key);
        areas.broker.route("smart/mb/out/" + devId, ("2.1" + SignUtil.signData("2.1", body, key) + body).getBytes(StandardCharsets.UTF_8));
    }

    private String relation(JSONObject post, String uid) throws IotCloud.Refused {
        int type = post.getIntValue("type"), parentType = post.getIntValue("parentType");
        String id = post.getString("id");
        long parentId = post.getLongValue("parentId");
        if (type == DEVICE && areas.cloud.devices.containsKey(id)) areas.device(uid, id);
        else if (type == DEVICE) subDev(uid, id);
        else if (type == GROUP) group(uid, Long.parseLong(id));
        else throw new IotCloud.Refused("PARAM_ERROR", "bad child type");
        if (parentType == GROUP) group(uid, parentId);
        else if (parentType == ROOM) room(uid, parentId);
        else throw new IotCloud.Refused("PARAM_ERROR", "bad parent type");
        // For device "abc" in room 1001 this gives "6:abc>4:1001".
        return type + ":" + id + ">" + parentType + ":" + parentId;
    }

    /** The first group and the first sub-device under the parent. */
    private JSONObject children(String uid, long id, int type) throws IotCloud.Refused {
        if (type == GROUP) group(uid, id);
        else room(uid, id);
        JSONObject answer = new JSONObject();
        String suffix = ">" + type + ":" + id;
        for (String r : relations) {
            if (!r.endsWith(suffix)) continue;
            // The child id starts after the one-digit type and its colon, so "6:abc>4:1001" yields
            // "abc". The set's iteration order decides which group and which device count as
            // first.
            String child = r.substring(2, r.indexOf('>'));
            if (r.startsWith(GROUP + ":") && !answer.containsKey("group")) {
                JSONObject g = groups.get(Long.parseLong(child));
                JSONObject bean = new JSONObject();
                bean.put("meshId", String.valueOf(g.getLong("id")));
                bean.put("name", g.getString("name"));
                answer.put("group", bean);
            } else if (r.startsWith(DEVICE + ":") && !answer.containsKey("device")) {
                answer.put("device", subDevs.containsKey(child) ? subDevs.get(child) : areas.cloud.devices.get(child));
            }
        }
        return answer;
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        switch (api) {
            case "tuya.m.device.group.my.list": {
                JSONArray list = new JSONArray();
                for (JSONObject g : groups.values()) if (uid.equals(g.getString("uid"))) list.add(groupResp(g));
                return list;
            }
            case "tuya.m.mesh.my.list": {
                JSONArray list = new JSONArray();
                for (JSONObject m : meshes.values()) if (uid.equals(m.getString("uid"))) list.add(m);
                return list;
            }
            case "iot.group.addGroup": {
                JSONObject g = new JSONObject();
                g.put("id", areas.nextId());
                g.put("uid", uid);
                g.put("name", post.getString("name"));
                g.put("productId", post.getString("productId"));
                g.put("devIds", members(uid, post.getJSONArray("devIds")));
                g.put("time", (int) (System.currentTimeMillis() / 1000));
                groups.put(g.getLong("id"), g);
                return g.getLong("id");
            }
            case "iot.group.queryDevicesByProductId":
                return candidates(uid, post.getString("productId"), new ArrayList<>());
            case "iot.group.queryDevicesByGroupId": {
                JSONObject g = group(uid, post.getLongValue("groupId"));
                return candidates(uid, g.getString("productId"), g.getJSONArray("devIds"));
            }
            case "iot.group.editGroupName":
                group(uid, post.getLongValue("groupId")).put("name", post.getString("name"));
                return true;
            case "iot.group.editDevices":
                group(uid, post.getLongValue("groupId")).put("devIds", members(uid, post.getJSONArray("devIds")));
                return true;
            case "iot.group.dismissGroup":
                groups.remove(group(uid, post.getLongValue("groupId")).getLong("id"));
                relations.removeIf(r -> r.endsWith(">" + GROUP + ":" + post.getLongValue("groupId")));
                return true;
            case "iot.group.publishDp": {
                JSONObject g = group(uid, post.getLongValue("groupId"));
                for (Object devId : g.getJSONArray("devIds")) forward(String.valueOf(devId), post.getJSONObject("dpPublish").getString("dps"));
                return true;
            }
            case "iot.room.addDeviceToRoom": {
                room(uid, post.getLongValue("roomId"));
                JSONObject link = new JSONObject();
                link.put("id", post.getString("devId"));
                link.put("type", DEVICE);
                link.put("parentId", post.getLongValue("roomId"));
                link.put("parentType", ROOM);
                return relations.add(relation(link, uid));
            }
            case "iot.room.renameRoom":
                room(uid, post.getLongValue("roomId")).put("name", post.getString("name"));
                return true;
            case "iot.room.deleteRoom":
                rooms.remove(room(uid, post.getLongValue("roomId")).getLong("id"));
                relations.removeIf(r -> r.endsWith(">" + ROOM + ":" + post.getLongValue("roomId")));
                return true;
            case "iot.relation.add":
                return relations.add(relation(post, uid));
            case "iot.relation.remove":
                return relations.remove(relation(post, uid));
            case "iot.relation.query":
                return children(uid, post.getLongValue("id"), post.getIntValue("type"));
            case "iot.mesh.subdev.get": {
                JSONObject d = subDev(uid, post.getString("devId"));
                if (!d.getString("meshId").equals(post.getString("meshId"))) throw new IotCloud.Refused("DEVICE_NOT_FOUND", "not in this mesh");
                return d;
            }
            default:
                return CloudAreas.UNKNOWN;
        }
    }
}
