// Stand-in for LoadSir's Callback (com.kingja.loadsir, not served by Maven Central): one page state
// (loading, empty, error...) whose view a LoadService shows in place of its target.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    private View rootView;

    /** Layout of this state. */
    protected abstract int onCreateView();

    /** Called once, right after the state view is inflated. */
    protected void onAttach(Context context, View view) {
    }

    /** The state view, inflated into the container on first use and kept afterwards. */
    public View getRootView(Context context, ViewGroup container) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), container, false);
            onAttach(context, rootView);
        }
        return rootView;
    }
}
