package codec;

/**
 * Raised when bytes cannot be decompressed or a header names an unknown algorithm.
 */
public class CompressionException extends RuntimeException {

    public CompressionException(String message) {
        super(message);
    }

    public CompressionException(String message, Throwable cause) {
        super(message, cause);
    }
}
