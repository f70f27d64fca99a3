/*
 * Copies the optional "order_no" intent extra into MallSpiritOrderDetailActivity.routeOrderNo when
 * ARouter injects that activity. If the intent has no extras, or the key is absent, the field
 * keeps the value it already held.
 */
package com.ixrivel.feature.mall.ui.spirit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallSpiritOrderDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if injection is run on any other object.
    val substitute = target as MallSpiritOrderDetailActivity
    substitute.routeOrderNo = if (substitute.intent.extras == null) substitute.routeOrderNo else substitute.intent.extras!!.getString("order_no", substitute.routeOrderNo)
  }
}
