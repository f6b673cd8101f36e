/*
 * Exposes the deflate and gzip Compression objects from Codecs as shared constants, and the
 * private constructor blocks outside instantiation.
 */
package app.compression;

import codec.Codecs;
import codec.Compression;

/** Default implementations of {@link Compression} */
public final class Compressions {

    private Compressions() {}

    private static final Compressions instance = new Compressions();

    public static final Compression deflate = Codecs.DEFLATE;

    public static final Compression gzip = Codecs.GZIP;

}
