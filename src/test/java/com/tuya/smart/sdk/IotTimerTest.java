/*
 * Runs the timer calls against a paired plug and then against a group that holds it, and checks
 * that a timer call for an unknown device never answers. The first test adds a timer task, closes
 * the task and the timer, and reads the state back. It then updates the timer's time, removes it,
 * and adds a timer for a new group whose id is passed where a device id goes. The second test
 * passes an id the SDK does not know and expects no callback within one idle step.
 */
package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.common.GroupManagerImpl;
import com.tuya.smart.sdk.api.ICreateGroupCallback;
import com.tuya.smart.sdk.api.IGetAllTimerWithDevIdCallback;
import com.tuya.smart.sdk.api.IGetDeviceTimerStatusCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.bean.TimerTaskStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.iot.IotStandIns;

/** Device and group timers: add, status, list, switch, update, remove. */
@RunWith(RobolectricTestRunner.class)
public class IotTimerTest extends IotCallbackTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aTimerOfThePlugIsAddedSwitchedUpdatedAndRemoved() throws Exception {
        String devId = loginWithPlug("u1").getDevId();
        // A new manager for this test, released with onDestroy when it ends.
        TuyaTimerManager timers = new TuyaTimerManager();
        // Arguments: task "plug", the plug's id, timer id "t1", dps {"1": true} and time "07:30";
        // a new task starts open.
        ok(IResultStatusCallback.class, cb -> timers.addTimerWithTask("plug", devId, "t1", Collections.singletonMap("1", true), "07:30", cb));

        TimerTaskStatus status = ((List<TimerTaskStatus>) ok(IGetDeviceTimerStatusCallback.class, cb -> timers.getTimerTaskStatusWithDeviceId(devId, cb))).get(0);
        assertEquals("plug", status.getTimerName());
        assertTrue(status.getIsOpen());
        // The task is closed first and then its timer t1, and the read below must show both as
        // closed.
        ok(IResultStatusCallback.class, cb -> timers.operateTimerInTask("plug", devId, false, cb));
        ok(IResultStatusCallback.class, cb -> timers.operateTimer("plug", devId, "t1", false, cb));
        TimerTask task = (TimerTask) ok(IGetTimerWithTaskCallback.class, cb -> timers.getTimerWithTask("plug", devId, cb));
        assertFalse(task.getTimerTaskStatus().getIsOpen());
        Timer timer = task.getTimerList().get(0);
        // A closed timer reports status 0, and its value is the dps as JSON text, giving "07:30 t1
        // 0 {"1":true}".
        assertEquals("07:30 t1 0 {\"1\":true}", timer.getTime() + " " + timer.getTimerId() + " " + timer.getStatus() + " " + timer.getValue());

        // The first argument is null; the JSON array sets the new time "08:00" and dps {"1":
        // false} for timer t1 of task "plug".
        ok(IResultStatusCallback.class, cb -> timers.updateTimerStatus(null, devId, "t1", "plug", "[{\"time\":\"08:00\",\"dps\":{\"1\":false}}]", cb));
        List<TimerTask> all = (List<TimerTask>) ok(IGetAllTimerWithDevIdCallback.class, cb -> timers.getAllTimerWithDeviceId(devId, cb));
        assertEquals("08:00", all.get(0).getTimerList().get(0).getTime());
        ok(IResultStatusCallback.class, cb -> timers.removeTimer("plug", devId, "t1", cb));
        // Removing the only timer leaves no task at all for the plug, not an empty task.
        assertEquals(0, ((List<TimerTask>) ok(IGetAllTimerWithDevIdCallback.class, cb -> timers.getAllTimerWithDeviceId(devId, cb))).size());

        // The group id is turned into a String so the timer methods can take it as a device id.
        String groupId = String.valueOf(ok(ICreateGroupCallback.class, cb -> GroupManagerImpl.getInstance()
                .createNewGroup(IotStandIns.PLUG_PRODUCT, "All", Collections.singletonList(devId), cb)));
        ok(IResultStatusCallback.class, cb -> timers.addTimerWithTask("night", groupId, "g1", Collections.singletonMap("1", false), "23:00", cb));
        all = (List<TimerTask>) ok(IGetAllTimerWithDevIdCallback.class, cb -> timers.getAllTimerWithDeviceId(groupId, cb));
        // The group's task lists its own name, "night", independent of the plug's removed task.
        assertEquals("night", all.get(0).getTimerTaskStatus().getTimerName());
        timers.onDestroy();
    }

    @Test
    public void aTimerCallForADeviceTheSdkDoesNotKnowIsDropped() throws Exception {
        login("u1");
        Rec answers = new Rec();
        new TuyaTimerManager().getAllTimerWithDeviceId("plug-not-here", answers.as(IGetAllTimerWithDevIdCallback.class));
        // One idle step runs the main-looper tasks due within 20 ms; the recorder must still be
        // empty, so the call is dropped without an error callback.
        idle();
        assertTrue(answers.isEmpty());
    }
}
