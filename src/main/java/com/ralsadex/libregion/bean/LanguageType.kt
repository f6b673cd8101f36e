/*
 * Two supported languages, each with a system code, an account locale code and a Chinese display
 * label.
 */
package com.ralsadex.libregion.bean

enum class LanguageType(val systemCode: String, val accountCode: String, val cnName: String) {
    EN("EN", "en-US", cnName = "英文"),
    ZH("ZH", "zh-CN", cnName = "简体中文")
}
