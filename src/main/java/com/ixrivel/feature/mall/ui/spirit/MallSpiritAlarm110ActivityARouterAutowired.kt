/*
 * Copies the "location_address" string extra from the alarm screen's launching intent into its
 * locationAddress field.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallSpiritAlarm110Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Override
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t: MallSpiritAlarm110Activity = target as MallSpiritAlarm110Activity
        val bundle: Bundle? = t.getIntent().getExtras()
        // If there is no extras bundle, or the key is missing, the field keeps its current value;
        // getString's default argument covers the missing key.
        t.locationAddress = if (bundle == null) t.locationAddress else bundle.getString("location_address", t.locationAddress)
    }
}
