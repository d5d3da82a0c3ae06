package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.timer.TimerTypeEnum;
import com.tuya.smart.android.timer.business.NewTimerBusiness;
import com.tuya.smart.android.timer.response.CategoryStatusBean;
import com.tuya.smart.android.timer.response.DpTimerListBean;
import com.tuya.smart.android.timer.response.DpTimerPointBean;
import com.tuya.smart.android.timer.response.ResposeMapper;
import com.tuya.smart.sdk.api.IGetAllTimerWithDevIdCallback;
import com.tuya.smart.sdk.api.IGetDeviceTimerStatusCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新定时器
 */
public class TuyaTimerManager {

  /**
   * One business instance serves every request this manager sends and is released in onDestroy.
   */
  private NewTimerBusiness mBusiness;

  public TuyaTimerManager(){
    mBusiness = new NewTimerBusiness();
  }

  /** The id as a group id; an id that is not a number matches no group. */
  private static long groupId(String id) {
    return id != null && id.matches("\\d+") ? Long.parseLong(id) : -1;
  }

  /**
   * create timer task
   * @param category of specifications
   * @param deviceId a specific device id or device group id
   * @param timerId the id of the time task you choose
   * @param jsonString content of the new timer
   * @param callback The callback for the result
   */
  public void addTimer(String category, String deviceId, String timerId,String jsonString, final IResultStatusCallback callback) {
      // Unlike the typed overload below, this passes no device or group type, so the business
      // layer receives only the ids and the JSON content.
      mBusiness.addTimer(deviceId, category, timerId, jsonString, new ResultBooleanListener(callback));
  }

