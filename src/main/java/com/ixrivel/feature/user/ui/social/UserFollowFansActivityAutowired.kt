/*
 * Copies routed intent extras into the three @Autowired fields of UserFollowFansActivity through
 * ARouter's ISyringe inject call. When the intent has no extras bundle, the two String fields keep
 * their current values.
 */
package com.ixrivel.feature.user.ui.social

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `UserFollowFansActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = HashUtils.navigation(SerializationService::class.java) as SerializationService?
        val target = `object` as UserFollowFansActivity
        val intent = target.intent
        val bundle = intent.extras
        // A missing key returns the current field value as the default. targetUserId uses the same
        // default through getLongExtra.
        target.initialTab = if (null == bundle) (target.initialTab ?: null)
            else bundle.getString("initial_tab", target.initialTab)
        target.targetUserId = target.intent.getLongExtra("target_user_id", target.targetUserId)
        target.targetNickname = if (null == bundle) (target.targetNickname ?: null)
            else bundle.getString("target_nickname", target.targetNickname)
    }
}
