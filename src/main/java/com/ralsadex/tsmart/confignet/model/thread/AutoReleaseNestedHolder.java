package com.ralsadex.tsmart.confignet.model.thread;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the runnables deposited with it alive for as long as it lives; once it is gone (or
 * released), those runnables are only weakly held and no longer run.
 */
public class AutoReleaseNestedHolder {
    private final List<Runnable> deposited = new ArrayList<>();

    public synchronized void deposit(Runnable runnable) {
        deposited.add(runnable);
    }

    public synchronized void release() {
        deposited.clear();
    }
}
