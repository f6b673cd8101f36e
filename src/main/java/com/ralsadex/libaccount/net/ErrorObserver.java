/*
 * Base observer that turns any Throwable from a stream into a TclError with a string code and
 * passes it to the subclass's onError(TclError). Subclasses supply onNext, onComplete and that
 * TclError handler. onError(String, String) lets a subclass report an error itself, disposing
 * first.
 */
package com.ralsadex.libaccount.net;

import android.util.MalformedJsonException;

import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.utils.LogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLProtocolException;

import exceptions.WrapperException;
import io.reactivex.observers.DisposableObserver;
import retrofit2.adapter.rxjava2.HttpException;

public abstract class ErrorObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable o) {
        LogUtil.e("onError = " + o);
        // Only one level of WrapperException is unwrapped; the cause is then classified below.
        if (o instanceof WrapperException) {
            o = o.getCause();
        }

        if (o instanceof TclError) {
            TclError error = (TclError) o;
            onError(error);
        } else if (o instanceof MalformedJsonException || o instanceof com.google.gson.stream.MalformedJsonException) {
            onError(new TclError("5000", "数据解析异常"));
        } else if (o instanceof ConnectException) {
            onError(new TclError("6000", "网络异常"));
        } else if (o instanceof UnknownHostException) {
            // UnknownHostException shares code "7000" with HTTP errors, while the other connection
            // failures use "6000".
            onError(new TclError("7000", "网络异常"));
        } else if (o instanceof SSLProtocolException) {
            onError(new TclError("6000", "网络异常"));
        } else if (o instanceof SSLException) {
            onError(new TclError("6000", "网络异常"));
        } else if (o instanceof SocketTimeoutException) {
            onError(new TclError("6000", "网络连接超时"));
        } else if (o instanceof HttpException ||
                o instanceof retrofit2.HttpException) {
            onError(new TclError("7000", "服务器异常"));
        } else {
            // Any other Throwable uses code "4000" with its own message, which may be null.
            onError(new TclError("4000", o.getMessage()));
        }
    }

    protected abstract void onError(TclError error);

    public void onError(String code, String msg) {
        // Disposing first stops further upstream events before the error is delivered.
        dispose();
        onError(new TclError(code, msg));
    }

    @Override
    public abstract void onComplete();

    @Override
    public abstract void onNext(T t);
}
