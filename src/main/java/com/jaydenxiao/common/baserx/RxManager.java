/*
 * Per-page helper over the shared RxBus. on registers for an event name, remembers the returned
 * subject with its name, and subscribes on the main thread. clear unsubscribes everything and
 * unregisters those subjects.
 */
package com.jaydenxiao.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * des:管理一个页面的RxBus事件订阅，页面销毁时clear()统一取消
 */
public class RxManager {
    public RxBus mRxBus = RxBus.getInstance();
    private final Map<Observable<?>, String> mObservables = new HashMap<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /** 监听事件，回调在主线程 */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        // register returns a new subject each time, so keys never collide even when the same name
        // is registered twice.
        mObservables.put(observable, eventName);
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Listener errors reach this handler and are only printed.
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        // Once unsubscribed, a CompositeSubscription also unsubscribes anything added later, so
        // this instance is spent after clear; the base page classes create a new one.
        mCompositeSubscription.unsubscribe();
        for (Map.Entry<Observable<?>, String> entry : mObservables.entrySet()) {
            mRxBus.unregister(entry.getValue(), entry.getKey());
        }
        mObservables.clear();
    }

    public void post(Object tag, Object content) {
        // Goes through the shared bus, so it reaches the listeners of every page, this one
        // included.
        mRxBus.post(tag, content);
    }
}
