/*
 * Sealed pair of singleton events telling a screen to show or hide its loading indicator.
 */
package com.ralsadex.raltavel.ktx

sealed class NetworkViewEvent{
    object ShowLoading : NetworkViewEvent()
    object DismissLoading: NetworkViewEvent()
}
