/*
 * ARouter injector for MallShippingAddressActivity. inject casts the target to that activity and
 * sets selectAddressMode from the select_address_mode extra. When the extra is absent, the field
 * keeps its current value. Any other target type throws ClassCastException.
 */
package com.ixrivel.feature.mall.ui.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallShippingAddressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MallShippingAddressActivity
        substitute.selectAddressMode = substitute.intent.getBooleanExtra("select_address_mode", substitute.selectAddressMode)
    }
}
