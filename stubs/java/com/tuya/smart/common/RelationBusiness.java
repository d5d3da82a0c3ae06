package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.security.device.bean.RelationBean;
import java.util.Map;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls on the relations of devices and groups to rooms; the API names are this SDK stand-in's own. */
public class RelationBusiness extends Business {
    private static ApiParams params(String api, Object id, int type, Object parentId, int parentType) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("id", id);
        params.putPostData("type", type);
        params.putPostData("parentId", parentId);
        params.putPostData("parentType", parentType);
        params.setSessionRequire(true);
        return params;
    }

    public void queryRelations(long id, int type, Business.ResultListener<Map<String, Object>> listener) {
        asyncRequest(params("iot.relation.query", "id", id, "type", type), (Class) Map.class, listener);
    }

    public void addRelation(Object id, int type, long parentId, int parentType, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("iot.relation.add", id, type, parentId, parentType), listener);
    }

    public void removeRelation(Object id, int type, long parentId, int parentType, Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("iot.relation.remove", id, type, parentId, parentType), listener);
    }

    /** The relation answer holds the group ("group") and the sub-device ("device") as JSON objects. */
    public static RelationBean parseRelation(Map<String, Object> result) {
        JSONObject json = new JSONObject(result);
        RelationBean bean = new RelationBean();
        if (json.containsKey("group")) bean.setBlueMeshGroupBean(json.getObject("group", BlueMeshBean.class));
        if (json.containsKey("device")) bean.setBlueMeshSubDevBean(json.getObject("device", BlueMeshSubDevBean.class));
        return bean;
    }
}
