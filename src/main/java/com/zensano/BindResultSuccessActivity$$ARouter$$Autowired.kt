/*
 * Fills BindResultSuccessActivity's fields from its launch intent when ARouter injects it.
 */
package com.zensano

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.ralsadex.bmqrcode.bean.BindResult

// ARouter 按类名查找此注入类，名称不可更改
class `BindResultSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A target of any other type throws ClassCastException.
        val substitute = target as BindResultSuccessActivity
        // Stays null when the intent carries no "bind_result".
        substitute.mBindResult = substitute.intent.getParcelableExtra<BindResult>("bind_result")
    }
}
