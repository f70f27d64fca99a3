/*
 * Copies the spirit_order_status string extra into
 * MallSpiritOrderListActivity.spiritOrderStatusParam, keeping the field's current value when the
 * intent has no extras or no such key.
 */
package com.ixrivel.feature.mall.ui.spirit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallSpiritOrderListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as MallSpiritOrderListActivity
        activity.spiritOrderStatusParam = if (activity.intent.extras == null) {
            activity.spiritOrderStatusParam
        } else {
            // getString's default argument keeps the existing value when the key is absent.
            activity.intent.extras!!.getString("spirit_order_status", activity.spiritOrderStatusParam)
        }
    }
}
