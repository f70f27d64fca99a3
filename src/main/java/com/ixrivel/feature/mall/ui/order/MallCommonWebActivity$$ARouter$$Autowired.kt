/*
 * Fills the web_title, web_url and web_js_enabled fields of a MallCommonWebActivity from its
 * launch intent, keeping each field's current value when the extra is missing.
 */
package com.ixrivel.feature.mall.ui.order

import hashing.HashUtils
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `MallCommonWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = HashUtils.getService(SerializationService::class.java) as SerializationService?
        val substitute = target as MallCommonWebActivity
        // Extras are null-checked first because getString is called on the bundle itself.
        substitute.webTitle = if (substitute.intent.extras == null) substitute.webTitle else substitute.intent.extras!!.getString("web_title", substitute.webTitle)
        substitute.webUrl = if (substitute.intent.extras == null) substitute.webUrl else substitute.intent.extras!!.getString("web_url", substitute.webUrl)
        substitute.webJsEnabled = substitute.intent.getBooleanExtra("web_js_enabled", substitute.webJsEnabled)
    }
}
