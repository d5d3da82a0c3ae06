/*
 * Keeps the process-wide device, product, group and mesh caches in step with the network layer and
 * local storage, and answers read queries from those caches. refreshDevices loads everything
 * through deviceBusiness, then pushTuyaData merges the result into storage and runs updateCaches
 * on the shared executor, handing a device and group list to the callback on the main thread.
 * reloadDeviceList rebuilds the same caches from stored data alone, and queryDevice fetches one
 * device and then its product before caching both. Every getter reads the singletons, so it
 * reflects the last refresh, and onDestroy empties them all.
 */
package com.tuya.smart.common;

import android.content.Context;

import com.tuya.smart.android.base.executor.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.device.utils.DevUtil;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IQueryDevCallback;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.TuyaListBean;
import com.tuya.smart.security.device.bean.DeviceRespBean;
import com.tuya.smart.security.device.bean.DeviceWrappBean;
import com.tuya.smart.security.device.bean.TuyaData;
import com.tuya.smart.security.device.business.DeviceBusiness;
import com.tuya.smart.security.device.data.IDeviceData;
import com.tuya.smart.security.device.mesh.TuyaBlueMeshCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no cache of its own, only a DeviceBusiness for network calls, so every instance reads and
 * clears the same singleton caches.
 */
public class DeviceDataManager extends BaseModel implements IDeviceData {

    private static final String TAG = "DeviceDataManager";
    private DeviceBusiness deviceBusiness;

    public DeviceDataManager(Context context) {
        super(context);
        deviceBusiness = new DeviceBusiness();
    }

    @Override
    public void onDestroy() {
        // Releases the business object, then empties every shared cache, so any other code reading
        // them sees empty data until the next refresh or reload.
        deviceBusiness.onDestroy();

        TuyaDevListCacheManager.getInstance().clearDevices();

        ProductCacheManager.getInstance().clearProducts();

        GroupCacheManager.getInstance().clearGroups();

        TuyaBlueMeshCacheManager.getMeshInstance().onDestroy();
    }

    /**
     * With no callback, completion shows only through the device-list-changed event, and a network
     * failure is dropped silently.
     */
    public void refreshDeviceList() {
        refreshDevices(null);
    }

