/*
 * Deployment environments, each carrying a lowercase string value.
 */
package com.ralsadex.libregion.bean

enum class EnvironmentType(val value: String) {
    PRO("pro"),
    TEST("test"),
    PRE("pre"),
    DEV("dev")
}
