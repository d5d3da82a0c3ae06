/*
 * Singleton front for scene features: each method forwards its arguments and the caller's callback
 * unchanged to one SceneBusiness, so results and errors reach the caller from there. Only
 * createScene does work first, assembling a SceneBean from its parts.
 */
package com.tuya.smart.common;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSceneManager;
import com.tuya.smart.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.scene.SceneCondition;
import com.tuya.smart.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.sdk.bean.scene.dev.SceneDevBean;
import com.tuya.smart.sdk.bean.scene.dev.TaskListBean;

import java.util.List;

public class SceneManagerImpl implements ITuyaSceneManager {

    private static volatile SceneManagerImpl instance;

    /**
     * Created along with the singleton, so all calls share this one SceneBusiness.
     */
    private SceneBusiness sceneBusiness = new SceneBusiness();

    /**
     * The method itself is synchronized, so each call takes the class lock; the inner checks then
     * build the instance once.
     */
    public static synchronized SceneManagerImpl getInstance() {
        if (instance == null) {
            synchronized (SceneManagerImpl.class) {
                if (instance == null) {
                    instance = new SceneManagerImpl();
                }
            }
        }
        return instance;
    }

    private SceneManagerImpl() {
    }

    @Override
    public void getTaskList(String gid, ITuyaDataCallback<List<TaskListBean>> callback) {
        sceneBusiness.getTaskList(gid, callback);
    }

    @Override
    public void getSceneList(ITuyaDataCallback<List<SceneBean>> callback) {
        // Always passes false as the second argument; callers cannot set it.
        sceneBusiness.getSceneList(callback, false);
    }

    @Override
    public void createScene(String name, SceneCondition condition, List<SceneTask> tasks, ITuyaDataCallback<SceneBean> callback) {
        // SceneBean.createSceneBean builds the bean locally from name, condition and tasks, and
        // only that bean is sent.
        SceneBean bean = SceneBean.createSceneBean(name, condition, tasks);
        sceneBusiness.createScene(bean, callback);
    }

    @Override
    public void getConditionDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        sceneBusiness.getConditionDevList(callback);
    }

    @Override
    public void getTaskDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        sceneBusiness.getTaskDevList(callback);
    }

    @Override
    public void getDevOperationList(String devId, ITuyaDataCallback<List<TaskListBean>> callback) {
        // devId selects which device's operations are listed.
        sceneBusiness.getDevOperationList(devId, callback);
    }

    @Override
    public void getConditionList(ITuyaDataCallback<List<ConditionListBean>> callback) {
        sceneBusiness.getConditionList(callback);
    }

    @Override
    public void getCityByLatLng(String lat, String lon, ITuyaDataCallback<PlaceFacadeBean> callback) {
        // Coordinates are passed on as strings, unparsed and unchecked.
        sceneBusiness.getCityByLatLng(lat, lon, callback);
    }

    @Override
    public void getCityByCityIndex(long geonameId, ITuyaDataCallback<PlaceFacadeBean> callback) {
        // geonameId is passed on as a long without any check.
        sceneBusiness.getCityByCityIndex(geonameId, callback);
    }

    @Override
    public void getCityListByCountryCode(String countryCode, ITuyaDataCallback<List<PlaceFacadeBean>> callback) {
        sceneBusiness.getCityListByCountryCode(countryCode, callback);
    }
}
