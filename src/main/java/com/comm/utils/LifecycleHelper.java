package com.comm.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the lifecycle owner a helper works for, so its work can end with the owner.
 */
public class LifecycleHelper {
    private final LifecycleOwner lifecycleOwner;

    public LifecycleHelper(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Whether the owner is gone (destroyed, or never given). */
    public boolean isDestroyed() {
        return lifecycleOwner == null
                || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
