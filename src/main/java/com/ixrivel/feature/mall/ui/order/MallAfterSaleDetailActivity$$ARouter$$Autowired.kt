/*
 * Fills MallAfterSaleDetailActivity's routeAfterSaleNo and routeOrderNo from the "after_sale_no"
 * and "order_no" intent extras; each field keeps its current value when the intent has no extras
 * or lacks that key.
 */
package com.ixrivel.feature.mall.ui.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallAfterSaleDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any object other than this
        // activity.
        val target = `object` as MallAfterSaleDetailActivity
        val extras = target.intent.extras
        target.routeAfterSaleNo = if (extras == null) target.routeAfterSaleNo else extras.getString("after_sale_no", target.routeAfterSaleNo)
        val extras2 = target.intent.extras
        target.routeOrderNo = if (extras2 == null) target.routeOrderNo else extras2.getString("order_no", target.routeOrderNo)
    }
}
