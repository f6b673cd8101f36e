package com.ralsadex.bmfault.model.bean

/**
 * Pairs a display label with the value sent for a filter.
 */
data class FaultFilterBean(val name: String, val value: String)
