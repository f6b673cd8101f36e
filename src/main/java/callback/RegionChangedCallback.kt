/*
 * A single no-argument hook, onChanged, that tells its implementer the region changed.
 */
package callback

/**
 * 区域变更回调
 */
interface RegionChangedCallback {
    fun onChanged()
}
