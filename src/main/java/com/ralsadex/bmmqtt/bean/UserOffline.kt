package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

/**
 * Push-notify message of event type 0: the account logged in on another device; its
 * extraAttribute.eventValue holds the login date.
 */
@Keep
class UserOffline : PushNotify()
