package request;

/**
 * The answer of one request: its data, or the failure's code and message.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);
}
