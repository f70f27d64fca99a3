/*
 * Copies the optional coupon_usage_tab string extra from the activity's intent into
 * couponUsageTab. It looks up the router's SerializationService first and keeps the field's
 * current value when the extra is missing.
 */
package com.ixrivel.feature.mall.ui.coupon

import hashing.HashUtils
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `MallCouponUsageHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The argument must be a MallCouponUsageHistoryActivity, and any other type fails the cast.
     * Without an extras bundle or that key, couponUsageTab is left unchanged.
     */
    override fun inject(`object`: Any?) {
        this.serializationService =
            HashUtils.findService(SerializationService::class.java) as SerializationService?
        val target = `object` as MallCouponUsageHistoryActivity
        target.couponUsageTab =
            (if (target.getIntent().getExtras()
                    ?.getString("coupon_usage_tab") == null
            ) target.couponUsageTab else target.getIntent().getExtras()!!
                .getString("coupon_usage_tab"))
    }
}
