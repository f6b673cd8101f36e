// Stand-in for BlurView (eightbitlab.com.blurview.BlurView, not served): a FrameLayout that draws
// the overlay colour set through its facade over its background; it does not blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private b_2 controller = new d_2();

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts blurring what lies behind this view inside rootView; returns the settings facade.
     */
    public mb.b_2 b(ViewGroup rootView) {
        // Unlike the library, which captures and blurs what lies behind this view inside rootView,
        // this ignores rootView, and the new controller only paints the overlay colour.
        controller.destroy();
        OverlayController overlay = new OverlayController(this);
        controller = overlay;
        return overlay;
    }

    @Override
    public void draw(Canvas canvas) {
        if (controller.draw(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.destroy();
    }

    /** Draws the overlay colour while enabled. */
    private static final class OverlayController implements b_2 {
        private final BlurView view;
        private boolean enabled = true;
        private int overlayColor;

        OverlayController(BlurView view) {
            this.view = view;
        }

        @Override
        public mb.b_2 a(boolean enabled) {
            this.enabled = enabled;
            view.invalidate();
            return this;
        }

        @Override
        public mb.b_2 b(mb.a_2 algorithm) {
            return this;
        }

        @Override
        public mb.b_2 c(int overlayColor) {
            this.overlayColor = overlayColor;
            view.invalidate();
            return this;
        }

        @Override
        public mb.b_2 d(Drawable frameClearDrawable) {
            return this;
        }

        @Override
        public mb.b_2 e(boolean autoUpdate) {
            return this;
        }

        /**
         * This setter, like b, d and e, ignores its argument here, whereas the library applies
         * each of these settings to the blur.
         */
        @Override
        public mb.b_2 g(float radius) {
            return this;
        }

        @Override
        public void destroy() {
            enabled = false;
        }

        @Override
        public boolean draw(Canvas canvas) {
            if (enabled && overlayColor != 0) {
                canvas.drawColor(overlayColor);
            }
            return true;
        }

        @Override
        public void f() {
        }
    }
}
