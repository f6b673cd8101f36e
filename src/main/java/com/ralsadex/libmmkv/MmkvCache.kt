/*
 * Hands out one shared Mmkv per mmapId, marked protected when the mmapId equals a String value of
 * one of MmkvHolder's public fields.
 */
package com.ralsadex.libmmkv

import androidx.collection.ArrayMap

object MmkvCache {
    //受保护的mmapId集合，取自MmkvHolder中的字符串常量
    private val protectedKeys = LinkedHashSet<String>()

    private val mmkvInstances =  ArrayMap<String,Mmkv>()

    init {
        MmkvHolder::class.java.fields?.forEach {
            val value = it.get(null) as? String
            if (value != null) {
                protectedKeys.add(value)
            }
        }
    }

    @JvmStatic
    @Synchronized fun getMmkv(mmapId: String): Mmkv {
        val isProtected = protectedKeys.contains(mmapId)
        // The Mmkv is built on the first call only; @Synchronized keeps concurrent first calls
        // from building two.
        val mmkv = mmkvInstances[mmapId] ?: Mmkv(mmapId, isProtected)
        mmkvInstances[mmapId] = mmkv
        return mmkv
    }
}
