/*
 * No extra state beyond PushNoticeBase; @Keep keeps the class.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class DeviceShared : PushNoticeBase()
