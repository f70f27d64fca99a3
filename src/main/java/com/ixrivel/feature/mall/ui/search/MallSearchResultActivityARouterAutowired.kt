/*
 * Sets MallSearchResultActivity.searchKeyword from the launching intent's "search_keyword" string
 * extra, keeping the existing value when extras or that key are missing; any other object type
 * fails the cast.
 */
package com.ixrivel.feature.mall.ui.search

import hashing.HashUtils
import com.alibaba.android.arouter.facade.template.ISyringe

class `MallSearchResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: com.alibaba.android.arouter.facade.service.SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = HashUtils.getService(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
        val realObj = `object` as com.ixrivel.feature.mall.ui.search.MallSearchResultActivity
        
        // Inject Autowired properties automatically
        realObj.searchKeyword = realObj.intent.extras?.getString("search_keyword", realObj.searchKeyword) ?: realObj.searchKeyword
    }
}
