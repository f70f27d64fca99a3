/*
 * Copies the route's intent extras into the success activity's autowired fields. Each field keeps
 * its current value when its extra is absent.
 */
package com.ixrivel.feature.mall.ui.merchant

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

open class `MallMerchantSoleOnboardSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = HashUtils.navigateService(SerializationService::class.java)
        val targetActivity = target as MallMerchantSoleOnboardSuccessActivity
        // getIntExtra returns the field's current value, 1 by default, when the key is missing.
        targetActivity.merchantEntityType = targetActivity.getIntent().getIntExtra(
            "merchant_entity_type",
            targetActivity.merchantEntityType,
        )
        val extras = targetActivity.getIntent().getExtras()
        // When the intent has no extras bundle, the field is left unchanged. Otherwise getString
        // falls back to the existing value if the key is absent.
        targetActivity.onboardSuccessMessage = if (extras == null) targetActivity.onboardSuccessMessage else extras.getString(
            "merchant_onboard_success_message",
            targetActivity.onboardSuccessMessage,
        )
    }
}
