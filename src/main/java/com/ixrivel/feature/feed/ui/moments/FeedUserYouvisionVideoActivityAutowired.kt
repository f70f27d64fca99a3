/*
 * Copies intent extras into FeedUserYouvisionVideoActivity's route fields when ARouter injects it.
 */
package com.ixrivel.feature.feed.ui.moments

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedUserYouvisionVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other object; each read uses the field's
        // current value as default, so an absent extra leaves it unchanged.
        val target = `object` as FeedUserYouvisionVideoActivity
        target.targetUserId = target.intent.getLongExtra("target_user_id", target.targetUserId)
        target.initialFeedId = target.intent.getLongExtra("feed_id", target.initialFeedId)
        target.fromUserProfile = target.intent.getBooleanExtra("from_user_profile", target.fromUserProfile)
        // When the intent has no extras bundle, the null result falls back to the current cover
        // url.
        target.entryCoverUrl = target.intent.extras?.getString("feed_cover_url", target.entryCoverUrl) ?: target.entryCoverUrl
    }
}
