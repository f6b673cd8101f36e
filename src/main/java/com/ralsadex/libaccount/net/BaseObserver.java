package com.ralsadex.libaccount.net;

/**
 * Gives CallbackObserver its own class as the target, which is never collected, so results and
 * errors are always delivered.
 */
abstract class BaseObserver extends CallbackObserver {
    protected BaseObserver() {
        super(BaseObserver.class);
    }
}
