/*
 * Tag-based event bus built on RxJava subjects. Each register call creates a new subject for a tag
 * and returns it as the listener's Observable. post sends the content to every subject under that
 * tag, and unregister drops one subject and removes the tag once none remain. The map is changed
 * only inside synchronized methods.
 */
package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * des:用RxJava实现的EventBus，事件按名称(tag)分发给注册了该名称的所有订阅者
 */
public class RxBus {
    private static RxBus instance;

    /**
     * Maps each tag to one subject per register call.
     */
    private final ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /** 注册事件源 */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        // A PublishSubject delivers only to subscribers present when content is emitted and does
        // not replay; the SerializedSubject wrapper makes onNext calls from several threads safe.
        Subject<T, T> subject = new SerializedSubject<>(PublishSubject.<T>create());
        subjectList.add(subject);
        return subject;
    }

    /** 取消监听 */
    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            // Removal needs the exact object returned by register; an Observable derived from it
            // through operators will not match.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    /** 按名称触发事件 */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjectList;
        // The list is copied under the lock and emitted outside it, so listeners can register or
        // unregister during delivery; two registrations for the same tag both receive the content.
        synchronized (this) {
            List<Subject> current = subjectMapper.get(tag);
            subjectList = current == null ? null : new ArrayList<>(current);
        }
        if (subjectList != null) {
            for (Subject subject : subjectList) {
                subject.onNext(content);
            }
        }
    }
}
