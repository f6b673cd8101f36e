package com.comm.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Picking an image from the album (answer to request REQUEST_ALBUM) and cropping it (UCrop's
 * request).
 */
public final class AlbumUtils {
    public static final int REQUEST_ALBUM = 5002;

    private AlbumUtils() {
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Crops the image at source into cacheDir, at most maxWidth x maxHeight. */
    public static void startCrop(Uri source, Activity activity, File cacheDir, int maxWidth, int maxHeight) {
        if (source == null) {
            return;
        }
        Uri destination = Uri.fromFile(new File(cacheDir, "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination)
                .withMaxResultSize(maxWidth, maxHeight)
                .start(activity);
    }
}
