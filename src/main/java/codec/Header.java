package codec;

/**
 * The header of a compressed payload: it names the algorithm used, or none.
 */
public interface Header {

    String getCompressionAlgorithm();
}
