/*
 * Fills a MallProductCommentsActivity from its launch intent: inject looks up a
 * SerializationService, casts the target, then reads the product_id, shop_id and cart_type extras,
 * each falling back to the field's current value when the extra is absent.
 */
package com.ixrivel.feature.mall.ui.productdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `MallProductCommentsActivity$$ARouter$$Autowired` : ISyringe {
    private lateinit var serializationService: SerializationService

    override fun inject(`object`: Any) {
        serializationService = HashUtils.findService(SerializationService::class.java)
        val substitute = `object` as MallProductCommentsActivity
        substitute.productId = substitute.intent.getLongExtra("product_id", substitute.productId)
        substitute.shopId = substitute.intent.getLongExtra("shop_id", substitute.shopId)
        substitute.cartType = substitute.intent.getIntExtra("cart_type", substitute.cartType)
    }
}
