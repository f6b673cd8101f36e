/*
 * Describes where a loaded image goes and how: size, scale type, id, optional view, whether the
 * target was cleared, and whether to set a given bitmap or drawable.
 */
package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import image.ImageScaleType;

/**
 * <h2>描述</h2> 目标
 */
public interface ImageTarget {
    /***
     *
     * @return 是否设置显示到View上的Bitmap, false不设置
     */
    boolean shouldSetBitmap(Bitmap bitmap);

    /***
     * 显示到View之前, 判断是否设置, 通过该值设置是否对显示到View上的Drawable进行处理
     * @return 是否设置显示到View上的Drawable, false不设置
     */
    boolean shouldSetDrawable(Drawable bitmap);

    ImageScaleType getScaleType();

    int getId();

    int getWidth();

    int getHeight();

    View getView();

    boolean isCleared();
}
