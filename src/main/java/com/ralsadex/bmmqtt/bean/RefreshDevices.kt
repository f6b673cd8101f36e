/*
 * Notice type with no members; every field comes from PushNoticeBase.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
class RefreshDevices : PushNoticeBase()
