package image;

import android.widget.ImageView;

/**
 * How an image is fitted into its target: wholly inside it, or cropped to fill it.
 */
public enum ImageScaleType {
    FIT_INSIDE, CROP;

    /**
     * The fit-type ImageView scale types (and CENTER_INSIDE) give FIT_INSIDE; CENTER, CENTER_CROP
     * and MATRIX give CROP.
     */
    public static ImageScaleType fromImageView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            default:
                return CROP;
        }
    }
}
