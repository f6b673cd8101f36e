/*
 * Another field-free PushNoticeBase subtype that @Keep protects from shrinking.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class NewFirmwareAvailable : PushNoticeBase()
