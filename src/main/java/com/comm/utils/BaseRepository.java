package com.comm.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.disposables.Disposable;

/**
 * A repository working for one lifecycle owner: requests passed through bindLifecycle() are
 * cancelled when the owner is destroyed.
 */
public class BaseRepository extends LifecycleHelper {

    public BaseRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /** Use as observable.as(bindLifecycle()): the subscription ends with the owner. */
    public <T> ObservableConverter<T, Observable<T>> bindLifecycle() {
        return upstream -> upstream.doOnSubscribe(this::disposeOnDestroy);
    }

    private void disposeOnDestroy(Disposable disposable) {
        LifecycleOwner owner = getLifecycleOwner();
        if (owner == null) {
            return;
        }
        Runnable observe = () -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
                return;
            }
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner o) {
                    disposable.dispose();
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(observe);
        }
    }
}
