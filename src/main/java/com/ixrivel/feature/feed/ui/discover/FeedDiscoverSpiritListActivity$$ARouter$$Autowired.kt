/*
 * Fills FeedDiscoverSpiritListActivity's spiritListType from the launching intent's
 * "spirit_list_type" string extra when ARouter injects the activity. If the extras or that key are
 * missing, the field keeps its current value.
 */
package com.ixrivel.feature.feed.ui.discover

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedDiscoverSpiritListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FeedDiscoverSpiritListActivity
    val bundle = substitute.intent.extras

    substitute.spiritListType = bundle?.getString("spirit_list_type", substitute.spiritListType) ?: substitute.spiritListType
  }
}
