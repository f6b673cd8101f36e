/*
 * Gives typed access to the two views of the activity_local_hy_bird layout, a WebView and a
 * loading ProgressBar. A caller gets an instance in one of two ways: an inflate overload inflates
 * that layout, or bind wraps a view that is already inflated. Every overload ends in the
 * data-binding library's inflateInternal or bind with the same layout id, and the subclass it
 * builds fills the two view fields.
 */
package com.ralsadex.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;

public abstract class LocalHyBirdBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final WebView webview;

    protected LocalHyBirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar pbLoading, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.webview = webview;
    }

    @NonNull
    public static LocalHyBirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LocalHyBirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocalHyBirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null parent with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view to it.
        return ViewDataBinding.<LocalHyBirdBinding>inflateInternal(inflater, R.layout.activity_local_hy_bird, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LocalHyBirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LocalHyBirdBinding>inflateInternal(inflater, R.layout.activity_local_hy_bird, null, false, component);
    }

    public static LocalHyBirdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocalHyBirdBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of activity_local_hy_bird for this cast to succeed.
        return (LocalHyBirdBinding)bind(component, view, R.layout.activity_local_hy_bird);
    }
}
