// Stand-in for LoadSir (com.kingja.loadsir, not served by Maven Central): a set of page-state
// callbacks that can be registered on a view or an activity.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Callback> callbacks;

    private LoadSir(List<Callback> callbacks) {
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(callbacks));
    }

    /** The set committed with {@link Builder#commit()}; empty until then. */
    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(new ArrayList<>());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target (a View, or an Activity's content view) so the callbacks' views can be
     * shown in its place. The target stays shown until a callback is chosen.
     */
    public LoadService register(Object target) {
        return new LoadService(callbacks, target);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes this set the default one. */
        public void commit() {
            defaultLoadSir = new LoadSir(callbacks);
        }

        public LoadSir build() {
            return new LoadSir(callbacks);
        }
    }
}