    /**
     * Chains two requests, first the device and then its product, and sends either failure to
     * callback.onError; on success the device is stored and cached, its dps decoded against the
     * product schema, and the bean read back from the cache.
     */
    public void queryDevice(final String devId, final IQueryDevCallback callback) {
        deviceBusiness.getDevice(devId, new Business.ResultListener<DeviceRespBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceRespBean bizResult, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, final DeviceRespBean deviceRespBean, String apiName) {
                // Copies the response's time value onto the bean before it is cached.
                deviceRespBean.setResptime(bizResponse.getT());
                // Uses the id returned by the server, not the parameter, for the final cache
                // lookup.
                final String devId = deviceRespBean.getDevId();
                String productId = deviceRespBean.getProductId();
                ArrayList<String> productIdList = new ArrayList<>();
                productIdList.add(productId);
                deviceBusiness.getProductRefInfos(productIdList, new Business.ResultListener<ArrayList<ProductBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<ProductBean> bizResult, String apiName) {
                        if (callback != null) {
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductBean> productBeanList, String apiName) {
                        // addDevice returns without caching if storage refuses the save, and
                        // onSuccess below may then receive null or an older cached entry.
                        TuyaDevListCacheManager.getInstance().addDevice(deviceRespBean);
                        // Merges into the product cache, so products already cached for other
                        // devices stay.
                        ProductCacheManager.getInstance().cacheProducts(productBeanList);
                        // getProduct returns null when the product list lacked this id; the device
                        // is then answered without a schema.
                        ProductBean productBean = ProductCacheManager.getInstance().getProduct(deviceRespBean.getProductId());
                        ProductBean.SchemaInfo schemaInfo = productBean == null ? null : productBean.getSchemaInfo();
                        if (schemaInfo != null && deviceRespBean.getDps() != null) {
                            DevUtil.decodeRaw(deviceRespBean.getDps(), schemaInfo.getSchemaMap());
                        }
                        if (callback != null) {
                            callback.onSuccess(TuyaDevListCacheManager.getInstance().getDeviceBean(devId));
                        }
                    }
                });

            }
        });
    }

    /**
     * Storage is merged before the caches are rebuilt, and the list is read back only after both
     * steps. That work runs on the shared executor, and the result is delivered on the main
     * thread.
     */
    private void pushTuyaData(final TuyaData tuyaData, final IQueryDevListCallback iQueryDevListCallback) {
        Observable.create(new Observable.OnSubscribe<TuyaListBean>() {
            @Override
            public void call(Subscriber<? super TuyaListBean> subscriber) {
                DeviceDataStorage.getInstance().mergeData(tuyaData);
                updateCaches(tuyaData);

                TuyaListBean tuyaListBean = new TuyaListBean();
                tuyaListBean.setDeviceBeen(TuyaUser.getDeviceInstance().getDevList());
                tuyaListBean.setGroupBeen(TuyaUser.getDeviceInstance().getGroupList());
                subscriber.onNext(tuyaListBean);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.from(TuyaExecutor.getInstance().getTuyaExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1<Throwable, TuyaListBean>() {
                    @Override
                    public TuyaListBean call(Throwable throwable) {
                        // Any failure is turned into a null list, so listeners still run and the
                        // callback gets a failure.
                        return null;
                    }
                })
                .subscribe(new Action1<TuyaListBean>() {
                    @Override
                    public void call(TuyaListBean tuyaListBean) {
                        // Fires on success and on failure alike, before the callback runs.
                        DeviceEventSender.deviceListChanged();
                        // A null list only comes from onErrorReturn above, so this branch is the
                        // failure path.
                        if (iQueryDevListCallback != null && tuyaListBean == null) {
                            iQueryDevListCallback.onFailure("Database error", "");
                        } else if (iQueryDevListCallback != null) {
                            iQueryDevListCallback.onSuccess(tuyaListBean);
                        }
                    }
                });
    }

    /**
     * Rebuilds the caches from stored data with no network call and no callback, and signals
     * completion only through the device-list-changed event, which is also sent on error.
     */
    public void reloadDeviceList() {
        Observable.create(new Observable.OnSubscribe<TuyaListBean>() {
            @Override
            public void call(Subscriber<? super TuyaListBean> subscriber) {
                TuyaData data = DeviceDataStorage.getInstance().loadData();
                updateCaches(data);


                TuyaListBean tuyaListBean = new TuyaListBean();
                tuyaListBean.setDeviceBeen(TuyaUser.getDeviceInstance().getDevList());
                tuyaListBean.setGroupBeen(TuyaUser.getDeviceInstance().getGroupList());
                subscriber.onNext(tuyaListBean);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.from(TuyaExecutor.getInstance().getTuyaExecutorService()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1<Throwable, TuyaListBean>() {
                    @Override
                    public TuyaListBean call(Throwable throwable) {
                        return null;
                    }
                })
                .subscribe(new Action1<TuyaListBean>() {
                    @Override
                    public void call(TuyaListBean tuyaListBean) {
                        DeviceEventSender.deviceListChanged();
                    }
                });
    }

    /**
     * Products are merged first, while devices and groups are replaced wholesale, so devices and
     * groups missing from tuyaData vanish from the cache. The decode loop runs last because it
     * needs both the new devices and their product schemas. For example, a device whose product id
     * is in neither tuyaData nor the cache is skipped here and is left out of getDeviceList.
     */
    private void updateCaches(TuyaData tuyaData) {
        L.d(TAG, "update data list");
        ProductCacheManager.getInstance().updateProducts(tuyaData.getProductBeen());

        // Also subscribes each device over MQTT and starts its hardware gateway lookup.
        TuyaDevListCacheManager.getInstance().updateDeviceList(tuyaData.getDeviceRespBeen());

        GroupCacheManager.getInstance().updateGroups(tuyaData.getGroupBeen());

        TuyaBlueMeshCacheManager.getMeshInstance().updateBuleMesh(tuyaData.getMeshBeen());

        for (DeviceBean deviceBean : TuyaDevListCacheManager.getInstance().getDeviceBeanList()) {
            ProductBean productBean = ProductCacheManager.getInstance().getProduct(deviceBean.getProductId());
            // getDeviceBeanList gives only devices whose product is cached.
            ProductBean.SchemaInfo schemaInfo = productBean.getSchemaInfo();
            if (schemaInfo != null && deviceBean.getDps() != null) {
                DevUtil.decodeRaw(deviceBean.getDps(), schemaInfo.getSchemaMap());
            }
        }
    }

    /**
     * Also drops the hardware link and MQTT subscription, and returns true and fires change events
     * only if a cached entry was removed.
     */
    public boolean removeDevice(String devId) {
        return TuyaDevListCacheManager.getInstance().removeDevice(devId);
    }

    /**
     * Returns null when the device is not cached.
     */
    public Map<String, SchemaBean> getSchemaMap(String devId) {
        DeviceBean deviceBean = TuyaDevListCacheManager.getInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return null;
        }
        return deviceBean.getSchemaMap();
    }

    public Map<String, Object> getDps(String devId) {
        DeviceBean deviceBean = TuyaDevListCacheManager.getInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return null;
        }
        return deviceBean.getDps();
    }

    /**
     * Returns null both for an unknown device and for a dp id missing from dps, and callers cannot
     * tell the two apart. For example, dpId "9" absent from dps gives null.
     */
    public Object getDpValue(String devId, String dpId) {
        Map<String, Object> dps = getDps(devId);
        if (dps == null) {
            return null;
        }
        return dps.get(dpId);
    }

    /**
     * Builds new GroupBean objects from the cached responses on each call.
     */
    public List<GroupBean> getGroupList() {
        return GroupCacheManager.getInstance().getGroupBeanList();
    }

    public GroupBean getGroup(long id) {
        return GroupCacheManager.getInstance().getGroupBean(id);
    }

    /**
     * Drops the group from memory only, with no storage write and no event.
     */
    public void removeGroup(long id) {
        GroupCacheManager.getInstance().removeGroup(id);
    }

    /**
     * Returns a bean even when the device's product is not cached, unlike getDeviceList, which
     * skips such devices.
     */
    public DeviceBean getDevice(String devId) {
        return TuyaDevListCacheManager.getInstance().getDeviceBean(devId);
    }

    public List<DeviceBean> getDeviceList() {
        return TuyaDevListCacheManager.getInstance().getDeviceBeanList();
    }

    /**
     * A network failure goes straight to the callback with no event, and success continues through
     * pushTuyaData.
     */
    public void refreshDevices(final IQueryDevListCallback callback) {
        deviceBusiness.loadAll(new DeviceBusiness.DataMergeCallback() {
            @Override
            public void onFailure(String code, String msg) {
                if (null != callback) {
                    callback.onFailure(code, msg);
                }
            }

            @Override
            public void onSuccess(TuyaData data) {
                pushTuyaData(data, callback);
            }
        });

    }

    /**
     * Returns null when the device is not cached or its product is missing.
     */
    @Deprecated
    public GwWrapperBean getGwWrapper(String devId) {
        DeviceWrappBean deviceWrappBean = TuyaDevListCacheManager.getInstance().getDeviceWrap(devId);
        if (deviceWrappBean != null) {
            String productId = deviceWrappBean.getDevice().getProductId();
            ProductBean productBean = ProductCacheManager.getInstance().getProduct(productId);
            if (productBean != null) {
                return RespMapper.devRespToGwWrap(deviceWrappBean, productBean);
            }
        }
        return null;
    }

    @Deprecated
    public DevWrapperBean getDevWrapper(String devId) {
        GwWrapperBean gwWrapperBean = getGwWrapper(devId);
        if (gwWrapperBean != null) {
            Map<String, DevWrapperBean> devWrapperBeanMap = gwWrapperBean.getDevMap();
            // Looks up the same devId inside the wrapper's device map, so the result is null if
            // that map has no such key.
            return devWrapperBeanMap.get(devId);
        }
        return null;
    }


    /**
     * True only when the gateway bean has a non-empty gwId that matches a cached device id.
     */
    public boolean isGatewayCached(HgwBean hgwBean) {
        return TuyaDevListCacheManager.getInstance().hasGateway(hgwBean);
    }

    /**
     * Includes only devices whose product is cached. Each id is looked up again, so a device
     * removed between the two lookups is skipped.
     */
    @Deprecated
    public ArrayList<GwWrapperBean> getGwWrapperList() {
        ArrayList<GwWrapperBean> gwBeanResult = new ArrayList<>();

        List<DeviceBean> deviceBeanList = TuyaDevListCacheManager.getInstance().getDeviceBeanList();

        for (DeviceBean deviceBean : deviceBeanList) {
            GwWrapperBean gwWrapperBean = getGwWrapper(deviceBean.getDevId());
            if (gwWrapperBean != null) {
                gwBeanResult.add(gwWrapperBean);
            }
        }
        return gwBeanResult;
    }
}
