/*
 * Keeps a list of disposables per owner in one static map; bind appends to the owner's list under
 * the class lock, and release takes the whole list out and disposes each entry.
 */
package request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;

/**
 * Requests that belong to a page: bound with bind(owner, request), all cancelled by
 * release(owner) when the page goes.
 */
public final class RequestLifecycle {
    /**
     * Weak keys let an owner that nothing else references drop out of the map together with its
     * list.
     */
    private static final Map<Object, List<Disposable>> REQUESTS = new WeakHashMap<>();

    private RequestLifecycle() {
    }

    public static synchronized void bind(Object owner, Disposable request) {
        List<Disposable> list = REQUESTS.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            REQUESTS.put(owner, list);
        }
        list.add(request);
    }

    public static void release(Object owner) {
        List<Disposable> list;
        synchronized (RequestLifecycle.class) {
            // Only the removal is locked, so a second release for the same owner gets null and
            // disposes nothing twice.
            list = REQUESTS.remove(owner);
        }
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }
}
