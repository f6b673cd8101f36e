package app.cast.listener;

/**
 * The base of the cast device managers (CastManager): what discovers and connects TVs.
 */
public abstract class DeviceManagerBase {
}
