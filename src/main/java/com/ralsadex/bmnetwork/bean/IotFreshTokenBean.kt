/*
 * Groups four nullable, mutable token and endpoint strings, and does not extend Bean.
 */
package com.ralsadex.bmnetwork.bean

import androidx.annotation.Keep

@Keep
class IotFreshTokenBean(
    var saasToken: String? = null,
    var cognitoId: String? = null,
    var cognitoToken: String? = null,
    var mqttEndpoint: String? = null
) {

}
