/*
 * Holds one share per owner and receiver pair, keyed by a generated shareId. shareTo finds or
 * creates it, resolving the receiver among areas.cloud.users as "countryCode-phone" or the raw
 * value, and refuses the owner themself. addDevices appends ids without duplicates, checking
 * devices through areas.device and meshes for the caller's ownership. share fetches a share by id
 * and refuses unless the caller is its owner, or its receiver when asOwner is false. sharedWith
 * grants access when the device is listed and either endTime is 0 or the current time lies between
 * startTime and endTime. Several api names reach the same case, and some take the share id from
 * "arg0" or "friendId" when "shareId" is absent. "iot.home.addShare" lists every device the caller
 * currently owns and sets isFuture. Removing a share drops the whole pair's entry, with all its
 * lists.
 */
package standin.iot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IoT cloud's sharing: one share per owner and receiver (found by "countryCode-phone",
 * uid or email), holding shared devices, meshes and groups, an optional time window, whether future
 * devices are shared too, and the names each side gives the other. A receiver may use shared devices.
 */
public class CloudShares {
    private final CloudAreas areas;
    final Map<Long, JSONObject> shares = new ConcurrentHashMap<>();

    CloudShares(CloudAreas areas) {
        this.areas = areas;
    }

    boolean sharedWith(String uid, String devId) {
        long now = System.currentTimeMillis();
        for (JSONObject s : shares.values()) {
            if (uid.equals(s.getString("receiver")) && s.getJSONArray("devIds").contains(devId)
                    && (s.getLongValue("endTime") == 0 || now >= s.getLongValue("startTime") && now <= s.getLongValue("endTime"))) {
                return true;
            }
        }
        return false;
    }

    private String account(String countryCode, String phone) throws IotCloud.Refused {
        for (String key : new String[]{countryCode + "-" + phone, phone}) if (areas.cloud.users.containsKey(key)) return key;
        throw new IotCloud.Refused("USER_NOT_EXISTS", "no such account");
    }

    /** The owner's share with the receiver, made when missing. */
    private JSONObject shareTo(String owner, JSONObject post, String phoneField) throws IotCloud.Refused {
        String receiver = account(post.getString("countryCode"), post.getString(phoneField));
        if (receiver.equals(owner)) throw new IotCloud.Refused("SHARE_TO_SELF", "cannot share with yourself");
        for (JSONObject s : shares.values()) if (owner.equals(s.getString("owner")) && receiver.equals(s.getString("receiver"))) return s;
        JSONObject s = new JSONObject();
        s.put("shareId", areas.nextId());
        s.put("owner", owner);
        s.put("receiver", receiver);
        s.put("ownerName", areas.cloud.users.get(owner).getString("nickName"));
        s.put("receiverName", areas.cloud.users.get(receiver).getString("nickName"));
        s.put("devIds", new JSONArray());
        s.put("meshIds", new JSONArray());
        s.put("groupIds", new JSONArray());
        shares.put(s.getLong("shareId"), s);
        return s;
    }

    private JSONObject share(String uid, long shareId, boolean asOwner) throws IotCloud.Refused {
        JSONObject s = shares.get(shareId);
        if (s == null || !uid.equals(s.getString(asOwner ? "owner" : "receiver"))) throw new IotCloud.Refused("SHARE_NOT_FOUND", "no such share");
        return s;
    }

    private JSONObject addDevices(String uid, JSONObject s, JSONArray devIds, String list) throws IotCloud.Refused {
        for (Object id : devIds == null ? new JSONArray() : devIds) {
            String devId = String.valueOf(id);
            if (list.equals("devIds")) areas.device(uid, devId);
            else if (!areas.groups.meshes.containsKey(devId) || !uid.equals(areas.groups.meshes.get(devId).getString("uid"))) {
                throw new IotCloud.Refused("MESH_NOT_FOUND", "no such mesh");
            }
            if (!s.getJSONArray(list).contains(devId)) s.getJSONArray(list).add(devId);
        }
        return s;
    }

    private static JSONObject window(JSONObject s, JSONObject post) {
        s.put("startTime", post.getLongValue("startTime"));
        s.put("endTime", post.getLongValue("endTime"));
        return s;
    }

