/*
 * Converts timer response beans into SDK timer types. The list methods map each item through the
 * single-item methods. timerTask flattens a task's groups into one timer list and tags each timer
 * with its group's id. Null or empty inputs give empty results instead of failing, except in
 * timer, which reads its bean directly.
 */
package com.tuya.smart.android.timer.response;

import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.bean.TimerTaskStatus;

import java.util.ArrayList;

public class ResposeMapper {

    /**
     * A null bean yields a TimerTaskStatus with no fields set rather than null, so callers always
     * get an object.
     */
    public static TimerTaskStatus timerTaskStatus(CategoryStatusBean categoryStatusBean) {
        TimerTaskStatus timerTaskStatus = new TimerTaskStatus();
        if (categoryStatusBean != null) {
            timerTaskStatus.setTimerName(categoryStatusBean.getCategory());
            timerTaskStatus.setIsOpen(categoryStatusBean.isOpen());
        }
        return timerTaskStatus;
    }

    public static ArrayList<TimerTaskStatus> timerTaskList(ArrayList<CategoryStatusBean> taskStatusBeen) {
        ArrayList<TimerTaskStatus> timerTaskStatuses = new ArrayList<>();
        if (taskStatusBeen != null) {
            for (CategoryStatusBean categoryStatusBean : taskStatusBeen) {
                timerTaskStatuses.add(timerTaskStatus(categoryStatusBean));
            }
        }
        return timerTaskStatuses;
    }

    public static ArrayList<TimerTask> timerTaskArrayList(ArrayList<DpTimerListBean> arrayList) {
        ArrayList<TimerTask> result = new ArrayList<>();
        if (arrayList != null && !arrayList.isEmpty()) {
            for (DpTimerListBean dpTimerListBean : arrayList) {
                result.add(timerTask(dpTimerListBean));
            }
        }
        return result;
    }

    public static Timer timer(DpTimerBean dpTimerBean) {
        Timer timer = new Timer();
        timer.setTime(dpTimerBean.getTime());
        timer.setDate(dpTimerBean.getDate());
        timer.setStatus(dpTimerBean.getStatus());
        timer.setLoops(dpTimerBean.getLoops());
        timer.setDpId(dpTimerBean.getDpId());
        // The data-point map is stored as its JSON text, so dps must be non-null here.
        timer.setValue(dpTimerBean.getDps().toJSONString());
        return timer;
    }

    public static TimerTask timerTask(DpTimerListBean dpTimerListBean) {
        TimerTask result = new TimerTask();
        if (dpTimerListBean != null) {
            result.setTimerTaskStatus(timerTaskStatus(dpTimerListBean.getCategory()));
            ArrayList<GroupTimerBean> timerBeen = dpTimerListBean.getGroups();
            // For example, group g1 with two timers and group g2 with one give a list of three
            // timers with ids g1, g1, g2. When there are no groups, setTimerList is not called.
            if (timerBeen != null && !timerBeen.isEmpty()) {
                ArrayList<Timer> timerList = new ArrayList<>();
                for (GroupTimerBean groupEntity : timerBeen) {
                    ArrayList<DpTimerBean> DpTimerBeanArrayList = groupEntity.getTimers();
                    if (DpTimerBeanArrayList != null && !DpTimerBeanArrayList.isEmpty()) {
                        for (DpTimerBean dpTimerBean : DpTimerBeanArrayList) {
                            Timer timer = timer(dpTimerBean);
                            timer.setTimerId(groupEntity.getId());
                            timerList.add(timer);
                        }
                    }
                }
                result.setTimerList(timerList);
            }
        }
        return result;
    }
}
