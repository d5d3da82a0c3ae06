/*
 * Raw-typed Observable subclass whose protected constructor hands the subscribe function to
 * RxJava.
 */
package com.tuya.smart.android.rx;

import rx.Observable;

public class TuyaObservable<T> extends Observable {

    protected TuyaObservable(OnSubscribe onSubscribe) {
        super(onSubscribe);
    }
}