    private static JSONObject info(JSONObject s) {
        JSONObject info = new JSONObject(s);
        info.put("id", s.getLong("shareId"));
        return info;
    }

    /** The people on the other side of the user's shares, with the name the user gives each. */
    private JSONArray people(String uid, boolean asOwner) {
        JSONArray list = new JSONArray();
        for (JSONObject s : shares.values()) {
            if (!uid.equals(s.getString(asOwner ? "owner" : "receiver"))) continue;
            JSONObject p = new JSONObject();
            p.put("id", s.getLong("shareId"));
            p.put("uid", s.getString(asOwner ? "receiver" : "owner"));
            p.put("name", s.getString(asOwner ? "receiverName" : "ownerName"));
            list.add(p);
        }
        return list;
    }

    private JSONArray usersOf(String uid, String list, Object id) {
        JSONArray users = new JSONArray();
        for (JSONObject s : shares.values()) {
            if (uid.equals(s.getString("owner")) && s.getJSONArray(list).contains(id)) {
                JSONObject u = new JSONObject();
                u.put("shareId", s.getLong("shareId"));
                u.put("uid", s.getString("receiver"));
                u.put("name", s.getString("receiverName"));
                users.add(u);
            }
        }
        return users;
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        switch (api) {
            case "iot.deviceshare.addShare":
            case "iot.deviceshare.addShareWithInfo": {
                JSONObject s = addDevices(uid, shareTo(uid, post, "phone"), post.getJSONArray("devIds"), "devIds");
                addDevices(uid, s, post.getJSONArray("meshIds"), "meshIds");
                addDevices(uid, s, post.getJSONArray("arg4"), "meshIds");
                s.put("isFuture", post.getBooleanValue("isFuture"));
                return api.endsWith("WithInfo") ? info(s) : s.getLong("shareId");
            }
            case "iot.deviceshare.addShareUserForDevs":
                addDevices(uid, shareTo(uid, post, "phone"), post.getJSONArray("devIds"), "devIds");
                return true;
            case "iot.deviceshare.addShareUserForDevsWithInfo":
                return info(addDevices(uid, shareTo(uid, post, "phone"), post.getJSONArray("devIds"), "devIds"));
            case "iot.deviceshare.addUserShareByIntervalTime":
                return info(window(addDevices(uid, shareTo(uid, post, "phone"), post.getJSONArray("devIds"), "devIds"), post));
            case "iot.deviceshare.addMeshShareToUser":
                return info(addDevices(uid, shareTo(uid, post, "phone"), post.getJSONArray("devIds"), "meshIds"));
            case "iot.deviceshare.addMeshUserShareByIntervalTime":
                return info(window(addDevices(uid, shareTo(uid, post, "phone"), post.getJSONArray("devIds"), "meshIds"), post));
            case "iot.deviceshare.addDeviceShareByIntervalTime":
            case "iot.deviceshare.addMeshShareByIntervalTime": {
                JSONArray ids = new JSONArray();
                ids.add(post.getString("homeId"));
                addDevices(uid, share(uid, post.getLongValue("shareId"), true), ids, api.contains("Mesh") ? "meshIds" : "devIds");
                window(shares.get(post.getLongValue("shareId")), post);
                return true;
            }
            case "iot.deviceshare.addMeshShare": {
                JSONArray ids = new JSONArray();
                ids.add(post.getString("devId"));
                addDevices(uid, share(uid, post.getLongValue("shareId"), true), ids, "meshIds");
                return true;
            }
            case "iot.deviceshare.removeDevShare":
                return share(uid, post.getLongValue("shareId"), true).getJSONArray("devIds").remove(post.getString("devId"));
            case "iot.deviceshare.removeMeshShare":
                return share(uid, post.getLongValue("shareId"), true).getJSONArray("meshIds").remove(post.getString("devId"));
            case "iot.deviceshare.addShareUserForGroup": {
                JSONObject g = areas.groups.groups.get(post.getLongValue("groupId"));
                if (g == null || !uid.equals(g.getString("uid"))) throw new IotCloud.Refused("GROUP_NOT_FOUND", "no such group");
                JSONObject s = addDevices(uid, shareTo(uid, post, "phone"), g.getJSONArray("devIds"), "devIds");
                if (!s.getJSONArray("groupIds").contains(g.getLong("id"))) s.getJSONArray("groupIds").add(g.getLong("id"));
                return true;
            }
            case "iot.deviceshare.addGroupShare":
                return share(uid, post.getLongValue("shareId"), true).getJSONArray("groupIds").add(post.getLongValue("groupId"));
            case "iot.deviceshare.removeGroupShare":
                return share(uid, post.getLongValue("shareId"), true).getJSONArray("groupIds").remove(post.getLong("groupId"));
            case "iot.deviceshare.queryDevShareUserList":
                areas.device(uid, post.getString("devId"));
                return usersOf(uid, "devIds", post.getString("devId"));
            case "iot.deviceshare.queryGroupShareUserList":
                return usersOf(uid, "groupIds", post.getLong("shareId"));
            case "iot.deviceshare.getUserShareInfo":
                return info(share(uid, post.getLongValue("shareId"), true));
            case "iot.deviceshare.getReceivedShareInfo":
                return info(share(uid, post.getLongValue("shareId"), false));
            case "iot.deviceshare.queryUserShareList":
            case "iot.home.queryShare":
                return people(uid, true);
            case "iot.deviceshare.queryShareReceivedUserList":
            case "iot.home.queryGroupReceiveMember":
                return people(uid, false);
            case "iot.deviceshare.queryShareDevFromInfo":
                for (JSONObject s : shares.values()) {
                    if (uid.equals(s.getString("receiver")) && s.getJSONArray("devIds").contains(post.getString("shareId"))) {
                        JSONObject from = new JSONObject();
                        from.put("uid", s.getString("owner"));
                        from.put("name", s.getString("ownerName"));
                        return from;
                    }
                }
                throw new IotCloud.Refused("SHARE_NOT_FOUND", "device not shared with you");
            case "iot.deviceshare.renameShareNickname":
            case "iot.home.modifyFriend":
                share(uid, post.containsKey("shareId") ? post.getLongValue("shareId") : post.getLongValue("arg0"), true).put("receiverName", post.getString("name"));
                return true;
            case "iot.deviceshare.renameReceivedShareNickname":
            case "iot.home.updateNickname":
                share(uid, post.containsKey("shareId") ? post.getLongValue("shareId") : post.getLongValue("arg0"), false).put("ownerName", post.getString("name"));
                return true;
            case "iot.deviceshare.setShareFuture":
                share(uid, post.getLongValue("shareId"), true).put("isFuture", post.getBooleanValue("isFuture"));
                return true;
            case "iot.deviceshare.removeUserShare":
            case "iot.home.removeShare":
                return shares.remove(share(uid, post.containsKey("shareId") ? post.getLongValue("shareId") : post.getLongValue("friendId"), true).getLong("shareId")) != null;
            case "iot.deviceshare.removeReceivedUserShare":
            case "iot.deviceshare.removeReceivedDevShare":
                return shares.remove(share(uid, post.getLongValue("shareId"), false).getLong("shareId")) != null;
            case "iot.home.addShare": {
                post.put("phone", post.getString("phoneNumber"));
                JSONObject s = shareTo(uid, post, "phone");
                for (JSONObject d : areas.cloud.devices.values()) {
                    if (uid.equals(d.getString("uid")) && !s.getJSONArray("devIds").contains(d.getString("devId"))) s.getJSONArray("devIds").add(d.getString("devId"));
                }
                s.put("isFuture", true);
                if (post.getString("names") != null) s.put("receiverName", post.getString("names"));
                return s.getLong("shareId");
            }
            case "iot.home.addUidMember": {
                post.put("phone", post.getString("uid"));
                JSONObject s = shareTo(uid, post, "phone");
                if (post.getString("nickName") != null) s.put("receiverName", post.getString("nickName"));
                return s.getLong("shareId");
            }
            default:
                return CloudAreas.UNKNOWN;
        }
    }
}
