package status;

/**
 * The outcome of a request.
 */
public enum RequestStatus {
    SUCCESS,
    FAIL
}
