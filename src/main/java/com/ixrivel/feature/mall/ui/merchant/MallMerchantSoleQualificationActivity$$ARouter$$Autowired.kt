/*
 * Copies the optional "merchant_sole_basic_info" string extra from the activity's launch intent
 * into basicInfoJson, keeping the field's current value when the extra is absent.
 */
package com.ixrivel.feature.mall.ui.merchant

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Activity 参数自动注入: MallMerchantSoleQualificationActivity
 * @see ISyringe
 */
public class `MallMerchantSoleQualificationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MallMerchantSoleQualificationActivity
        // With no extras bundle, the field is reassigned to itself, so the declared default
        // survives; with extras but no such key, getString's fallback does the same.
        substitute.basicInfoJson = if (substitute.intent.extras == null) {
            substitute.basicInfoJson
        } else {
            substitute.intent.extras!!.getString(
                "merchant_sole_basic_info",
                substitute.basicInfoJson,
            )
        }
    }
}
