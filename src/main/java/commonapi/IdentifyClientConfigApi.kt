package commonapi

/**
 * Fetches the multi-tenancy client config from the cloud; registered by NetworkInitializer in the
 * CommonApiViewModel and asked for by HostConstant before it falls back to the bundled asset.
 */
interface IdentifyClientConfigApi {
    /** The config as JSON `{"data": {...}}`, or null when it could not be fetched. */
    suspend fun fetchIdentifyClientConfig(): String?
}
