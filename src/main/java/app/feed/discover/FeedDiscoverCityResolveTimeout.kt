package app.feed.discover

import app.util3.ImChatUtils
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment

internal suspend fun resolveCityTimeout(fragment: FeedDiscoverFragment) {
    // After 10000 ms, clears resolvingCityName if the result callback has not already done so.
    ImChatUtils.delay(10000L)
    if (fragment.resolvingCityName) {
        fragment.resolvingCityName = false
    }
}
