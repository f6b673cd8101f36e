/*
 * Fills the injectable fields of BindSuccessActivity from the intent that opened it. inject first
 * looks up the router's SerializationService and, when one is registered, parses the JSON string
 * extra into a BindResult; otherwise it only logs an error and mBindResult keeps its value. It
 * then copies five string extras into the matching fields. The activity sees these values only
 * after inject has run on it.
 */
package com.ralsadex.tsmart.confignet.auto

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.ralsadex.libsoftap.bean.BindResult
import route.nav.RouteNavigator as RouterProvider

class `BindSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The service is looked up again on every inject call and stored in the field, so the null
        // check below tests this lookup's result.
        serializationService = RouterProvider.getRouter()
            .findService(SerializationService::class.java) as SerializationService?
        val substitute = target as BindSuccessActivity

        if (null != serializationService) {
            // The anonymous TypeWrapper subclass carries the full BindResult type to the parser at
            // runtime.
            substitute.mBindResult = serializationService!!.parseObject(
                substitute.intent.getStringExtra("key_bind_result"),
                object : TypeWrapper<BindResult>() {}.type
            )
        }
        else {
            Log.e(
                "ARouter::", "You want automatic inject the field 'mBindResult' in class 'BindSuccessActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }

        // getString(key, default) returns the field's current value when the key is absent, so a
        // missing extra never clears a field.
        substitute.mInstallIcon = if (substitute.intent.getExtras() == null) substitute.mInstallIcon else substitute.intent.getExtras().getString("install_icon", substitute.mInstallIcon)
        substitute.mPageId = if (substitute.intent.getExtras() == null) substitute.mPageId else substitute.intent.getExtras().getString("INTENT_DEV_BIND_PAGEID", substitute.mPageId)
        substitute.mSsid = if (substitute.intent.getExtras() == null) substitute.mSsid else substitute.intent.getExtras().getString("ble_ssid", substitute.mSsid)
        substitute.mMac = if (substitute.intent.getExtras() == null) substitute.mMac else substitute.intent.getExtras().getString("ble_mac", substitute.mMac)
        substitute.mSmallClassCode = if (substitute.intent.getExtras() == null) substitute.mSmallClassCode else substitute.intent.getExtras().getString("key_small_class_code", substitute.mSmallClassCode)
    }
}
