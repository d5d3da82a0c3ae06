/*
 * Creates groups and lists groupable devices through GroupBusiness, behind a lazily built
 * singleton. After a successful request, createNewGroup builds a GroupRespBean locally from its
 * own arguments and the returned id. It stores that bean in GroupCacheManager, fires a
 * group-list-changed event and only then calls the caller back. getGroupDevList converts each
 * server bean with GroupDeviceConverter before handing the list over. On failure, both methods
 * pass the server's error code and message to the callback.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.device.bean.GroupDeviceSimpleBean;
import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.android.device.business.GroupBusiness;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.sdk.api.ICreateGroupCallback;
import com.tuya.smart.sdk.api.IGetDevsFromGroupByPidCallback;
import com.tuya.smart.sdk.api.ITuyaGroupManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerImpl implements ITuyaGroupManager {

    private static volatile GroupManagerImpl instance;

    /**
     * Double-checked locking on the volatile field creates the instance once; later calls return
     * it without taking the lock.
     */
    public static GroupManagerImpl getInstance() {
        if (instance == null) {
            synchronized (GroupManagerImpl.class) {
                if (instance == null) {
                    instance = new GroupManagerImpl();
                }
            }
        }
        return instance;
    }

    private GroupManagerImpl() {

    }

    /**
     * Every call shares this one GroupBusiness, since only the singleton instance exists.
     */
    private GroupBusiness groupBusiness = new GroupBusiness();

    @Override
    public void createNewGroup(final String productId, final String name, final List<String> devIds, final ICreateGroupCallback callback) {
        groupBusiness.addGroup(productId, name, devIds, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long result, String error) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long result, String error) {
                // The cached group is built from local data, not fetched back. result is the
                // server-assigned group id, and the timestamp comes from TimeStampManager.
                GroupRespBean bean = new GroupRespBean();
                bean.setTime(TimeStampManager.instance().getCurrentTimeStamp());
                bean.setIsShare(false);
                bean.setProductId(productId);
                bean.setId(result);
                ArrayList<GroupDeviceSimpleBean> devBeans = new ArrayList<>();
                for (String devId : devIds) {
                    GroupDeviceSimpleBean devBean = new GroupDeviceSimpleBean();
                    devBean.setDevId(devId);
                    // Each member's gateway id is set to its own device id.
                    devBean.setGwId(devId);
                    devBeans.add(devBean);
                }
                bean.setDevices(devBeans);
                bean.setName(name);
                // devIds must not be empty, because get(0) on an empty list throws inside this
                // listener after the server has already created the group. The icon is copied from
                // the first device only if that device is in the local device cache.
                DeviceBean deviceBean = TuyaSmartDevice.getInstance().getDev(devIds.get(0));
                if (deviceBean != null) {
                    bean.setIconUrl(deviceBean.getIconUrl());
                }
                // The cache is filled before the event and the callback, so anything reacting to
                // them can already find the group.
                GroupCacheManager.getInstance().addGroup(bean);
                DeviceEventSender.groupDeviceListChanged();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void getGroupDevList(String productId, final IGetDevsFromGroupByPidCallback callback) {
        groupBusiness.queryDevicesByProductId(productId, new Business.ResultListener<ArrayList<GroupDeviceRespBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> result, String error) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> result, String error) {
                // With no callback, the result is not converted at all.
                if (callback != null) {
                    List<GroupDeviceBean> deviceBeans = new ArrayList<>();
                    for (GroupDeviceRespBean gdb : result) {
                        GroupDeviceBean bean = GroupDeviceConverter.convert(gdb);
                        // Beans that the converter returns as null are skipped, so the list handed
                        // over can be shorter than result.
                        if (bean != null) {
                            deviceBeans.add(bean);
                        }
                    }
                    callback.onSuccess(deviceBeans);
                }
            }
        });
    }
}
