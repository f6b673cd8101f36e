package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

/**
 * Push-notify message shown as a notification (every event type other than 0, unless
 * extraAttribute.positions is "1").
 */
@Keep
class NotificationPush : PushNotify()
