/*
 * One-shot deferred city switch; both guards run after the delay, so a detach or page change
 * during the wait cancels it.
 */
package app.feed.discover

import kotlinx.coroutines.delay
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment

/**
 * 延迟 300ms 后，若页面仍已附加且当前位于索引为 2 的页签，
 * 打开城市选择。
 */
private class CitySwitchTask(private val fragment: FeedDiscoverFragment) {
    suspend fun run() {
        delay(300L)
        if (!fragment.isAdded) return
        if (fragment.binding.pager.currentItem != 2) return
        fragment.openCitySwitch()
    }
}
