/*
 * Copies the moment type, target user id and lock flag from the fragment's arguments into its
 * route fields. Each field keeps its current value as the default when the key is missing. The
 * arguments bundle must already be set before inject runs, since every read asserts it is
 * non-null.
 */
package com.ixrivel.feature.feed.ui.moments

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `FeedMomentsFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = HashUtils.navigation(SerializationService::class.java)
        val substitute = `object` as FeedMomentsFragment
        substitute.momentTypeRoute =
            substitute.arguments!!.getString("moment_type", substitute.momentTypeRoute)
        substitute.targetUserIdRoute =
            substitute.arguments!!.getLong("target_user_id", substitute.targetUserIdRoute)
        substitute.feedLockedRoute =
            substitute.arguments!!.getBoolean("feed_locked", substitute.feedLockedRoute)
    }
}
