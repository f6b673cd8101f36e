// Stand-in for the animated-PNG view library (apng-view, not served by Maven Central) that the project
// carried under its own package: its drawable, here the served APNG decoder's drawable.
package com.ralsadex.bmreact.device.rnpackage.apng.apngview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.Loader;

public class ApngDrawable extends APNGDrawable {
    public ApngDrawable(Loader loader) {
        super(loader);
    }

    /** The animated drawable an image view shows, or null. */
    public static ApngDrawable getFromView(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        return drawable instanceof ApngDrawable ? (ApngDrawable) drawable : null;
    }
}
