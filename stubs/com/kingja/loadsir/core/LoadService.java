// Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served by Maven Central): puts a
// LoadLayout where the target was and swaps the target and the callbacks' views inside it.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final LoadLayout loadLayout;
    private final View content;
    /** One fresh callback per class for this service, so no state view is shared between targets. */
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Map<Class<? extends Callback>, View> shownViews = new LinkedHashMap<>();

    LoadService(List<Callback> prototypes, Object target) {
        View view;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            view = contentParent.getChildAt(0);
        } else if (target instanceof View) {
            view = (View) target;
        } else {
            throw new IllegalArgumentException("The target must be a View or an Activity");
        }
        content = view;
        Context context = view.getContext();
        loadLayout = new LoadLayout(context);
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(view);
            parent.removeView(view);
        }
        loadLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        for (Callback prototype : prototypes) {
            try {
                // Each callback is rebuilt here with its no-argument constructor, so fields set on
                // the registered object are not carried over; the published LoadSir instead copies
                // the registered callback by serializing it, which keeps those fields.
                callbacks.put(prototype.getClass(), prototype.getClass().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("A callback needs a public no-argument constructor: "
                        + prototype.getClass().getName(), e);
            }
        }
    }

    /** The layout that now stands where the target was. */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /** Shows the view of the given callback, which must be one of those this service was built with. */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        final Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("No callback registered: " + callbackClass.getName());
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                View stateView = shownViews.get(callbackClass);
                if (stateView == null) {
                    stateView = callback.getRootView(loadLayout.getContext(), loadLayout);
                    loadLayout.addView(stateView);
                    shownViews.put(callbackClass, stateView);
                }
                for (View view : shownViews.values()) {
                    view.setVisibility(view == stateView ? View.VISIBLE : View.GONE);
                }
                content.setVisibility(View.GONE);
            }
        });
    }

    /** Shows the target again. */
    public void showSuccess() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (View view : shownViews.values()) {
                    view.setVisibility(View.GONE);
                }
                content.setVisibility(View.VISIBLE);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
