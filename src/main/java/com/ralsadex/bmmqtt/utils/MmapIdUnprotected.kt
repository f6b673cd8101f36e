/*
 * Groups three string mmap id constants on an interface companion.
 */
package com.ralsadex.bmmqtt.utils

/**
 * 不经过加密传输的mmap id
 */
interface MmapIdUnprotected {
    companion object {
        const val CONFIG = "config"
        const val IOTVIDEO = "iotvideo"
        const val IOTSP = "iotsp"
    }
}
