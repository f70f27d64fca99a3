/*
 * Copies optional route extras from the launch intent of MallAddShippingAddressActivity into its
 * matching fields through ARouter's ISyringe hook. When an extra is absent, the field keeps the
 * value it already holds.
 */
package com.ixrivel.feature.mall.ui.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallAddShippingAddressActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * The target must be a MallAddShippingAddressActivity. A null target or any other type makes
     * the cast below throw.
     */
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MallAddShippingAddressActivity
        // getStringExtra returns null when the key is missing or holds a non-String value, and the
        // elvis then keeps the field's current value (an empty string by default).
        substitute.editAddressId =
            substitute.intent
                .getStringExtra("address_id")
                ?: substitute.editAddressId
        substitute.editReceiverName =
            substitute.intent
                .getStringExtra("receiver_name")
                ?: substitute.editReceiverName
        substitute.editReceiverPhone =
            substitute.intent
                .getStringExtra("receiver_phone")
                ?: substitute.editReceiverPhone
        substitute.editProvinceId =
            substitute.intent
                .getStringExtra("province_id")
                ?: substitute.editProvinceId
        substitute.editCityId =
            substitute.intent
                .getStringExtra("city_id")
                ?: substitute.editCityId
        substitute.editDistrictId =
            substitute.intent
                .getStringExtra("district_id")
                ?: substitute.editDistrictId
        substitute.editAddressDetail =
            substitute.intent
                .getStringExtra("address_detail")
                ?: substitute.editAddressDetail
        // Int and Boolean extras pass the field itself as the fallback. With no "is_default"
        // extra, editIsDefault stays 0.
        substitute.editIsDefault =
            substitute.intent.getIntExtra(
                "is_default",
                substitute.editIsDefault
            )
        substitute.orderModifyAddressMode =
            substitute.intent.getBooleanExtra(
                "order_modify_address_mode",
                substitute.orderModifyAddressMode
            )
        substitute.orderNo =
            substitute.intent.getStringExtra("order_no")
                ?: substitute.orderNo
    }
}
