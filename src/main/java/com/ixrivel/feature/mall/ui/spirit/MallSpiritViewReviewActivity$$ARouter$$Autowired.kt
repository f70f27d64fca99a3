/*
 * ARouter injector that copies the "order_no" intent extra into the activity's orderNo field.
 */
package com.ixrivel.feature.mall.ui.spirit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `MallSpiritViewReviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = HashUtils.getService(SerializationService::class.java) as SerializationService?
        val substitute = `object` as MallSpiritViewReviewActivity
        // With no extras, or no order_no key, orderNo keeps its current value, which is its empty
        // default unless already set.
        substitute.orderNo = if (substitute.getIntent().getExtras() == null) substitute.orderNo else substitute.getIntent().getExtras()!!.getString("order_no", substitute.orderNo)
    }
}
