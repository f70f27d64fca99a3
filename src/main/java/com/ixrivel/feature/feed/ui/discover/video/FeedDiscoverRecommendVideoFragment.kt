/*
 * Recommended video feed fragment that only sets the feed type and takes location display from a
 * private flag, which starts false and is never changed here.
 */
package com.ixrivel.feature.feed.ui.discover.video

import app.feed.base.BaseHiltRecommendVideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import feed.discover.spirit.FeedType

@Route(path = "/feed/discover/recommend")
class FeedDiscoverRecommendVideoFragment : BaseHiltRecommendVideoFragment() {

    override val feedType = FeedType.RECOMMEND

    private var showLocationFlag = false
    override val showLocation: Boolean
        get() = showLocationFlag
}
