/*
 * Checks the scene catalogue the SDK offers for a logged-in plug, then creates a scene from one
 * condition and one plug action and reads it back from the scene list. Each catalogue call is
 * awaited through ok and cast to the list or bean type it should return. The last assertion builds
 * one string from the created and the listed scene, so any field that differs fails the whole
 * comparison.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;

import com.tuya.smart.common.SceneManagerImpl;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.scene.SceneCondition;
import com.tuya.smart.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.sdk.bean.scene.dev.SceneDevBean;
import com.tuya.smart.sdk.bean.scene.dev.TaskListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Scenes: conditions, devices and their actions, cities, add and list. */
@RunWith(RobolectricTestRunner.class)
public class IotSceneTest extends IotCallbackTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aSceneIsBuiltFromTheConditionsAndActionsOnOffer() throws Exception {
        // Logs in as u1 with a paired plug; its device id is the one every device list and action
        // below must report.
        String devId = loginWithPlug("u1").getDevId();
        SceneManagerImpl scenes = SceneManagerImpl.getInstance();
        List<ConditionListBean> kinds = (List<ConditionListBean>) ok(ITuyaDataCallback.class, scenes::getConditionList);
        // Five condition kinds are offered, and the first is "temp", the type the scene condition
        // uses later.
        assertEquals("5 temp", kinds.size() + " " + kinds.get(0).getType());
        assertEquals(devId, ((List<SceneDevBean>) ok(ITuyaDataCallback.class, scenes::getConditionDevList)).get(0).getDevId());
        // The plug must be the first device both as a condition source and as an action target.
        assertEquals(devId, ((List<SceneDevBean>) ok(ITuyaDataCallback.class, scenes::getTaskDevList)).get(0).getDevId());
        List<TaskListBean> ops = (List<TaskListBean>) ok(ITuyaDataCallback.class, cb -> scenes.getDevOperationList(devId, cb));
        // One operation with id 1 and code "switch"; key "1" is the dp the scene action sets.
        assertEquals("1 1 switch", ops.size() + " " + ops.get(0).getId() + " " + ops.get(0).getCode());
        List<PlaceFacadeBean> cities = (List<PlaceFacadeBean>) ok(ITuyaDataCallback.class, cb -> scenes.getCityListByCountryCode("DE", cb));
        // Country code "DE" yields Berlin with city id 3 and then Munich with city id 4, in that
        // order.
        assertEquals("3 Berlin, 4 Munich", cities.get(0).getCityId() + " " + cities.get(0).getCity() + ", " + cities.get(1).getCityId() + " " + cities.get(1).getCity());
        // Latitude 52.5 and longitude 13.4, passed as strings, resolve to Berlin.
        assertEquals("Berlin", ((PlaceFacadeBean) ok(ITuyaDataCallback.class, cb -> scenes.getCityByLatLng("52.5", "13.4", cb))).getCity());

        SceneCondition cold = new SceneCondition();
        cold.setType("temp");
        // The expression is stored as given and read back joined to the type, e.g. "temp" + "<18"
        // becomes "temp<18".
        cold.setExpr("<18");
        SceneTask on = new SceneTask();
        on.setDevId(devId);
        on.setDps(Collections.singletonMap("1", true));
        // createScene hands back the new scene, whose id must equal the id of the first listed
        // scene.
        SceneBean made = (SceneBean) ok(ITuyaDataCallback.class, cb -> scenes.createScene("Evening", cold, Collections.singletonList(on), cb));
        SceneBean listed = ((List<SceneBean>) ok(ITuyaDataCallback.class, scenes::getSceneList)).get(0);
        // For a scene id of, say, 7, the expected string is "7 Evening temp<18 <devId> {1=true}";
        // the dps are printed with Map.toString, not as JSON.
        assertEquals(made.getId() + " Evening temp<18 " + devId + " {1=true}", listed.getId() + " " + listed.getName() + " "
                + listed.getCondition().getType() + listed.getCondition().getExpr() + " " + listed.getActions().get(0).getDevId() + " " + listed.getActions().get(0).getDps());
    }
}
