/*
 * Persists the list of BlueMeshBean records as one JSON array string in a shared-preferences file.
 * The key includes the current user session, so each session reads and writes its own list. Every
 * change reads the whole list, edits it in memory and writes the whole list back. queryBlueMesh
 * always returns a non-null mutable list, and addBlueMeshBean and removeBlueMesh rely on that.
 */
package com.tuya.smart.security.device.mesh;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.sdk.bean.BlueMeshBean;

import java.util.ArrayList;
import java.util.List;

public class BlueMeshStorage {
    private static final String SHARED_NAME = "bule_mesh_storage";
    private static BlueMeshStorage mBuleMeshStorage;
    private static final String BULE_MESH = "bule_mesh";

    private BlueMeshStorage(Context context) {
        mSharedPref = context.getSharedPreferences(SHARED_NAME, Context.MODE_MULTI_PROCESS);
    }

    // the storage key is bound to the current user session
    private static String key() {
        // The session is read on every call, so a change of session moves reads and writes to a
        // different entry; entries of earlier sessions stay in the file.
        return BULE_MESH + TuyaSmartUserManager.getInstance().getSession();
    }

    /**
     * Created on first use; synchronized so concurrent first calls build only one instance.
     */
    public static synchronized BlueMeshStorage getInstance() {
        if (mBuleMeshStorage == null) {
            mBuleMeshStorage = new BlueMeshStorage(TuyaSmartSdk.getContext());
        }
        return mBuleMeshStorage;
    }

    private SharedPreferences mSharedPref;

    public List<BlueMeshBean> queryBlueMesh() {
        String blueMeshStr = mSharedPref.getString(key(), null);
        List<BlueMeshBean> list = null;
        if (blueMeshStr != null) {
            // If parsing yields null, the next check substitutes an empty list.
            list = JSONObject.parseArray(blueMeshStr, BlueMeshBean.class);
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    public void setBlueMesh(List<BlueMeshBean> blueMeshBeanList) {
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a following query already sees the new list.
        mSharedPref.edit().putString(key(), JSONObject.toJSONString(blueMeshBeanList)).apply();
    }

    public void addBlueMeshBean(BlueMeshBean blueMeshBean) {
        if (blueMeshBean == null){
            return;
        }
        List<BlueMeshBean> blueMeshBeanList = queryBlueMesh();
        int size = blueMeshBeanList.size();
        boolean needSetData = false;
        // The loop does not stop at the first match: every stored entry with the same meshId is
        // replaced by the new bean. TextUtils.equals also treats two null ids as equal.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(blueMeshBeanList.get(i).getMeshId(), blueMeshBean.getMeshId())) {
                needSetData = true;
                blueMeshBeanList.set(i, blueMeshBean);
            }
        }
        if (!needSetData) {
            blueMeshBeanList.add(blueMeshBean);
        }
        setBlueMesh(blueMeshBeanList);
    }

    public void removeBlueMesh(String meshId) {
        List<BlueMeshBean> blueMeshBeanList = queryBlueMesh();
        int size = blueMeshBeanList.size();
        boolean needSetData = false;
        // Only the first match is removed, and break keeps the loop from reading past the
        // shortened list. When no entry matches, nothing is written.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(blueMeshBeanList.get(i).getMeshId(), meshId)) {
                needSetData = true;
                blueMeshBeanList.remove(i);
                break;
            }
        }
        if (needSetData) {
            setBlueMesh(blueMeshBeanList);
        }
    }


    public void clear() {
        mSharedPref.edit().remove(key()).apply();
    }
}
