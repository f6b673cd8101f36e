package codec;

/**
 * A compression algorithm, named as it appears in a {@link Header}.
 */
public interface Compression {

    String getAlgorithmName();

    byte[] decompress(byte[] compressedBytes);
}
