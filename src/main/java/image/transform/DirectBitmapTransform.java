/*
 * Passes the bitmap to the target unchanged through shouldSetBitmap; the callback goes unused.
 */
package image.transform;

import android.graphics.Bitmap;

import image.target.ImageTarget;
import image.ImageCallback;

public final class DirectBitmapTransform implements BitmapTransform {


    @Override
    public void transform(Bitmap bitmap, ImageTarget target, ImageCallback callback) {
        target.shouldSetBitmap(bitmap);
    }
}
