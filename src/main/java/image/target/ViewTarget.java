package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import image.ImageScaleType;

/**
 * A target backed by a view, held weakly so a pending image never keeps the view alive. Images
 * are set only on the main thread and only while the view still exists.
 */
public abstract class ViewTarget implements ImageTarget {

    protected final WeakReference<View> viewRef;

    public ViewTarget(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        this.viewRef = new WeakReference<>(view);
    }

    protected abstract void setBitmapToView(Bitmap bitmap, View view);

    protected abstract void setDrawableToView(Drawable drawable, View view);

    @Override
    public boolean shouldSetBitmap(Bitmap bitmap) {
        View view = viewRef.get();
        if (view != null && Looper.myLooper() == Looper.getMainLooper()) {
            setBitmapToView(bitmap, view);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldSetDrawable(Drawable drawable) {
        View view = viewRef.get();
        if (view != null && Looper.myLooper() == Looper.getMainLooper()) {
            setDrawableToView(drawable, view);
            return true;
        }
        return false;
    }

    @Override
    public ImageScaleType getScaleType() {
        return ImageScaleType.CROP;
    }

    /**
     * The view's identity while it exists, else this target's own hash.
     */
    @Override
    public int getId() {
        View view = viewRef.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    /**
     * The laid-out width, else a fixed width from the layout params, else 0.
     */
    @Override
    public int getWidth() {
        View view = viewRef.get();
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();
        return view == null ? 0 : size(view.getWidth(), params == null ? 0 : params.width);
    }

    /**
     * The laid-out height, else a fixed height from the layout params, else 0.
     */
    @Override
    public int getHeight() {
        View view = viewRef.get();
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();
        return view == null ? 0 : size(view.getHeight(), params == null ? 0 : params.height);
    }

    private static int size(int laidOut, int fromParams) {
        return Math.max(laidOut > 0 ? laidOut : fromParams, 0);
    }

    @Override
    public View getView() {
        return viewRef.get();
    }

    @Override
    public boolean isCleared() {
        return viewRef.get() == null;
    }
}
