/*
 * Copies the "media_uri" extra from the activity's launch intent into
 * FeedPublishVideoDetailActivity.mediaUri.
 */
package com.ixrivel.feature.feed.ui.publish

import A6.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `FeedPublishVideoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = a_2.p(SerializationService::class.java)
        // The argument must be a FeedPublishVideoDetailActivity, or the cast throws.
        val substitute = `object` as FeedPublishVideoDetailActivity
        // If there are no extras or the key is missing, the field keeps its current value, which
        // is empty by default.
        substitute.mediaUri = (if ((substitute.intent.getExtras() == null)) substitute.mediaUri else substitute.intent.getExtras()!!
            .getString(
                "media_uri",
                substitute.mediaUri
            ))
    }
}
