package exceptions;

/**
 * Carries another failure through a stream; receivers look at its cause.
 */
public class WrapperException extends RuntimeException {
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
