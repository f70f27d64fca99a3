/*
 * Fills a MallProductDetailActivity from its launch intent: after looking up a
 * SerializationService, inject reads product_id, shop_id, channel, sessionId, cart_type and
 * spirit_user_id, keeping each field's current value as the default when the extra is absent.
 */
package com.ixrivel.feature.mall.ui.productdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `MallProductDetailActivity$$ARouter$$Autowired` : ISyringe {
    private lateinit var serializationService: SerializationService

    override fun inject(`object`: Any) {
        serializationService = HashUtils.findService(SerializationService::class.java)
        val substitute = `object` as MallProductDetailActivity
        substitute.productId = substitute.intent.getLongExtra("product_id", substitute.productId)
        substitute.shopId = substitute.intent.getLongExtra("shop_id", substitute.shopId)
        // String extras are read through the Bundle directly, so a missing extras bundle keeps the
        // field as it is; getString with a default also returns that default for an absent key.
        substitute.productEntryChannel = if (null == substitute.intent.extras) substitute.productEntryChannel else substitute.intent.extras!!.getString("channel", substitute.productEntryChannel)
        substitute.seckillSessionId = if (null == substitute.intent.extras) substitute.seckillSessionId else substitute.intent.extras!!.getString("sessionId", substitute.seckillSessionId)
        substitute.cartType = substitute.intent.getIntExtra("cart_type", substitute.cartType)
        substitute.spiritUserId = substitute.intent.getLongExtra("spirit_user_id", substitute.spiritUserId)
    }
}
