/*
 * Copies the optional "search_query" string extra from the launch intent into
 * MallSearchMiddleActivity.searchQuery, keeping the field's current value when the intent has no
 * extras or lacks that key.
 */
package com.ixrivel.feature.mall.ui.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `MallSearchMiddleActivity$$ARouter$$Autowired` : ISyringe {
        private var serializationService: SerializationService? = null

        override fun inject(target: Any) {
            serializationService = HashUtils.findService(SerializationService::class.java) as SerializationService?
            val substitute = target as MallSearchMiddleActivity
            substitute.searchQuery = if (substitute.intent.extras == null) substitute.searchQuery else substitute.intent.extras!!.getString("search_query", substitute.searchQuery)
        }
    }
