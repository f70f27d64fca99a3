/*
 * Fills the activity's route fields from its launch intent. inject casts the target to the
 * activity and reads each key with the field's current value as the default, so absent keys leave
 * the declared defaults in place. Strings are read from the extras bundle with a null-safe
 * fallback, while numbers use the typed intent getters.
 */
package com.ixrivel.feature.mall.ui.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the route extras into the activity's @Autowired fields.
class `MallOrderAfterSaleApplyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Looked up on each inject call; the fields below are all strings and primitives read
        // directly from the intent.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as MallOrderAfterSaleApplyActivity
        // getString returns the default when the key is missing or holds null, and the elvis
        // covers a missing extras bundle.
        substitute.orderNo = substitute.intent.extras?.getString("order_no", substitute.orderNo) ?: substitute.orderNo
        substitute.orderItemNo = substitute.intent.extras?.getString("order_item_no", substitute.orderItemNo) ?: substitute.orderItemNo
        substitute.productName = substitute.intent.extras?.getString("product_name", substitute.productName) ?: substitute.productName
        substitute.productImageUrl =
            substitute.intent.extras?.getString("product_image_url", substitute.productImageUrl) ?: substitute.productImageUrl
        substitute.productSpec = substitute.intent.extras?.getString("product_spec", substitute.productSpec) ?: substitute.productSpec
        // A missing key, or a value stored under another type, leaves the current field value.
        substitute.productUnitPrice = substitute.intent.getDoubleExtra("product_unit_price", substitute.productUnitPrice)
        substitute.productQty = substitute.intent.getIntExtra("product_qty", substitute.productQty)
        substitute.productTagOrange =
            substitute.intent.extras?.getString("product_tag_orange", substitute.productTagOrange) ?: substitute.productTagOrange
        substitute.productTagGreen =
            substitute.intent.extras?.getString("product_tag_green", substitute.productTagGreen) ?: substitute.productTagGreen
        substitute.maxRefundAmount = substitute.intent.getDoubleExtra("max_refund_amount", substitute.maxRefundAmount)
        substitute.freightAmount = substitute.intent.getDoubleExtra("freight_amount", substitute.freightAmount)
        substitute.orderStatus = substitute.intent.getIntExtra("order_status", substitute.orderStatus)
    }
}
