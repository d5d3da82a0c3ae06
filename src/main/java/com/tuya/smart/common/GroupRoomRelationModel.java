/*
 * Wraps RoomBusiness and RelationBusiness requests for rooms, groups and the devices in them, each
 * reporting to an optional callback. Every method passes a Business.ResultListener that forwards
 * the response's error code and message on failure. Every success calls onSuccess with no data,
 * except queryGroupAndDevices, which parses the returned relation map first. No local cache is
 * touched. onDestroy releases both business objects.
 */
package com.tuya.smart.common;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IGetGroupAndDevListCallback;
import com.tuya.smart.security.device.bean.RelationBean;
import com.tuya.smart.security.device.enums.BizParentTypeEnum;

import java.util.Map;

public class GroupRoomRelationModel extends BaseModel {
    /**
     * Room-specific requests go through roomBusiness, and membership requests expressed as
     * relations go through relationBusiness.
     */
    private final RoomBusiness roomBusiness;
    private final RelationBusiness relationBusiness;

    public GroupRoomRelationModel(Context context) {
        super(context);
        this.roomBusiness = new RoomBusiness();
        this.relationBusiness = new RelationBusiness();
    }

    public void addDeviceToRoom(String devId, long roomId, final IResultCallback callback) {
        // This uses the room request and takes devId first. addDeviceToRoomById instead records a
        // device-room relation and takes roomId first, so the two signatures have opposite
        // argument order.
        roomBusiness.addDeviceToRoom(devId, roomId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean result, String errorMsg) {
                // With a null callback the request is still sent, but its result is dropped; every
                // method here behaves this way.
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

    @Override
    public void onDestroy() {
        // Both business objects are released together, so the owner calls this once it is done
        // with the model.
        roomBusiness.onDestroy();
        relationBusiness.onDestroy();
    }

    public void renameRoom(long roomId, String name, final IResultCallback callback) {
        // The name is passed to roomBusiness unchanged, with no local checks.
        roomBusiness.renameRoom(roomId, name, new Business.ResultListener<Boolean>() {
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

    /**
     * 删除房间
     */
    public void deleteRoom(long roomId, final IResultCallback callback) {
        // Deletion is only a server request; nothing local is updated on success.
        roomBusiness.deleteRoom(roomId, new Business.ResultListener<Boolean>() {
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

    /**
     * 查询房间或者群组下的设备列表
     *
     * @param id       房间或群组id
     * @param type     房间或群组
     */
    public void queryGroupAndDevices(long id, int type, final IGetGroupAndDevListCallback callback) {
        // The id and type go through unchanged, so the caller picks the type, for example
        // BizParentTypeEnum.ROOM.getType() for a room id. The parsed RelationBean supplies both
        // the blue mesh groups and the sub-devices.
        relationBusiness.queryRelations(id, type, new Business.ResultListener<Map<String, Object>>() {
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
                    callback.onSuccess(relationBean.getBlueMeshGroupBean(), relationBean.getBlueMeshSubDevBean());
                }
            }
        });
    }

    /**
     * 为群组添加房间
     */
    public void addGroupToRoom(long roomId, long groupId, final IResultCallback callback) {
        // The group id and GROUP type come first and the room id and ROOM type second.
        // removeGroupFromRoom passes the same order, so both must agree for a removal to undo an
        // addition.
        relationBusiness.addRelation(groupId, BizParentTypeEnum.GROUP.getType(), roomId, BizParentTypeEnum.ROOM.getType(), new Business.ResultListener<Boolean>() {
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

    /**
     * 为群组删除房间
     */
    public void removeGroupFromRoom(long roomId, long groupId, final IResultCallback callback) {
        relationBusiness.removeRelation(groupId, BizParentTypeEnum.GROUP.getType(), roomId, BizParentTypeEnum.ROOM.getType(), new Business.ResultListener<Boolean>() {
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


    /**
     * 为房间添加设备
     */
    public void addDeviceToRoomById(long roomId, String devId, final IResultCallback callback) {

        // The device pair comes first and the room pair second, the same order
        // GroupModel.addDevice uses with a group as the second pair.
        relationBusiness.addRelation(devId, BizParentTypeEnum.DEVICE.getType(), roomId, BizParentTypeEnum.ROOM.getType(), new Business.ResultListener<Boolean>() {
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

    /**
     * 为房间移除设备
     */
    public void removeDeviceFromRoom(long roomId, String devId, final IResultCallback callback) {
        // This mirrors addDeviceToRoomById, with the device pair first and the room pair second.
        relationBusiness.removeRelation(devId, BizParentTypeEnum.DEVICE.getType(), roomId, BizParentTypeEnum.ROOM.getType(), new Business.ResultListener<Boolean>() {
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
