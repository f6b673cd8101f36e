/*
 * Delivers Rx results to callbacks only while a target object is still reachable. The target is
 * held through a WeakReference, and onNext and onError(Throwable) are silently dropped once it has
 * been collected or if it was null. create adapts two RxJava Consumers into such an observer.
 */
package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.bean.TclError;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

public abstract class CallbackObserver<T> extends ErrorObserver<T> {
    private WeakReference targetRef;

    private Object getTarget() {
       return targetRef == null ? null : targetRef.get();
    }

    /**
     * If a consumer throws, the exception is rerouted to onError(Throwable), so it reaches the
     * error path only while the target is alive; onComplete does nothing.
     */
    public static CallbackObserver create(Object target, Consumer onSuccessAcceptor, Consumer onErrorAcceptor) {
        return new CallbackObserver(target) {
            @Override
            protected void onSuccess(Object response) {
                try {
                    onSuccessAcceptor.accept(response);
                } catch (Exception e) {
                    this.onError((Throwable) e);
                }

            }

            @Override
            public void onError(TclError tclError) {
                try {
                    onErrorAcceptor.accept(tclError);
                } catch (Exception e) {
                    this.onError((Throwable) e);
                }

            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.getTarget() != null) {
            super.onError(throwable);
        }

    }

    @Override
    public void onNext(Object response) {
        if (this.getTarget() != null) {
            this.onSuccess(response);
        }

    }

    @Override
    public void onStart() {
        this.getTarget();
    }

    CallbackObserver(Object target) {
        this.targetRef = new WeakReference(target);
    }

    protected abstract void onSuccess(Object response);
}
