// Stand-in for EasyPopup (com.zyyoona7.popup, not served): a PopupWindow built by a chain of calls
// and shown next to an anchor view, dimming the screen behind it if asked. The one-letter methods
// are the names the decompiled caller uses.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup {
    /** yGravity of R(...): the popup's top at the anchor's bottom. */
    public static final int BELOW = 2;
    /** yGravity of R(...): the popup's bottom at the anchor's top. */
    public static final int ABOVE = 1;
    /** xGravity of R(...): the popup's left edge at the anchor's left edge. */
    public static final int ALIGN_LEFT = 3;
    /** xGravity of R(...): the popup's right edge at the anchor's right edge. */
    public static final int ALIGN_RIGHT = 4;

    private final PopupWindow window = new PopupWindow();
    private View contentView;
    private boolean dimEnabled;
    private int dimColor = 0x80000000;
    private ColorDrawable dim;

    /** A new popup. */
    public static EasyPopup T() {
        return new EasyPopup();
    }

    /** The popup's content and size (px or a ViewGroup.LayoutParams constant). */
    public EasyPopup O(View view, int width, int height) {
        contentView = view;
        window.setContentView(view);
        window.setWidth(width);
        window.setHeight(height);
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup Q(boolean enable) {
        window.setFocusable(enable);
        window.setOutsideTouchable(enable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /** Whether the screen behind the popup is dimmed while it shows. */
    public EasyPopup N(boolean enable) {
        dimEnabled = enable;
        return this;
    }

    /** The colour the screen is dimmed with. */
    public EasyPopup P(int color) {
        dimColor = color;
        return this;
    }

    /** Ends the chain: the popup is ready to show. */
    public EasyPopup p() {
        window.setOnDismissListener(this::clearDim);
        return this;
    }

    /** The content view. */
    public View z() {
        return contentView;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Closes the popup. */
    public void y() {
        window.dismiss();
    }

    /**
     * Shows the popup at the anchor: yGravity ABOVE or BELOW it (else centred on it), xGravity
     * ALIGN_LEFT or ALIGN_RIGHT to its edges (else centred), then moved by x and y px.
     */
    public void R(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int offsetX;
        if (xGravity == ALIGN_LEFT) {
            offsetX = 0;
        } else if (xGravity == ALIGN_RIGHT) {
            offsetX = anchor.getWidth() - w;
        } else {
            offsetX = (anchor.getWidth() - w) / 2;
        }
        int offsetY;
        if (yGravity == BELOW) {
            offsetY = 0;
        } else if (yGravity == ABOVE) {
            offsetY = -(anchor.getHeight() + h);
        } else {
            offsetY = -(anchor.getHeight() + h) / 2;
        }
        applyDim(anchor);
        window.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }

    private void applyDim(View anchor) {
        Activity activity = activityOf(anchor.getContext());
        if (!dimEnabled || activity == null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        dim = new ColorDrawable(dimColor);
        dim.setBounds(0, 0, root.getWidth(), root.getHeight());
        root.getOverlay().add(dim);
        dimRoot = root;
    }

    private ViewGroup dimRoot;

    private void clearDim() {
        if (dimRoot != null && dim != null) {
            ViewGroupOverlay overlay = dimRoot.getOverlay();
            overlay.remove(dim);
        }
        dim = null;
        dimRoot = null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
