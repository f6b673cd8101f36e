package codec;

/**
 * Picks the {@link Compression} a header asks for.
 */
public interface CodecResolver {

    Compression resolve(Header header);
}
