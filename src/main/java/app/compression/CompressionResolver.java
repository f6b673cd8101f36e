/*
 * Maps the compression algorithm name in a header to one of the two shared Compression constants,
 * comparing without regard to case, deflate first and then gzip.
 */
package app.compression;

import codec.CodecResolver;
import codec.Compression;
import codec.CompressionException;
import codec.Header;

import util.Assert;
import util.Strings;

public class CompressionResolver implements CodecResolver {


    private String extractAlgorithm(Header header) {
        Assert.notNull(header, "header cannot be null.");
        return header.getCompressionAlgorithm();
    }

    @Override
    public Compression resolve(Header header) {
        String value = extractAlgorithm(header);
        // A missing or blank name yields null rather than an exception, so callers must handle
        // null.
        if(!Strings.hasText(value))
        {
            return null;
        }
        Compression compression = Compressions.deflate;
        if(compression.getAlgorithmName().equalsIgnoreCase(value))
        {
            return compression;
        }
        compression = Compressions.gzip;
        if(compression.getAlgorithmName().equalsIgnoreCase(value))
        {
            return compression;
        }
        // Any other name, for example "LZ4", fails here.
        throw new CompressionException("Unsupported compression algorithm '"+value+"'");
    }
}
