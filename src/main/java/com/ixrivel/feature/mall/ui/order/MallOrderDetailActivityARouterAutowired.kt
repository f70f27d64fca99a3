/*
 * Copies route extras into MallOrderDetailActivity's autowired fields when injected: "order_no" as
 * a string and "shop_id" as a long. A field keeps its current value when its extra is absent.
 */
package com.ixrivel.feature.mall.ui.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallOrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val activity = target as MallOrderDetailActivity

        // With no extras bundle at all, the order number field is left unchanged.
        activity.routeOrderNo = if (activity.intent.getExtras() == null) activity.routeOrderNo else activity.intent.getExtras()!!.getString("order_no", activity.routeOrderNo)

        activity.routeShopId = activity.intent.getLongExtra("shop_id", activity.routeShopId)
    }
}
