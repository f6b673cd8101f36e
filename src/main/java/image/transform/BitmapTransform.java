/*
 * Contract for handing a bitmap to an image target, with a callback available.
 */
package image.transform;

import android.graphics.Bitmap;

import image.target.ImageTarget;
import image.ImageCallback;

public interface BitmapTransform {
    void transform(Bitmap bitmap,ImageTarget target,ImageCallback callback);
}
