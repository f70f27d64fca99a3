/*
 * Fills MallProductWriteReviewActivity's routed fields from its launch intent, using the same keys
 * as their @Autowired names. Each field passes its current value as the default, so an absent
 * extra keeps the field's initializer value. String fields also fall back to that value when the
 * intent has no extras bundle at all.
 */
package com.ixrivel.feature.mall.ui.productdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `MallProductWriteReviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = HashUtils.getService(SerializationService::class.java) as SerializationService?
        val substitute = target as MallProductWriteReviewActivity
        // Long and int extras use the typed getters with the current field as default, so a
        // missing key changes nothing.
        substitute.productId = substitute.getIntent().getLongExtra("product_id", substitute.productId)
        substitute.shopId = substitute.getIntent().getLongExtra("shop_id", substitute.shopId)
        // Bundle.getString with a default covers a missing key, and the elvis covers a null extras
        // bundle.
        substitute.orderItemNo = substitute.getIntent().getExtras()?.getString("order_item_no", substitute.orderItemNo)
            ?: substitute.orderItemNo
        substitute.orderNo = substitute.getIntent().getExtras()?.getString("order_no", substitute.orderNo)
            ?: substitute.orderNo
        // The same key drives isSpiritOrder in the activity, so only an int 2 here selects the
        // spirit layout.
        substitute.bizType = substitute.getIntent().getIntExtra("biz_type", substitute.bizType)
        substitute.spiritUserId = substitute.getIntent().getLongExtra("spirit_user_id", substitute.spiritUserId)
        substitute.productName = substitute.getIntent().getExtras()?.getString("product_name", substitute.productName)
            ?: substitute.productName
        substitute.productImageUrl =
            substitute.getIntent().getExtras()?.getString("product_image_url", substitute.productImageUrl)
                ?: substitute.productImageUrl
        substitute.productSpec = substitute.getIntent().getExtras()?.getString("product_spec", substitute.productSpec)
            ?: substitute.productSpec
    }
}
