/*
 * Ties each RxJava subscription made through bindLifecycle() to the owner's lifecycle. On
 * subscribe, an observer is added on the main thread that disposes the subscription on destroy.
 * When the stream ends first, that observer is removed again. observerRemovals, keyed by
 * disposable, links the two paths.
 */
package com.comm.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.disposables.Disposable;

/**
 * A repository working for one lifecycle owner: requests passed through bindLifecycle() are
 * cancelled when the owner is destroyed.
 */
public class BaseRepository extends LifecycleHelper {

    private final Map<Disposable, Runnable> observerRemovals = new HashMap<>();

    public BaseRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /** Use as observable.as(bindLifecycle()): the subscription ends with the owner. */
    public <T> ObservableConverter<T, Observable<T>> bindLifecycle() {
        // defer gives each subscriber its own one-slot array, so separate subscriptions of one
        // converted Observable never share a captured disposable.
        return upstream -> Observable.defer(() -> {
            Disposable[] subscription = new Disposable[1];
            return upstream.doOnSubscribe(d -> disposeOnDestroy(subscription[0] = d))
                    .doFinally(() -> releaseOnFinish(subscription[0]));
        });
    }

    private void releaseOnFinish(Disposable disposable) {
        // Posted to the main thread, so this removal is queued behind any put that
        // disposeOnDestroy posted from a worker thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            Runnable removal = observerRemovals.remove(disposable);
            if (removal != null) {
                removal.run();
            }
        });
    }

    private void disposeOnDestroy(Disposable disposable) {
        LifecycleOwner owner = getLifecycleOwner();
        if (owner == null) {
            return;
        }
        Runnable observe = () -> {
            // An owner already destroyed gets no observer, because an observer added now would
            // receive no destroy event, so the subscription is disposed at once.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
                return;
            }
            DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner o) {
                    // The entry is dropped first, so the releaseOnFinish that this dispose
                    // triggers through doFinally finds nothing left to remove.
                    observerRemovals.remove(disposable);
                    disposable.dispose();
                }
            };
            observerRemovals.put(disposable, () -> owner.getLifecycle().removeObserver(observer));
            owner.getLifecycle().addObserver(observer);
        };
        // Lifecycle observers are added on the main thread, so a subscription made on a worker
        // thread posts this step there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(observe);
        }
    }
}
