package app.network2

/**
 * Cache level of one Retrofit method, read by CacheControlInterceptor (0 no cache … 6 default
 * first, see its CACHE_LEVEL_* constants). Methods without it neither read nor write the cache.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheStrategy(val value: Int)
