/*
 * Copies the favorite_collect_id intent extra into the activity's collectId, keeping the field's
 * current value when the extra is absent.
 */
package com.ixrivel.feature.im.publicspace.contact

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils as ServiceLocator

class `MessageFavoriteDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ServiceLocator.getService(SerializationService::class.java)

        // The unchecked cast throws for a null target or any other type.
        val substitute = target as MessageFavoriteDetailActivity
        substitute.collectId = substitute.intent.getLongExtra(
            "favorite_collect_id",
            substitute.collectId
        )
    }
}
