package image;

/**
 * Listener handed along with an image to a {@link image.transform.BitmapTransform}.
 */
public interface ImageCallback {
}
