/*
 * Pairs a Lifecycle, wrapped in a LifecycleEventsObservable, with a mapping from one lifecycle
 * event to another, and returns both through the overridden b and c. Instances come only from the
 * static factories. f and h use a b_3 mapping fixed to one event, with h first taking the
 * lifecycle from its owner, while g accepts any mapping.
 */
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import bb.a_2;
import bb.d_2;
import bb.h_2;

import sb.l_2;

public final class b_2 implements d_2 {

    private static final a_2 c = event -> i((Lifecycle.Event) event);

    /**
     * Returns the event given at construction, whatever event it receives. apply casts its
     * argument, so a value that is not an event throws ClassCastException.
     */
    private static class b_3 implements a_2 {

        private final Lifecycle.Event a;

        b_3(Lifecycle.Event event) {
            a = event;
        }

        public Lifecycle.Event a(Lifecycle.Event event) {
            return a;
        }

        @Override
        public Object apply(Object event) {
            return a((Lifecycle.Event) event);
        }
    }

    private final LifecycleEventsObservable b;
    private final a_2 a_5;

    private b_2(
            Lifecycle lifecycle,
            a_2 correspondingEvents) {
        b = new LifecycleEventsObservable(lifecycle);
        this.a_5 = correspondingEvents;
    }

    public static b_2 f(Lifecycle lifecycle, Lifecycle.Event event) {
        return g(lifecycle, new b_3(event));
    }

    public static b_2 g(Lifecycle lifecycle, a_2 correspondingEvents) {
        return new b_2(lifecycle, correspondingEvents);
    }

    public static b_2 h(
            LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        return f(lifecycleOwner.getLifecycle(), event);
    }

    /**
     * Maps each starting event to its closing one; for example, ON_RESUME gives ON_PAUSE and
     * ON_START gives ON_STOP. ON_STOP, ON_DESTROY and ON_ANY have no mapping and throw.
     */
    private static Lifecycle.Event i(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            // Cannot derive
            default:
                throw new bb.b_2("Lifecycle has ended! Last event was " + event);
        }
    }

    @Override
    public l_2 b() {
        return b;
    }

    @Override
    public a_2 c() {
        return a_5;
    }

    @Override
    public sb.d_2 d() {
        return h_2.e(this);
    }

    @Override
    public Lifecycle.Event a() {
        b.e();
        return b.f();
    }

}
