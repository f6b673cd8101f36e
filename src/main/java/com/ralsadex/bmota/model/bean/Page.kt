/*
 * One entry of OtaUpgradeInfo.pages, with a title, URL, text and a nullable string-to-string map.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean
import java.util.HashMap

data class Page(
    var title: String? = null,
    var url: String? = null,
    var content: String? = null,
    var map: HashMap<String, String>? = null,
) : Bean()
