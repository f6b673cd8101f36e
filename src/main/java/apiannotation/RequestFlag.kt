package apiannotation

/**
 * Marks a Retrofit method with a request kind (1: file download).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestFlag(val value: Int)
