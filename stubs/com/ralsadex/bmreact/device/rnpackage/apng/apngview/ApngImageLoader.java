// Stand-in for the animated-PNG view library (apng-view, not served by Maven Central) that the project
// carried under its own package: its loader shows an animated PNG from a file:// or assets:// uri in
// an image view (the served APNG decoder plays it); other uris are not loaded.
package com.ralsadex.bmreact.device.rnpackage.apng.apngview;

import android.content.Context;
import android.widget.ImageView;

import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.github.penfeizhou.animation.loader.FileLoader;
import com.github.penfeizhou.animation.loader.Loader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ApngImageLoader {
    private static final ApngImageLoader INSTANCE = new ApngImageLoader();
    private Context context;

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return context != null;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        if (uri == null || imageView == null) {
            return;
        }
        ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(uri);
        Loader loader;
        if (scheme == ImageDownloader.Scheme.FILE) {
            loader = new FileLoader(scheme.crop(uri));
        } else if (scheme == ImageDownloader.Scheme.ASSETS) {
            loader = new AssetStreamLoader(imageView.getContext(), scheme.crop(uri));
        } else {
            return;
        }
        ApngDrawable drawable = new ApngDrawable(loader);
        if (config != null && config.numPlays > 0) {
            drawable.setLoopLimit(config.numPlays);
        }
        imageView.setImageDrawable(drawable);
        drawable.start();
    }

    public void clearMemoryCache() {
    }

    public void clearDiskCache() {
    }

    public void stop() {
    }

    public static class ApngConfig {
        /** Times to play, -1 for endless. */
        public final int numPlays;
        public final boolean showLastFrameOnStop;
        /** Kept as given; this stand-in does not read it. */
        public final boolean third;

        public ApngConfig(int numPlays, boolean showLastFrameOnStop, boolean third) {
            this.numPlays = numPlays;
            this.showLastFrameOnStop = showLastFrameOnStop;
            this.third = third;
        }
    }
}
