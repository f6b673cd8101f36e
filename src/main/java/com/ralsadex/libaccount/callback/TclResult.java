/*
 * Callback contracts for the account library's asynchronous requests, each ending in a success
 * value or a TclError. Call is a common base, OnError fixes the error method, and each specific
 * interface adds a success method with a concrete payload; DispatchResult maps every server
 * response onto one of these.
 */
package com.ralsadex.libaccount.callback;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclUserCancelInfo;

/***
 * 接口回调
 */
public interface TclResult {

    interface Call {}

    interface OnError<E> extends Call {
        void onError(E error);
    }

    interface TclApiCallback<T, E> extends OnError<E> {
        @Override
        void onError(E error);

        void onSucceed(T t);
    }

    interface LoginCallback extends OnError<TclError>  {
        @Override
        void onError(TclError error);

        void onSucceed(TclAccessInfo accountInfo);
    }

    /**
     * Adds a cancel path for login flows the user can back out of, on top of LoginCallback's
     * success and error methods.
     */
    interface LoginSuperCallback extends LoginCallback {
        void onCancel();
    }

    /**
     * Not an OnError: DispatchResult reports a failed agreement request through pact(null)
     * instead.
     */
    interface AgreementCallback {
        void pact(Agreement.Pact pact);
    }

    interface UnBindThirdCallback extends OnError<TclError> {
        @Override
        void onError(TclError error);

        void onSucceed();
    }

    interface SmsCodeCallback extends OnError<TclError> {
        @Override
        void onError(TclError error);

        void onSucceed(SmsCodeBean smsCodeBean);
    }

    interface CancellationCallback extends OnError<TclError> {
        @Override
        void onError(TclError error);

        void onSucceed(TclUserCancelInfo userCancelInfo);
    }

    /**
     * An abstract class rather than an interface so onPublicKey can have an empty default; only
     * onError must be implemented.
     */
    abstract class PublicKeyCallback implements OnError<TclError> {
        public abstract void onError(TclError error);

        public void onPublicKey(String key) {};
    }
}
