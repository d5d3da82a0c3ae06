/*
 * Runs the device list as one shared instance: it keeps the device cache, gateway requests, LAN
 * hardware manager and activation model, and answers device, data point, schema and group queries
 * from the cache. Each getInstance call also tries to wire up MQTT, which goes ahead only for a
 * logged-in user and only until a callback is stored. Bus events go to static handlers off the
 * main thread, or on the main thread become a device-and-group snapshot for list listeners and
 * discovery results for search listeners. onDestroy tears this down and clears the static
 * instance, so the next getInstance builds a new one.
 */
package com.tuya.smart.android.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.base.event.BaseEventSender;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.service.LogUploadService;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.api.response.DpResp;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.event.DevUpdateEvent;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.device.event.DeviceListChangeEvent;
import com.tuya.smart.android.device.event.DeviceListChangeEventModel;
import com.tuya.smart.android.device.event.GroupDeviceUpdateEvent;
import com.tuya.smart.android.device.event.GroupDevicesUpdateModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.android.device.event.MqttArrivedEvent;
import com.tuya.smart.android.device.event.MqttArrivedEventModel;
import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.android.device.model.IGwModel;
import com.tuya.smart.android.device.mqtt.IMqttCallback;
import com.tuya.smart.android.hardware.TuyaSmartHardwareManager;
import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.event.HgwResponseEvent;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.event.HgwUpdateEvent;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.common.ActiveModel;
import com.tuya.smart.common.DeviceDataManager;
import com.tuya.smart.common.DeviceRegistry;
import com.tuya.smart.common.HgwBeanList;
import com.tuya.smart.common.HgwResponseHandler;
import com.tuya.smart.common.MqttArrivedHandler;
import com.tuya.smart.common.MqttRetryTimer;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IQueryDevCallback;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.api.ITuyaListChangedListener;
import com.tuya.smart.sdk.api.ITuyaSearchDeviceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TuyaListBean;
import com.tuya.smart.sdk.enums.DeviceActiveEnum;
import com.tuya.smart.security.device.MqttModel;
import com.tuya.smart.security.device.event.DeviceSearchEvent;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;
import com.tuya.smart.security.wgine.model.TuyaActivityLifecycleCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The many interfaces let the one instance register once on the event bus and receive each event
 * type through its overloaded onEvent methods.
 */
public class TuyaSmartDevice extends BaseModel implements NetWorkStatusEvent, DevUpdateEvent, DeviceListChangeEvent, GroupDeviceUpdateEvent, GwRelationEvent, MqttArrivedEvent, IGwModel, IHardwareCheckCallback, HgwResponseEvent, HgwUpdateEvent, ITuyaDeviceListManager, DeviceSearchEvent {

    public static final String TAG = "TuyaSmartDevice";

    /**
     * Every read and refresh in this class goes through this cache manager; it is created in the
     * constructor and never reassigned.
     */
    private DeviceDataManager mTuyaDataCacheManager;
    /**
     * 局域网自动发现模块
     */
    private volatile TuyaSmartHardwareManager mTuyaSmartHardwareManager;

    /**
     * Mqtt callback
     */
    private IMqttCallback mCallback;

    /**
     * ActiveModel
     */
    private ActiveModel mActiveModel;

    /**
     * These listeners receive the snapshot built in onTuyaListChanged; registration skips null and
     * duplicates.
     */
    private List<ITuyaListChangedListener> mTuyaListChangedListener;

    /**
     * These listeners receive LAN discovery results from onEventMainThread(HgwBeanList);
     * registration skips null and duplicates.
     */
    private List<ITuyaSearchDeviceListener> mTuyaSearchDeviceListener;

    /**
     * Sends the cloud data point queries and is handed to DeviceRegistry for gateway updates;
     * onDestroy cancels its pending requests.
     */
    private GwBusiness mGwBusiness;

    /**
     * single instance
     */
    private static volatile TuyaSmartDevice mTuyaSmartDevice;

