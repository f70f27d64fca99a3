/*
 * Fills MallOrderListActivity's two route fields from its intent extras.
 */
package com.ixrivel.feature.mall.ui.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `MallOrderListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = HashUtils.getService(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val t = target as MallOrderListActivity
        // If extras are null or the key is missing, each field keeps its current value.
        t.orderScene = t.intent.extras?.getString(
            "order_scene", t.orderScene
        ) ?: t.orderScene

        t.orderStatusFilter = t.intent.extras?.getString(
            "order_status_filter", t.orderStatusFilter
        ) ?: t.orderStatusFilter
    }
}
