/*
 * Base for decompressors: the final decompress rejects null input, calls the subclass's
 * doDecompress, and rethrows any IOException as a CompressionException that keeps the original as
 * its cause.
 */
package app.compression;

import java.io.IOException;

import codec.Compression;
import codec.CompressionException;
import util.Assert;

public abstract class CompressionAlgorithm implements Compression
{
    @Override
    public final byte[] decompress(byte[] compressedBytes)
    {
        Assert.notNull(compressedBytes,"compressed bytes cannot be null.");
        try
        {
            return doDecompress(compressedBytes);
        }
        catch(IOException ex)
        {
            throw new CompressionException("Unable to decompress bytes.",ex);
        }
    }
    protected abstract byte[] doDecompress(byte[] compressedBytes) throws IOException;
}
