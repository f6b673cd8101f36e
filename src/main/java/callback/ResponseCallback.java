package callback;

import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber of one request: each item goes to onSuccess, an error to onFailure (a server's
 * error first to onErrorMsg). The
 * subscription can be cancelled through dispose().
 */
public abstract class ResponseCallback<T> implements Observer<T> {

    private Disposable disposable;

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * An error the server answered (its code and message); called before onFailure. The default
     * does nothing.
     */
    public void onErrorMsg(int errorCode, String errorType, String errorMessage) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ExceptionHandle.ServerException) {
            ExceptionHandle.ServerException se = (ExceptionHandle.ServerException) e;
            onErrorMsg(se.getCode(), se.getCodeStr(), se.getMessage());
        } else if (e instanceof ExceptionHandle.ResponeThrowable) {
            ExceptionHandle.ResponeThrowable re = (ExceptionHandle.ResponeThrowable) e;
            onErrorMsg(re.getCode(), re.getCodeStr(), re.getMessage());
        }
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
