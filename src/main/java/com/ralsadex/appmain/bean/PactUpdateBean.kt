/*
 * Model for a pact update entry with an id, an optional title and its content.
 */
package com.ralsadex.appmain.bean

import com.ralsadex.raltavel.bean.Bean

data class PactUpdateBean(
    var id: Int = 0,
    var title: String?,
    var content: String,
) : Bean()
