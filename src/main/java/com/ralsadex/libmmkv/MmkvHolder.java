/*
 * Exposes a single MmkvHolderImpl through the constant holder; the class has no state or methods,
 * and its private constructor allows no other instances.
 */
package com.ralsadex.libmmkv;

public interface MmkvHolder {
    MmkvHolderImpl holder = MmkvHolderImpl.instance;

    final class MmkvHolderImpl {
        static final MmkvHolderImpl instance = new MmkvHolderImpl();

        private MmkvHolderImpl() {
        }
    }
}
