package md;

import logger.LogPrinter;

/**
 * A printer that writes to a file which can be switched while logging.
 */
public interface FileLogPrinter extends LogPrinter {

    /** Writes out what is buffered for the current file, then writes to the given one. */
    void setFilePath(String filePath);
}
