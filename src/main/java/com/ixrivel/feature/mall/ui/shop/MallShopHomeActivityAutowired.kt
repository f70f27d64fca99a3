/*
 * Fills MallShopHomeActivity's shopId from the intent's "shop_id" extra when ARouter injects route
 * arguments.
 */
package com.ixrivel.feature.mall.ui.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallShopHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MallShopHomeActivity
        // Without that extra the field keeps its current value, 0 by default.
        substitute.shopId = substitute.intent.getLongExtra("shop_id", substitute.shopId)
    }
}