  @Deprecated
  /**
   * Execute a command specified by the schedule module
   * @param category of specifications
   * @param deviceId a specific device id or device group id
   * @param timerId the id of the time task you choose
   * @param loops periodic
   * @param time timed mission time（Example :12:00:00）
   * @param callback The callback for the result
   */
  public void addTimerWithTask(String category, String deviceId, String timerId, String loops, String time, final IResultStatusCallback callback) {
    TimerTypeEnum type = null;
    // The id is first looked up as a device; only if that fails is it parsed as a numeric group
    // id. An id that is neither ends the call.
    if (TuyaUser.getDeviceInstance().getDev(deviceId) != null) {
      type = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(deviceId)) != null) {
      type = TimerTypeEnum.DEVICE_GROUP;
    } else {
      // When the id matches neither a device nor a group, the method returns without calling the
      // callback, so the caller gets neither onSuccess nor onError.
      return;
    }
    // The literal true is passed as the enable flag, so timers created through this deprecated
    // overload always start enabled.
    mBusiness.addTimer(deviceId, category, timerId, loops, time, true, type, new Business.ResultListener<JSONObject>() {
      @Override
      public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        // In this listener the callback is used without a null check, so passing a null callback
        // fails with NullPointerException when the response arrives.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
      }

      @Override
      public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        callback.onSuccess();
      }
    });
  }

  /**
   * Execute a command specified by the schedule module
   * @param category of specifications
   * @param deviceId a specific device id or device group id
   * @param timerId the id of the time task you choose
   * @param dps key-value pair of sending device control value.for example:example:{"14":true,"15":1,"16":true,"17":"fight","8":"50.0"}
   * @param time timed mission time（Example :12:00:00）
   * @param callback The callback for the result
   */
  public void addTimerWithTask(String category, String deviceId, String timerId, Map<String, Object> dps, String time, final IResultStatusCallback callback) {
    TimerTypeEnum type = null;
    // Same device-then-group lookup as the other overloads: a device match wins, and an unknown
    // id returns without calling the callback.
    if (TuyaUser.getDeviceInstance().getDev(deviceId) != null) {
      type = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(deviceId)) != null) {
      type = TimerTypeEnum.DEVICE_GROUP;
    } else {
      return;
    }
    // The single time and dps pair is wrapped in a one-element list because the JSON overload of
    // addTimer takes an array of points. For example, time "12:00:00" with {"1":true} becomes a
    // one-element JSON array.
    List<DpTimerPointBean> loopPoints = new ArrayList<>();
    loopPoints.add(new DpTimerPointBean(time, dps));
    addTimer(category, deviceId, timerId, JSONObject.toJSONString(loopPoints), type, callback);
  }

  /**
   * create timer task
   * @param category of specifications
   * @param deviceId a specific device id or device group id
   * @param timerId the id of the time task you choose
   * @param jsonString content of the new timer
   * @param type device or group
   * @param callback The callback for the result
   */
  public void addTimer(String category, String deviceId, String timerId,
                       String jsonString, TimerTypeEnum type, final IResultStatusCallback callback) {
    // The callback is dereferenced without a null check in both branches, unlike the
    // ResultBooleanListener and the query methods.
    mBusiness.addTimer(deviceId, category, timerId, jsonString, type, new Business.ResultListener<JSONObject>() {
      @Override
      public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
      }

      @Override
      public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        callback.onSuccess();
      }
    });
  }

  /**
   * Gets the status of a scheduled task based on the device ID or device group ID
   * @param devId a specific device id or device group id
   * @param callback The callback for the result
   */
  public void getTimerTaskStatusWithDeviceId(String devId, final IGetDeviceTimerStatusCallback callback) {
    // The null checks on the callback allow fire-and-forget calls; the server result is then
    // dropped.
    mBusiness.getCategoryTimerTaskStatus(devId, new Business.ResultListener<ArrayList<CategoryStatusBean>>() {
      @Override
      public void onFailure(BusinessResponse bizResponse, ArrayList<CategoryStatusBean> categoryStatusBeans, String s) {
        if (callback != null) {
          callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }
      }

      @Override
      public void onSuccess(BusinessResponse bizResponse, ArrayList<CategoryStatusBean> categoryStatusBeans, String s) {
        if (callback != null) {
          // The raw category beans are converted through ResposeMapper before being handed to the
          // caller, so callers never see the network response types.
          callback.onSuccess(ResposeMapper.timerTaskList(categoryStatusBeans));
        }
      }
    });
  }

  @Deprecated
  /**
   * Enable or disable the scheduled task based on both the timer task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   * @param isEn boolean value ,true means on, false means off
   */
  public void operateTimerInTask(String timerId, String devId, boolean isEn, final IResultStatusCallback callback) {
    // Deprecated in favour of the int status overload; both send the update through
    // updateCategoryTimerTaskStatus.
    mBusiness.updateCategoryTimerTaskStatus(timerId, devId, isEn, new ResultBooleanListener(callback));
  }

  /**
   * Changes the status of the scheduled task based on both the timer task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   * @param status int value of the new status
   */
  public void operateTimerInTask(String timerId, String devId, int status, final IResultStatusCallback callback) {
    mBusiness.updateCategoryTimerTaskStatus(timerId, devId, status, new ResultBooleanListener(callback));
  }

  /**
   * Enable or disable a single scheduled task based on the scheduled task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   * @param endIndex timerId
   * @param isEn boolean value ,true means on, false means off
   */
  public void operateTimer(String timerId, String devId, String endIndex, boolean isEn, final IResultStatusCallback callback) {
    TimerTypeEnum typeEnum = null;
    // The type must be resolved before delegating, because the overload below passes it straight
    // to the business layer without checking it.
    if (TuyaUser.getDeviceInstance().getDev(devId) != null) {
      typeEnum = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(devId)) != null) {
      typeEnum = TimerTypeEnum.DEVICE_GROUP;
    } else {
      return;
    }
    operateTimer(timerId, devId, endIndex, isEn, typeEnum, callback);
  }

  /**
   * Enable or disable a single scheduled task based on the scheduled task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   * @param endIndex timerId
   * @param isEn boolean value ,true means on, false means off
   * @param typeEnum device or group
   */
  public void operateTimer(String timerId, String devId, String endIndex, boolean isEn, TimerTypeEnum typeEnum, final IResultStatusCallback callback) {
    // The typed overload performs no lookup, so the type given must match what devId really is.
    mBusiness.updateTimerTaskStatus(devId, timerId, endIndex, isEn, typeEnum, new ResultBooleanListener(callback));
  }

  /**
   * Delete a timing task based on the scheduled task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   * @param endIndex timerId
   */
  public void removeTimer(String timerId, String devId, String endIndex, final IResultStatusCallback callback) {
    TimerTypeEnum typeEnum = null;
    // Resolving the type here lets callers that already know whether the id is a device or group
    // call the typed overload and skip the local lookup.
    if (TuyaUser.getDeviceInstance().getDev(devId) != null) {
      typeEnum = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(devId)) != null) {
      typeEnum = TimerTypeEnum.DEVICE_GROUP;
    } else {
      return;
    }
    removeTimer(timerId, devId, endIndex, typeEnum, callback);
  }

  /**
   * Delete a timing task based on the scheduled task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   * @param endIndex timerId
   * @param type device or group
   */
  public void removeTimer(String timerId, String devId, String endIndex, TimerTypeEnum type, final IResultStatusCallback callback) {
    // Removal goes through ResultBooleanListener, so a false result from the server reaches the
    // caller as onError.
    mBusiness.removeTimerTask(devId, timerId, endIndex, type, new ResultBooleanListener(callback));
  }

  @Deprecated
  /**
   * Update a single scheduled task to the cloud using the scheduled task ID and the device ID or group ID
   * @param cmd Command entity tag corresponding to the timer
   * @param devId a specific device id or device group id
   * @param index timerId
   * @param loops periodic
   * @param time timed mission time（Example :12:00:00）
   * @param timerName name of the timer
   * @param isEn boolean value ,true means on, false means off
   */
  public void updateTimerStatus(String cmd, String devId, String index, String loops, String time, String timerName, boolean isEn, final IResultStatusCallback callback) {
    TimerTypeEnum type = null;
    // Unknown ids end the call here, so the request is never sent and the callback never fires.
    if (TuyaUser.getDeviceInstance().getDev(devId) != null) {
      type = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(devId)) != null) {
      type = TimerTypeEnum.DEVICE_GROUP;
    } else {
      return;
    }
    // The success body of the JSON response is ignored; only the fact that the call succeeded is
    // reported.
    mBusiness.updateTimerTask(devId, cmd, index, loops, time, timerName, isEn, type, new Business.ResultListener<JSONObject>() {
      @Override
      public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
      }

      @Override
      public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        callback.onSuccess();
      }
    });
  }

  /**
   * Update a single scheduled task to the cloud using the scheduled task ID and the device ID or group ID
   * @param cmd Command entity tag corresponding to the timer
   * @param devId a specific device id or device group id
   * @param index timerId
   * @param timerName name of the timer
   * @param jsonString content of the timer
   */
  public void updateTimerStatus(String cmd, String devId, String index, String timerName,
                                String jsonString, final IResultStatusCallback callback) {
    TimerTypeEnum type = null;
    // Device lookup takes priority, so an id that is both a known device and a parsable group id
    // is treated as a device.
    if (TuyaUser.getDeviceInstance().getDev(devId) != null) {
      type = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(devId)) != null) {
      type = TimerTypeEnum.DEVICE_GROUP;
    } else {
      return;
    }
    updateTimerStatus(cmd, devId, index, timerName, jsonString, type, callback);
  }

  /**
   * Update a single scheduled task to the cloud using the scheduled task ID and the device ID or group ID
   * @param cmd Command entity tag corresponding to the timer
   * @param devId a specific device id or device group id
   * @param index timerId
   * @param timerName name of the timer
   * @param jsonString content of the timer
   * @param type device or group
   */
  public void updateTimerStatus(String cmd, String devId, String index, String timerName,
                                String jsonString, TimerTypeEnum type, final IResultStatusCallback callback) {
    // As in the other JSON listeners, callback must not be null here.
    mBusiness.updateTimerTask(devId, cmd, index, timerName, jsonString, type, new Business.ResultListener<JSONObject>() {
      @Override
      public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
      }

      @Override
      public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
        callback.onSuccess();
      }
    });
  }

  /**
   * Gets the ID, command, scheduled task list for a specific scheduled task based on the scheduled task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   */
  public void getTimerWithTask(String timerId, String devId, final IGetTimerWithTaskCallback callback) {
    TimerTypeEnum type = null;
    // Returns silently for an id that is neither a device nor a group; the callback is not invoked
    // in that case.
    if (TuyaUser.getDeviceInstance().getDev(devId) != null) {
      type = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(devId)) != null) {
      type = TimerTypeEnum.DEVICE_GROUP;
    } else {
      return;
    }
    getTimerWithTask(timerId, devId, type, callback);
  }

  /**
   * Gets the ID, command, scheduled task list for a specific scheduled task based on the scheduled task ID and the device ID or group ID
   * @param timerId the id of the time task you choose
   * @param devId a specific device id or device group id
   * @param type device or group
   */
  public void getTimerWithTask(String timerId, String devId, TimerTypeEnum type, final IGetTimerWithTaskCallback callback) {
    // A null callback is allowed; the failure and success results are then discarded.
    mBusiness.getCategoryTimerList(devId, timerId, type, new Business.ResultListener<DpTimerListBean>() {
      @Override
      public void onFailure(BusinessResponse bizResponse, DpTimerListBean timerListBean, String s) {
        if (callback != null) {
          callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }
      }

      @Override
      public void onSuccess(BusinessResponse bizResponse, DpTimerListBean timerListBean, String s) {
        if (callback != null) {
          callback.onSuccess(ResposeMapper.timerTask(timerListBean));
        }
      }
    });
  }

  /**
   * Gets all scheduled tasks of a device or group
   * @param groupIdOrDevId a specific device id or device group id
   */
  public void getAllTimerWithDeviceId(String groupIdOrDevId, final IGetAllTimerWithDevIdCallback callback) {
    TimerTypeEnum type = null;
    // Same resolution rule as the other overloads: a device first, then the id parsed as a long
    // and looked up as a group.
    if (TuyaUser.getDeviceInstance().getDev(groupIdOrDevId) != null) {
      type = TimerTypeEnum.DEVICE;
    } else if (TuyaUser.getDeviceInstance().getGroupBean(groupId(groupIdOrDevId)) != null) {
      type = TimerTypeEnum.DEVICE_GROUP;
    } else {
      return;
    }
    getAllTimerWithDeviceId(groupIdOrDevId, type, callback);
  }

  /**
   * Gets all scheduled tasks of a device or group
   * @param groupIdOrDevId a specific device id or device group id
   * @param type device or group
   */
  public void getAllTimerWithDeviceId(String groupIdOrDevId, TimerTypeEnum type, final IGetAllTimerWithDevIdCallback callback) {
    // The list of timer beans is mapped through ResposeMapper before reaching the caller.
    mBusiness.getAllTimerTask(groupIdOrDevId, type, new Business.ResultListener<ArrayList<DpTimerListBean>>() {
      @Override
      public void onFailure(BusinessResponse bizResponse, ArrayList<DpTimerListBean> timerListBeans, String s) {
        if (callback != null) {
          callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }
      }

      @Override
      public void onSuccess(BusinessResponse bizResponse, ArrayList<DpTimerListBean> timerListBeans, String s) {
        if (callback != null) {
          callback.onSuccess(ResposeMapper.timerTaskArrayList(timerListBeans));
        }
      }
    });
  }

  /**
   * Releases the business object; the null check keeps repeated or early calls from throwing. The
   * manager should not be used to send requests after this.
   */
  public void onDestroy() {
    if (mBusiness != null) {
      mBusiness.onDestroy();
    }
  }

  /**
   * Adapts a Boolean business result to IResultStatusCallback, treating a null callback as no-op
   * and a false result as an error.
   */
  public class ResultBooleanListener implements Business.ResultListener<Boolean> {
    IResultStatusCallback callback;

    ResultBooleanListener(IResultStatusCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String s) {
      if (callback != null) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
      }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean result, String s) {
      // A true result reports success, but a false result is reported through onError with the
      // response's error code and message, so a call the server answers with false still counts as
      // a failure for the caller.
      if (callback != null) {
        // Auto-unboxing here throws NullPointerException if the business layer delivers a null
        // result.
        if (result) {
          callback.onSuccess();
        } else {
          // This branch is reached from onSuccess, so the error code and message come from a
          // response the network layer accepted; callers see it the same way as a real failure.
          callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }
      }
    }

  }
}