    /**
     * One shared handler serves every updateDpFromCloud call; results land in DeviceRegistry or as
     * an error event, never as a return value.
     */
    private Business.ResultListener<DpResp> mDpRespResultListener = new Business.ResultListener<DpResp>() {

        @Override
        public void onFailure(BusinessResponse bizResponse, DpResp dpResp, String apiName) {
            // The failure event carries no gateway or device id, only the error message.
            L.d(TAG, bizResponse.getErrorMsg());
            /**
             * 获取数据失败
             */
            DeviceEventSender.actionError(FrameTypeEnum.DP_QUERY, null, null, bizResponse.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, DpResp dpResp, String apiName) {
            /**
             *更新数据
             */
            DeviceRegistry.updateDps(dpResp.getGwId(), dpResp.getDevId(), dpResp.getDps(), true);
        }
    };

    /**
     * MQTT
     */
    private void initMqtt() {
        // With no login the method returns before storing a callback, so a later getInstance after
        // login tries again.
        if (!TuyaUser.getUserInstance().isLogin()) {
            return;
        }

        // A stored callback means setup already ran; this keeps repeated getInstance calls from
        // redoing it.
        if (null != mCallback) {
            return;
        }

        // Publishes the current connection state at once, so listeners need not wait for the first
        // connect callback.
        if (MqttModel.getInstance().isRealConnect()) {
            BaseEventSender.sendMqttStatus(true);
        } else {
            BaseEventSender.sendMqttStatus(false);
        }

        MqttRetryTimer.getInstance().reset();

        L.d("TuyaSmartDevice", "initMqtt tuyaTime: "+ TuyaUtil.formatDate(System.currentTimeMillis(), "yyyy-mm-dd hh:mm:ss"));

        // initDeviceList stores this anonymous callback in mCallback, which is what makes the
        // guard above return on later calls.
        this.initDeviceList(new IMqttCallback() {
            @Override
            public void onConnectSuccess() {
                L.d("TuyaSmartDevice", "tuyaTime: "+ TuyaUtil.formatDate(System.currentTimeMillis(), "yyyy-mm-dd hh:mm:ss"));
                BaseEventSender.sendMqttStatus(true);
            }

            @Override
            public void onConnectError(int errorCode, String errorMsg) {
                // Only error code 5 publishes a disconnected status; other connect errors leave
                // the last published status as it was.
                if (errorCode == 5) {
                    BaseEventSender.sendMqttStatus(false);
                }

            }

            @Override
            public void onSubscribeSuccess(String topic) {

            }

            @Override
            public void onSubscribeError(String topic, int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Double-checked locking on the volatile field creates one instance, and initMqtt runs on
     * every call outside the lock.
     */
    public static TuyaSmartDevice getInstance() {
        if (mTuyaSmartDevice == null) {
            synchronized (TuyaSmartDevice.class) {
                if (mTuyaSmartDevice == null) {
                    mTuyaSmartDevice = new TuyaSmartDevice();
                }

            }
        }
        mTuyaSmartDevice.initMqtt();
        return mTuyaSmartDevice;
    }

    private TuyaSmartDevice() {
        super(TuyaSdk.getApplication());
        L.d(TAG, "initDevice");
        mGwBusiness = new GwBusiness();
        mTuyaDataCacheManager = new DeviceDataManager(TuyaSdk.getApplication());
        // The listener lists are created before the event bus registration, so an event delivered
        // during construction finds them.
        mTuyaListChangedListener = new CopyOnWriteArrayList<>();
        mTuyaSearchDeviceListener = new CopyOnWriteArrayList<>();
        TuyaSdk.getEventBus().register(this);

        // Registers this instance as the manager's IHardwareCheckCallback filter; isOk answers it
        // from the cache.
        mTuyaSmartHardwareManager = TuyaSmartHardwareManager.getInstance().setFilter(this);
        mActiveModel = new ActiveModel(mContext);

        /**
         * 登陆的时候加载缓存
         */
        if (TuyaUser.getUserInstance().isLogin()) {
            L.d(TAG, "loadLocalData");
            mTuyaDataCacheManager.reloadDeviceList();
        }


    }

    /**
     * The first callback is kept and later ones are ignored, but this is returned either way for
     * chaining. The stored callback goes to the MQTT model before its connection check, and the
     * device list is refreshed only while the app is in the foreground.
     */
    public TuyaSmartDevice initDeviceList(final IMqttCallback mCallback) {
        if (this.mCallback == null) {
            this.mCallback = mCallback;
            MqttModel.getInstance().setCallback(this.mCallback);
            MqttModel.getInstance().checkConnection();

            /**
             * 处于前台时刷新设备列表
             */
            if (TuyaActivityLifecycleCallback.getInstance(TuyaSdk.getApplication()).isForeground()) {
                mTuyaDataCacheManager.refreshDeviceList();
            }

        }

        return this;
    }

    @Deprecated
    @Override
    public void queryGwList() {
        queryDevList();
    }

    /**
     * The id is treated as a device id and ends in queryDev through addGw.
     */
    @Deprecated
    public void queryGw(final String gwId) {
        /**
         * 可能是设备ID
         */
        addGw(gwId);
    }

    @Deprecated
    @Override
    public GwWrapperBean getGw(String gwId) {
        return mTuyaDataCacheManager.getGwWrapper(gwId);
    }

    /**
     * Registry removal runs whether or not the cache removal succeeded; the log line only differs.
     */
    @Deprecated
    public void removeGw(String gwId, Boolean auto) {
        /**
         * 清除数据
         */
        if (mTuyaDataCacheManager.removeDevice(gwId)) {
            L.d(TAG, "gwId: " + gwId + " remove success");
        } else {
            L.d(TAG, "gwId: " + gwId);
        }

        /**
         * 清除注册信息
         */
        DeviceRegistry.removeGateway(gwId);
    }

    @Deprecated
    public void addGw(String devId) {

        queryDev(devId);
    }

    @Deprecated
    @Override
    public DevWrapperBean getDev(String gwId, String devId) {
        return mTuyaDataCacheManager.getDevWrapper(devId);
    }

    /**
     * These gateway-keyed overloads forward to the device-id overloads further down, so gwId plays
     * no part in the lookup.
     */
    @Deprecated
    @Override
    public Map<String, SchemaBean> getSchema(String gwId, String devId) {
        return getSchema(devId);
    }

    @Deprecated
    @Override
    public Map<String, Object> getDps(String gwId, String devId) {
        return getDps(devId);
    }

    @Deprecated
    @Override
    public Object getDp(String gwId, String devId, String dpId) {
        return getDp(devId, dpId);
    }

    /**
     * Refreshes the whole device record via addGw and then queryDev, not only its data points.
     */
    @Deprecated
    @Override
    public void updateDevFromCloud(String gwId, String devId) {
        /**
         * 查询设备信息
         */
        addGw(devId);
    }

    /**
     * Asynchronous; the result arrives through mDpRespResultListener.
     */
    @Override
    public void updateDpFromCloud(String devId, String dp) {
        mGwBusiness.queryDp(devId, dp, mDpRespResultListener);
    }

    @Deprecated
    public void queryGwListWithOutLimit() {
        mTuyaDataCacheManager.refreshDeviceList();

    }

    /**
     * 从缓存更新
     */
    @Deprecated
    public void updateGwListFromLocal() {
        mTuyaDataCacheManager.reloadDeviceList();
    }

    @Override
    public void queryDps(String devId) {
        // devId fills both arguments; updateDevFromCloud uses only the second, so this ends in
        // queryDev(devId).
        updateDevFromCloud(devId, devId);
    }

    /**
     * UploadLogService
     */
    public void startUploadLogService() {
        /**
         * start log upload service
         */
        Intent intent = new Intent(mContext, LogUploadService.class);
        // startService can throw, such as IllegalStateException under background start limits; the
        // error is only printed.
        try {
            mContext.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 回调
     */
    @Override
    public void onEventAsync(HgwResponseEventModel activeModel) {

        // Async bus delivery: hardware gateway responses, gateway updates and MQTT messages are
        // handled off the main thread by static handlers.
        HgwResponseHandler.handle(activeModel);
    }

    @Override
    public void onEventAsync(HgwUpdateEventModel event) {
        DeviceRegistry.handleHgwUpdate(event, mTuyaSmartHardwareManager, mGwBusiness);

    }

    /**
     * Mqtt代理
     *
     * @param mqttModel mqttModel
     */
    @Override
    public void onEventAsync(MqttArrivedEventModel mqttModel) {
        MqttArrivedHandler.handle(mqttModel);
    }

    /**
     * 网络状态
     */
    @Override
    public void onEvent(NetWorkStatusEventModel networkEvent) {
        // LAN devices are dropped only when the network is reported unavailable and Wi-Fi is also
        // not connected.
        if (!networkEvent.isAvailable() && !NetworkUtil.isWifiConnected(mContext)) {
            List<DeviceBean> devBeans = getDevList();
            /**
             * 删除所有局域网内设备
             */
            for (DeviceBean devBean : devBeans) {
                // Goes through the hardware manager singleton rather than the field, and removes
                // each cached device id.
                TuyaSmartHardwareManager.getInstance().removeDevice(devBean.getDevId());
            }

        }
    }

    /**
     * 如果需要考虑有效性
     */
    @Deprecated
    @Override
    public boolean checkGw(HgwBean hgwBean) {
        return mTuyaDataCacheManager.isGatewayCached(hgwBean);
    }

    public ArrayList<GwWrapperBean> getGws() {
        return mTuyaDataCacheManager.getGwWrapperList();
    }

    @Override
    public boolean isOk(HgwBean hgwBean) {
        // Called by the hardware manager through setFilter; gives the same answer as checkGw.
        return checkGw(hgwBean);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        // Teardown order: flush the log, cancel requests, stop the LAN manager, leave the event
        // bus, drop the MQTT model, clear the singleton, then the activation model, listeners and
        // cache, and last start log upload and destroy the mesh.
        L.d(TAG, "onDestroy");
        L.writeLocal();

        mGwBusiness.cancelAll();

        if (null != mTuyaSmartHardwareManager) {
            mTuyaSmartHardwareManager.onDestroy();
            mTuyaSmartHardwareManager = null;
        }

        TuyaSdk.getEventBus().unregister(this);

        /**
         * 清除Mqtt callback
         */
        MqttModel.getInstance().onDestroy();

        // After this the next getInstance constructs a new instance, registers it on the bus and
        // reloads the cache if logged in.
        mTuyaSmartDevice = null;

        if (null != mActiveModel) {
            mActiveModel.onDestroy();
            mActiveModel = null;
        }

        mTuyaListChangedListener.clear();
        mTuyaSearchDeviceListener.clear();

        mTuyaDataCacheManager.onDestroy();

        startUploadLogService();

        TuyaBlueMesh.getMeshInstance().onDestroy();

    }

    /**
     * Returns null after onDestroy.
     */
    public ActiveModel getActiveModel() {
        return mActiveModel;
    }

    public boolean isMqttConnect() {
        return MqttModel.getInstance().isRealConnect();
    }

    @Deprecated
    public void removeDevice(final Context context, final String gwId, String devId, final IControlCallback callback) {
        DevModel devModel = new DevModel(context, devId);
        // The cloud removal runs first, and only on success is local state cleared through
        // getInstance().removeGw, before the caller's callback; a null callback is allowed.
        devModel.removeDevice(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                if (null != callback) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                getInstance().removeGw(gwId, false);
                if (null != callback) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Deprecated
    public void renameDevice(Context context, String gwId, final String devId, final String name, IControlCallback callback) {
        new DevModel(context, devId).renameGw(gwId, name, callback);
    }

    //////////////////////// 兼容

    @Override
    public List<DeviceBean> getDevList() {
        // The cache's current list; onTuyaListChanged and the network handler read it too.
        return mTuyaDataCacheManager.getDeviceList();
    }

    @Override
    public DeviceBean getDev(String devId) {
        return mTuyaDataCacheManager.getDevice(devId);
    }

    @Override
    public Object getDp(String devId, String dp) {
        return mTuyaDataCacheManager.getDpValue(devId, dp);
    }

    @Override
    public Map<String, Object> getDps(String devId) {
        return mTuyaDataCacheManager.getDps(devId);
    }

    @Override
    public Map<String, SchemaBean> getSchema(String devId) {
        return mTuyaDataCacheManager.getSchemaMap(devId);
    }

    @Override
    public void queryDevList() {
        /**
         * 强制刷新
         */
        mTuyaDataCacheManager.refreshDeviceList();
    }

    /**
     * 获取群组列表
     */
    @Override
    public List<GroupBean> getGroupList() {
        return mTuyaDataCacheManager.getGroupList();
    }

    /**
     * 获取组信息
     *
     * @param groupId
     */
    @Override
    public GroupBean getGroupBean(long groupId) {
        return mTuyaDataCacheManager.getGroup(groupId);
    }

    public void removeGroup(long groupId) {
        mTuyaDataCacheManager.removeGroup(groupId);
    }

    /**
     * 查询当前用户的设备列表
     *
     * @param callback
     */
    @Deprecated
    @Override
    public void queryDevList(final IControlCallback callback) {
        // Adapts IControlCallback to IQueryDevListCallback, dropping the returned list; a null
        // callback is allowed.
        queryDevList(new IQueryDevListCallback() {
            @Override
            public void onSuccess(TuyaListBean tuyaListBean) {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String code, String error) {
                if (null != callback) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 查询单个设备
     *
     * @param devId
     * @param callback
     */
    @Override
    public void queryDev(String devId, final IControlCallback callback) {
        // Same adaptation for a single device, dropping the returned DeviceBean.
        mTuyaDataCacheManager.queryDevice(devId, new IQueryDevCallback() {
            @Override
            public void onSuccess(DeviceBean deviceBeen) {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (null != callback) {
                    callback.onError(code, error);
                }
            }
        });
    }

    @Override
    public void queryDevList(IQueryDevListCallback callback) {
        mTuyaDataCacheManager.refreshDevices(callback);
    }

    @Override
    public void queryDev(String devId) {
        // A null or empty id returns quietly, with no error and no request.
        if (TextUtils.isEmpty(devId)) {
            return;

        }
        // The cast chooses the IQueryDevCallback overload of queryDevice for the null argument.
        mTuyaDataCacheManager.queryDevice(devId, (IQueryDevCallback) null);
    }

    @Override
    public void discoveredLanDevice(ITuyaSearchDeviceListener iTuyaSearchDeviceListener) {
        // Null and already-registered listeners are ignored, so registering twice still yields one
        // callback per event.
        if (iTuyaSearchDeviceListener != null) {
            if (!mTuyaSearchDeviceListener.contains(iTuyaSearchDeviceListener)) {
                mTuyaSearchDeviceListener.add(iTuyaSearchDeviceListener);
            }
        }
    }

    @Override
    public void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener iTuyaSearchDeviceListener) {
        if (iTuyaSearchDeviceListener != null) {
            mTuyaSearchDeviceListener.remove(iTuyaSearchDeviceListener);
        }
    }

    @Override
    public void unRegisterTuyaListChangedListener(ITuyaListChangedListener iTuyaListChangedListener) {
        if (iTuyaListChangedListener != null) {
            mTuyaListChangedListener.remove(iTuyaListChangedListener);
        }
    }

    @Override
    public void registerTuyaListChangedListener(ITuyaListChangedListener iTuyaListChangedListener) {
        if (iTuyaListChangedListener != null) {
            if (!mTuyaListChangedListener.contains(iTuyaListChangedListener)) {
                mTuyaListChangedListener.add(iTuyaListChangedListener);
            }
        }
    }

    @Override
    public void onEventMainThread(HgwBeanList event) {
        List<HgwBean> hgwBeans = event.getHgwBeans();

        if (null != hgwBeans) {

            for (HgwBean bean : hgwBeans) {

                // Every discovered gateway goes to every search listener; for example two beans
                // and three listeners make six onDeviceFind calls, each with the gateway id and
                // DeviceActiveEnum.to of its active value.
                for (ITuyaSearchDeviceListener iter : mTuyaSearchDeviceListener) {
                    iter.onDeviceFind(bean.getGwId(), DeviceActiveEnum.to(bean.getActive()));
                }

            }
        }

    }

    /**
     * 网关关系改变
     *
     * @param event
     */
    @Override
    public void onEventMainThread(GwRelationUpdateEventModel event) {
        // The four main-thread change events, for gateway relations, list changes, device updates
        // and group updates, all rebuild the snapshot the same way.
        onTuyaListChanged();
    }

    @Override
    public void onEventMainThread(DeviceListChangeEventModel event) {
        /**
         * listbean 改变
         */
        onTuyaListChanged();
    }

    /**
     * Builds one snapshot of devices and groups and hands that same object to every listener.
     * Called from main-thread events; the copy-on-write list lets a listener unregister itself.
     */
    private void onTuyaListChanged() {

        L.d(TAG, "onTuyaListChanged");
        // A new bean for each change, filled from the cache at call time, so listeners see the
        // state after the event.
        TuyaListBean tuyaListBean = new TuyaListBean();

        tuyaListBean.setDeviceBeen(getDevList());

        tuyaListBean.setGroupBeen(getGroupList());

        for (ITuyaListChangedListener iTuyaListChangedListener : mTuyaListChangedListener) {
            L.d(TAG, "next");

            // A listener that throws ends delivery to the listeners after it.
            iTuyaListChangedListener.onDeviceChanged(tuyaListBean);
        }

    }

    /**
     * DeviceUpdate
     *
     * @param event
     */
    @Override
    public void onEventMainThread(DevUpdateEventModel event) {
        onTuyaListChanged();
    }

    /**
     * GroupUpdate
     *
     * @param groupUpdateModel
     */
    @Override
    public void onEventMainThread(GroupDevicesUpdateModel groupUpdateModel) {
        /**
         * Group Update
         */
        onTuyaListChanged();
    }

}
