/*
 * Empty open base type that each data class in this package extends.
 */
package com.ralsadex.raltavel.bean

open class Bean
