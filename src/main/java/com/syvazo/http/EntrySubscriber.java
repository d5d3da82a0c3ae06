/*
 * RxJava subscriber base that routes each BaseHttpEntry to onSuccess or onFailure: Status 1 is
 * success, and any other status or a null item is failure. An error becomes onFailure with status
 * 0, the throwable's message and a null entry.
 */
package com.syvazo.http;

import com.syvazo.model.BaseHttpEntry;

import rx.Subscriber;

public abstract class EntrySubscriber<T extends BaseHttpEntry> extends Subscriber<T> {



    @Override
    public void onCompleted() {
    }


    @Override
    public void onError(Throwable e) {
        // A null throwable produces no callback at all.
        if(e != null){
            onFailure(0,e.getMessage(),null);
        }
    }

    @Override
    public void onNext(T t) {
        if (t!=null && t.getStatus()==1){
            onSuccess(t.getStatus(),t);
        }else {
            if (t == null){
                onFailure(0,"onFailure: t==null",t);
            }else {
                onFailure(t.getStatus(),t.getErrorMessage(),t);
            }
        }
    }

    public abstract void onSuccess(int status,T entry);

    public abstract void onFailure(int status, String errorMsg, T entry);
}
