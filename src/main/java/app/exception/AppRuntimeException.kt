/*
 * Unchecked exception that wraps either a cause or a nullable message.
 */
package app.exception

class AppRuntimeException : RuntimeException {
    constructor(cause: Throwable) : super(cause)
    constructor(message: String?) : super(message)
}
