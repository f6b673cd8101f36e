package com.ralsadex.libaccount.bean;

/**
 * An account request that failed: the server's (or the SDK's own) code and message. It is a
 * Throwable so the request streams can carry it to ErrorObserver unchanged.
 */
public class TclError extends RuntimeException {
    public String code;
    public String message;

    public TclError(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * A rejected verification code: errorCount says how many wrong codes in a row the server has
     * counted for the account.
     */
    public static class SmsCodeError extends TclError {
        public int errorCount;

        public SmsCodeError(String code, String message, int errorCount) {
            super(code, message);
            this.errorCount = errorCount;
        }

        public SmsCodeError(String code, String message) {
            this(code, message, 0);
        }

        /** The fifth wrong code: getting a new code is locked. */
        public boolean fiveLock() {
            return errorCount >= 5;
        }

        /** The fourth wrong code: one try is left before the lock. */
        public boolean fourPrompts() {
            return errorCount == 4;
        }
    }
}
