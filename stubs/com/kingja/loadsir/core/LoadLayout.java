// Stand-in for LoadSir's LoadLayout (com.kingja.loadsir, not served by Maven Central): the frame
// that holds a LoadService's target and its state views.
package com.kingja.loadsir.core;

import android.content.Context;
import android.widget.FrameLayout;

public class LoadLayout extends FrameLayout {
    public LoadLayout(Context context) {
        super(context);
    }
}
