/*
 * Performs server and local operations on one group: dismissing it, renaming it, changing its
 * members, listing its devices, publishing data points, and adding or removing device relations.
 * Each call hands a Business.ResultListener to GroupBusiness or RelationBusiness. Failures reach
 * the caller's optional callback with the response's error code and message. Some successes first
 * update GroupCacheManager or the device store. publishDp either sends commands straight to each
 * device through TuyaSmartHardwareManager, using per-device SandO objects held in SandOCache, or
 * posts the encoded command to the cloud. onDestroy releases both business objects.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.api.request.DpPublish;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.device.bean.GroupDeviceSimpleBean;
import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.device.business.GroupBusiness;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.device.utils.DevUtil;
import com.tuya.smart.android.hardware.TuyaSmartHardwareManager;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IGroupDevCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuya.smart.security.device.bean.RelationBean;
import com.tuya.smart.security.device.enums.BizParentTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupModel extends BaseModel {

    private GroupBusiness groupBusiness;
    private final RelationBusiness relationBusiness;
    /**
     * Every operation in this model targets this id, which is fixed at construction.
     */
    private final long groupId;

    public GroupModel(long groupId) {
        super(TuyaSmartSdk.getContext());
        this.groupId = groupId;
        groupBusiness = new GroupBusiness();
        relationBusiness = new RelationBusiness();
    }

    /**
     * 解散群组
     */
    public void dismissGroup(IControlCallback callback) {
        // On success the group is removed from the TuyaSmartDevice store before the callback runs,
        // so the caller already sees it gone. On failure nothing local changes.
        groupBusiness.dismissGroup(groupId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                if (callback != null) {
                    // The code and message come from businessResponse, not from the errorMsg
                    // argument; every listener in this file does the same.
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                TuyaSmartDevice.getInstance().removeGroup(groupId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    /**
     * 修改群组名字
     */
    public void editGroupName(final String name, IControlCallback callback) {
        groupBusiness.editGroupName(groupId, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                // The cached name changes only after the server accepts the rename. If the group
                // is not cached, only the callback runs.
                GroupRespBean groupRespBean = GroupCacheManager.getInstance().getGroupResp(groupId);
                if (groupRespBean != null) {
                    groupRespBean.setName(name);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 群组控制，自动方式
     */
    public void publishDpAuto(String dpsStr, IControlCallback callback) {
        // In Auto mode publishDp tries local control first and falls back to the cloud.
        publishDp(dpsStr, TYDevicePublishModeEnum.TYDevicePublishModeAuto, callback);
    }

    /**
     * 检查群组内所有设备是否可以局域网控制
     */
    private boolean isAllDevicesOnline(List<String> devIds) {
        // Device beans come from TuyaSmartDevice here, while publishDp looks them up through
        // TuyaUser.getDeviceInstance(). An empty list yields true, but publishDp rejects empty
        // lists before calling this.
        for (String id : devIds) {
            DeviceBean device = TuyaSmartDevice.getInstance().getDev(id);
            // 如果有一个设备无法使用局域网控制，则使用云端控制
            if (device == null || !device.getIsLocalOnline()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 群组控制
     */
    public void publishDp(String dpsStr, TYDevicePublishModeEnum type, IControlCallback callback) {
        // The checks run in this order, and each failing one returns before anything is sent: 1001
        // for a missing group, 1002 for no devices, 11002 for no known device, 11001 for invalid
        // DPs, and 11005 for local mode with a device that is not local-online.
        GroupBean groupBean = TuyaUser.getDeviceInstance().getGroupBean(groupId);
        if (groupBean == null) {
            if (callback != null) {
                callback.onError("1001", "group isn't exist");
            }
            return;
        }
        List<String> devIds = groupBean.getDevIds();
        if (devIds == null || devIds.isEmpty()) {
            if (callback != null) {
                callback.onError("1002", "group hasn't a device");
            }
            return;
        }
        String deviceId = null;
        // Only the first id that has a bean is used. For example, with devIds [a, b] where a has
        // no bean, deviceId becomes b, which then serves as both id arguments for the check and
        // the encoding.
        for (String devId : devIds) {
            // 遍历devIds，取其中一个能获取到bean的设备ID，调用打包DP的方法时会用到
            if (TuyaUser.getDeviceInstance().getDev(devId) != null) {
                deviceId = devId;
                break;
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onError("11002", "device isn't exist");
            }
            return;
        }
        // The LinkedHashMap keeps the key order of the JSON string in the map that is validated
        // and sent to devices.
        LinkedHashMap<String, Object> dpsMap = JSONObject.parseObject(dpsStr, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        if (!DevUtil.checkSendCommond(deviceId, deviceId, dpsMap)) {
            if (callback != null) {
                callback.onError("11001", "DP data error");
            }
            return;
        }
        // The encoded command is used only for the cloud request and the log; the local path sends
        // dpsMap.
        String command = DevUtil.encodeRaw(deviceId, deviceId, dpsStr, dpsMap);
        if (type == TYDevicePublishModeEnum.TYDevicePublishModeLocal || type == TYDevicePublishModeEnum.TYDevicePublishModeAuto) {
            // Local sending needs every member to be local-online. One device that is not sends
            // the whole publish to the cloud in Auto mode, or to error 11005 in Local mode.
            if (isAllDevicesOnline(devIds)) {
                for (String id : devIds) {
                    // Each device keeps one SandO across calls, created and cached here on first
                    // use. SAdd runs after each controlDevice call.
                    SandO sandO = SandOCache.getInstance().getSandO(id);
                    if (sandO == null) {
                        sandO = new SandO();
                        SandOCache.getInstance().putSandO(id, sandO);
                    }
                    // No callback is passed to controlDevice, so the caller's success below is
                    // reported once the commands are handed off, not after the devices answer.
                    TuyaSmartHardwareManager.getInstance().controlDevice(id, dpsMap, sandO, null);
                    sandO.SAdd();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                L.d("GroupModel", "群组 局域网控制: " + " command: " + command);
                return;
            } else if (type == TYDevicePublishModeEnum.TYDevicePublishModeLocal) {
                if (callback != null) {
                    callback.onError("11005", "group devs is not online");
                }
                return;
            }
        }
        // This runs for Internet mode, or for Auto when some device is not local-online. Trace:
        // Auto with devIds [a, b] and b offline skips the local loop, posts the encoded command,
        // and reports the server's result.
        if (type == TYDevicePublishModeEnum.TYDevicePublishModeInternet || type == TYDevicePublishModeEnum.TYDevicePublishModeAuto) {
            DpPublish dpPublish = new DpPublish();
            dpPublish.setDps(command);
            groupBusiness.publishDp(groupId, dpPublish, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                    if (callback != null) {
                        callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }

    }


    /**
     * 修改群组设备名单
     */
    public void editDevices(final List<String> devIds, IControlCallback callback) {
        groupBusiness.editDevices(groupId, devIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                // After the server accepts, the cached member list is replaced by the new ids,
                // each wrapped with devId for both constructor arguments. groupDeviceListChanged
                // fires only when the group was cached.
                GroupRespBean groupRespBean = GroupCacheManager.getInstance().getGroupResp(groupId);
                if (groupRespBean != null) {
                    ArrayList<GroupDeviceSimpleBean> devices = new ArrayList<GroupDeviceSimpleBean>();
                    for (String devId : devIds) {
                        devices.add(new GroupDeviceSimpleBean(devId, devId));
                    }
                    groupRespBean.setDevices(devices);
                    DeviceEventSender.groupDeviceListChanged();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 获取群组内的设备列表
     */
    public void queryDevicesInGroup(final IGetDevicesInGroupCallback callback) {
        groupBusiness.queryDevicesByGroupId(groupId, new Business.ResultListener<ArrayList<GroupDeviceRespBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<GroupDeviceRespBean> result, String errorMsg) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<GroupDeviceRespBean> result, String errorMsg) {
                // The conversion runs only when a callback exists. Beans that GroupDeviceConverter
                // turns into null are dropped, so the list can be shorter than the server's.
                if (callback != null) {
                    List<GroupDeviceBean> resultBeans = new ArrayList<>();
                    for (GroupDeviceRespBean tempBean : result) {
                        GroupDeviceBean resultBean = GroupDeviceConverter.convert(tempBean);
                        if (resultBean != null) {
                            resultBeans.add(resultBean);
                        }
                    }
                    callback.onSuccess(resultBeans);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both business objects are released; the model is not meant to issue requests afterwards.
        groupBusiness.onDestroy();
        relationBusiness.onDestroy();
    }

    /**
     * 获取群组内的蓝牙mesh设备
     */
    public void queryBlueMeshDevices(final IGroupDevCallback callback) {
        // Relations are queried with the group as the parent type, and only the parsed blue mesh
        // sub-device beans are passed on.
        relationBusiness.queryRelations(groupId, BizParentTypeEnum.GROUP.getType(), new Business.ResultListener<Map<String, Object>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Map<String, Object> result, String errorMsg) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Map<String, Object> result, String errorMsg) {
                if (callback != null) {
                    RelationBean relationBean = RelationBusiness.parseRelation(result);
                    callback.onSuccess(relationBean.getBlueMeshSubDevBean());
                }
            }
        });
    }

    /**
     * 添加群组设备关系
     */
    public void addDevice(String devId, final IResultCallback resultCallback) {
        // The device id and DEVICE type come first and the group id and GROUP type second;
        // removeDevice uses the same order.
        relationBusiness.addRelation(devId, BizParentTypeEnum.DEVICE.getType(),
                groupId, BizParentTypeEnum.GROUP.getType(), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                        if (resultCallback != null) {
                            resultCallback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess();
                        }
                    }
                });
    }

    /**
     * 解绑群组设备关系
     */
    public void removeDevice(String devId, final IResultCallback resultCallback) {
        relationBusiness.removeRelation(devId, BizParentTypeEnum.DEVICE.getType(),
                groupId, BizParentTypeEnum.GROUP.getType(), new Business.ResultListener<Boolean>() {

                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                        if (resultCallback != null) {
                            resultCallback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess();
                        }
                    }
                });
    }
}
