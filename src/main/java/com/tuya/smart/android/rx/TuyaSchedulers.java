/*
 * Adapts the shared TuyaExecutor service into an RxJava Scheduler; each call wraps that same
 * executor in a new Scheduler.
 */
package com.tuya.smart.android.rx;

import com.tuya.smart.android.base.executor.TuyaExecutor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class TuyaSchedulers {

    public static Scheduler fromTuyaExecutor() {
        return Schedulers.from(TuyaExecutor.getInstance().getTuyaExecutorService());
    }

}
