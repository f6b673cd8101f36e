/*
 * Decompresses gzip data by reading a GZIPInputStream over the input bytes in fixed chunks and
 * collecting the output in an in-memory buffer.
 */
package app.compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import codec.Compression;
import util.Closeables;

public class GzipCompression extends CompressionAlgorithm implements Compression {
    @Override
    public String getAlgorithmName() {
        return "GZIP";
    }

    @Override
    protected byte[] doDecompress(byte[] compressedBytes) throws IOException {
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream in = null;
        GZIPInputStream gis = null;
        ByteArrayOutputStream out = null;
        try {
            in =  new ByteArrayInputStream(compressedBytes);
            // The constructor reads the gzip header, so input that is not gzip fails here with an
            // IOException.
            gis = new GZIPInputStream(in);
            out = new ByteArrayOutputStream();
            int n;
            // Each read returns at most 512 bytes and -1 marks the end; only the n bytes actually
            // read are copied.
            while ((n = gis.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            Closeables.close(in, gis, out);
        }
    }

}
