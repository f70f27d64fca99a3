/*
 * Copies the checkout_payload extra into MallSpiritConfirmOrderActivity.checkoutPayloadJson.
 */
package com.ixrivel.feature.mall.ui.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `MallSpiritConfirmOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = HashUtils.getService(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val t = target as MallSpiritConfirmOrderActivity
        // The field keeps its existing value when there are no extras or the key is missing.
        t.checkoutPayloadJson = t.intent.extras?.getString(
            "checkout_payload", t.checkoutPayloadJson
        ) ?: t.checkoutPayloadJson
    }
}
