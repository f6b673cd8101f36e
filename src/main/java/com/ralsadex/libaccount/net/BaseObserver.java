package com.ralsadex.libaccount.net;

/**
 * Gives CallbackObserver no target; delivery there depends on the target.
 */
abstract class BaseObserver extends CallbackObserver {
    protected BaseObserver() {
        super(null);
    }
}
