package com.ralsadex.bmdevicesetting.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * A tab of the firmware upgrade screen: the text it shows and the device category it filters by
 * ("ALL" for every category).
 */
class OtaTabBean(
    val name: String,
    val category: String
) : Bean()
