package util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
public final class Closeables {

    private Closeables() {
    }

    /**
     * Closes each non-null argument in order; a failure to close one does not stop the others.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the data was already read or written
            }
        }
    }
}
