package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tuya.smart.common.SceneManagerImpl;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.scene.SceneCondition;
import com.tuya.smart.sdk.bean.scene.SceneTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** T9 scenes: conditions, devices and their actions, cities, add and list. */
@RunWith(RobolectricTestRunner.class)
public class IotSceneTest extends IotJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aSceneIsBuiltFromTheConditionsAndActionsOnOffer() throws Exception {
        String devId = loginWithPlug("u1").getDevId();
        SceneManagerImpl scenes = SceneManagerImpl.getInstance();
        assertEquals(5, ((List<?>) ok(ITuyaDataCallback.class, scenes::getConditionList)).size());
        assertEquals(1, ((List<?>) ok(ITuyaDataCallback.class, scenes::getConditionDevList)).size());
        assertEquals(1, ((List<?>) ok(ITuyaDataCallback.class, scenes::getTaskDevList)).size());
        assertEquals(1, ((List<?>) ok(ITuyaDataCallback.class, cb -> scenes.getDevOperationList(devId, cb))).size());
        assertEquals(2, ((List<?>) ok(ITuyaDataCallback.class, cb -> scenes.getCityListByCountryCode("DE", cb))).size());
        assertNotNull(ok(ITuyaDataCallback.class, cb -> scenes.getCityByLatLng("52.5", "13.4", cb)));

        SceneBean made = (SceneBean) ok(ITuyaDataCallback.class, cb -> scenes.createScene("Evening", new SceneCondition(),
                Collections.singletonList(new SceneTask()), cb));
        List<SceneBean> list = (List<SceneBean>) ok(ITuyaDataCallback.class, scenes::getSceneList);
        assertEquals(made.getId() + " Evening", list.get(0).getId() + " " + list.get(0).getName());
    }
}
