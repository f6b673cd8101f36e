/*
 * Image target that only describes a wanted size, scale type and identity, with no view attached.
 * It accepts every bitmap and drawable, reports no view and is never cleared. Width and height
 * come straight from the given ImageSize. Subclasses can read the protected fields and override
 * any of these answers.
 */
package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import image.ImageScaleType;
import image.ImageSize;

/**
 * <h2>描述</h2> 基本的ImageTarget实现
 */
public class BasicImageTarget implements ImageTarget {

    protected final String key;
    protected final ImageSize size;
    protected final ImageScaleType scaleType;

    /**
     * A null size or scale type is rejected at once, so the getters never have to handle them; the
     * key may be null or empty.
     */
    public BasicImageTarget(String key, ImageSize targetSize, ImageScaleType scaleType) {
        if (targetSize == null) {
            throw new IllegalArgumentException("imageSize must not be null");
        }
        if (scaleType == null) {
            throw new IllegalArgumentException("scaleType must not be null");
        }

        this.key = key;
        this.size = targetSize;
        this.scaleType = scaleType;
    }

    /**
     * @return 是否设置显示到View上的Bitmap, false不设置
     */
    @Override
    public boolean shouldSetBitmap(Bitmap bitmap) {
        return true;
    }

    /***
     * 显示到View之前, 判断是否设置, 通过该值设置是否对显示到View上的Drawable进行处理
     * @return 是否设置显示到View上的Drawable, false不设置
     */
    @Override
    public boolean shouldSetDrawable(Drawable drawable) {
        return true;
    }

    @Override
    public ImageScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public int getId() {
        // An empty or null key falls back to Object's identity hash, so each keyless target gets
        // its own id, while targets with equal keys share one.
        return TextUtils.isEmpty(key) ? super.hashCode() : key.hashCode();
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isCleared() {
        return false;
    }
}
