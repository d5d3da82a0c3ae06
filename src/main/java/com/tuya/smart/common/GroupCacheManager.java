/*
 * Caches group responses in memory, keyed by group id, and shares them process-wide through a
 * lazily created singleton. updateGroups replaces the whole set, while addGroup and removeGroup
 * change single entries. Readers get a freshly converted GroupBean on each call, or the stored
 * response itself through getGroupResp.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupCacheManager {

    private Map<Long, GroupRespBean> groupRespMap = new ConcurrentHashMap<>();
    private static volatile GroupCacheManager instance;
    private GroupCacheManager() {
    }

    /**
     * Double-checked locking. The field is volatile, so a thread that skips the lock still sees a
     * fully built instance.
     */
    public static GroupCacheManager getInstance() {
        if(instance == null){
            synchronized (GroupCacheManager.class){
                if (instance == null) {
                    instance = new GroupCacheManager();
                }
            }
        }

        return instance;
    }

    public void updateGroups(List<GroupRespBean> groupRespBeanList) {
        replaceGroups(groupRespBeanList);
    }

    /**
     * Replaces rather than merges: groups absent from the new list are dropped, an empty list
     * empties the cache, and duplicate ids keep the last entry. A reader running at the same time
     * can see the map empty or partly filled.
     */
    private void replaceGroups(List<GroupRespBean> groupRespBeanList) {
        groupRespMap.clear();
        for (GroupRespBean respBean : groupRespBeanList) {
            groupRespMap.put(respBean.getId(), respBean);
        }
    }

    public List<GroupBean> getGroupBeanList() {
        // The map's iterator does not throw on concurrent changes, and its order is unspecified.
        Iterator<Map.Entry<Long, GroupRespBean>> iterator = groupRespMap.entrySet().iterator();
        List<GroupBean> groupBeanList = new ArrayList<>();
        while (iterator.hasNext()){
            GroupBean groupBean = RespMapper.toGroupBean(iterator.next().getValue());
            groupBeanList.add(groupBean);
        }

        return groupBeanList;
    }

    public GroupBean getGroupBean(long id) {
        GroupRespBean groupRespBean = groupRespMap.get(id);
        if(groupRespBean == null ){
            return null;
        }else {
            return RespMapper.toGroupBean(groupRespBean);
        }
    }

    public void addGroup(GroupRespBean groupRespBean) {
        groupRespMap.put(groupRespBean.getId(), groupRespBean);
    }

    public void removeGroup(long groupId) {
        groupRespMap.remove(groupId);
    }

    public void clearGroups() {
        groupRespMap.clear();
    }

    /**
     * Returns the stored response object itself, not a converted GroupBean.
     */
    public GroupRespBean getGroupResp(long id){
        return groupRespMap.get(id);
    }


}
