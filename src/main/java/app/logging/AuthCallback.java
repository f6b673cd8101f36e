package app.logging;

/**
 * The outcome of the cast SDK's authorisation: whether a key is held.
 */
public interface AuthCallback {
    void onResult(boolean success);
}
