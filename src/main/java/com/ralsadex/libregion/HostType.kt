package com.ralsadex.libregion

/**
 * Server environment types, the values HostConstant.getHostType() and HostConfigManager use:
 * 0 product, 1 develop, 2 overseas, 4 test (3, pre-release, has no name here).
 */
object HostType {
    @JvmStatic
    fun getTypeProduct(): Int = ValueProvider.constants.zeroValue

    @JvmStatic
    fun getTypeDevelop(): Int = ValueProvider.constants.firstValue

    @JvmStatic
    fun getTypeOverseas(): Int = ValueProvider.constants.secondValue

    @JvmStatic
    fun getTypeTest(): Int = ValueProvider.constants.fourthValue
}
