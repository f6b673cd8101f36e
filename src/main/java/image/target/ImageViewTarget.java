/*
 * ImageView target built on ViewTarget and its viewRef reference. It shows bitmaps and drawables
 * through the ImageView setters and starts animation drawables. Its scale type comes from the live
 * view when one is present. When the inherited width or height is not positive, it reads the
 * ImageView's private max width or max height by reflection.
 */
package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import image.ImageScaleType;
import logging.LogUtils;

/**
 * <h2>描述</h2> ImageView类型的target
 */
public class ImageViewTarget extends ViewTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Any reflection failure, such as a missing field, is logged and gives 0. A value of 0 or
     * less, or exactly Integer.MAX_VALUE, also gives 0, so callers see a positive number or 0.
     */
    private static int readImageViewField(Object imageView, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (int) field.get(imageView);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return value;
    }

    @Override
    public ImageScaleType getScaleType() {
        ImageScaleType scaleType;
        // When the reference no longer holds the view, the parent's scale type is used.
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            scaleType = ImageScaleType.fromImageView(imageView);
        } else {
            scaleType = super.getScaleType();
        }
        return scaleType;
    }

    @Override
    protected void setBitmapToView(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    protected void setDrawableToView(Drawable bitmap, View view) {
        ((ImageView) view).setImageDrawable(bitmap);
        // An AnimationDrawable is started here after being set, since setting it alone does not
        // run the animation.
        if (bitmap instanceof AnimationDrawable) {
            ((AnimationDrawable) bitmap).start();
        }
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        // Example: if super returns 0 and mMaxHeight is 300, the result is 300; with no view the
        // result stays 0.
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = readImageViewField(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = readImageViewField(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public ImageView getView() {
        return (ImageView) super.getView();
    }
}
