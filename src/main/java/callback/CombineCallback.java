package callback;

/**
 * Result of one request: onSuccess with its data, or onFail with a code and a message.
 */
public interface CombineCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);
}
