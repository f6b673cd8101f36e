/*
 * Two shared Compression instances, deflate and gzip, each made once when the class loads.
 */
package codec;

import app.compression.DeflateCompression;
import app.compression.GzipCompression;

/**
 * The shared compression instances.
 */
public final class Codecs {

    /**
     * Never instantiated; the class holds only constants.
     */
    private Codecs() {
    }

    public static final Compression DEFLATE = new DeflateCompression();

    public static final Compression GZIP = new GzipCompression();
}
