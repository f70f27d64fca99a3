/*
 * Bounded polling loop that stops at whichever comes first, a settled city in the discover state
 * or satisfied consent flags; each round reads the view model's current state value rather than
 * collecting updates.
 */
package app.feed.discover

import kotlinx.coroutines.delay
import app.util3.PrivacyConsentUtil
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import consent.dialog.ContactsFlags

/**
 * 定位轮询任务：
 * 每隔 250ms 读取一次发现页的定位状态，最多尝试 40 次。
 * 状态与城市已就绪时结束；满足前置条件时请求定位后结束。
 */
private class LocationPollTask(private val fragment: FeedDiscoverFragment) {
    suspend fun run() {
        val POLL_INTERVAL_MS = 250L
        val MAX_ATTEMPTS = 40
        var attempts = 0
        // 首次检查前先等待一个轮询间隔
        delay(POLL_INTERVAL_MS)
        while (true) {
            // 页面未附加时终止轮询
            if (!fragment.isAdded) return
            val state = fragment.discoverViewModel.uiState.value
            // A user-picked city counts even without a name; otherwise cityName must be non-null
            // and non-blank.
            val cityReady = state.userSelectedCity || state.cityName?.isBlank() == false
            if (state.ready && cityReady) {
                // 状态就绪且城市已确定，退出轮询
                return
            }
            // 满足前置条件时请求定位并结束轮询
            if (PrivacyConsentUtil.isPolicyAccepted() && ContactsFlags.isReady && ContactsFlags.agreed && !ContactsFlags.exitPending) {
                fragment.requestLocationIfNeeded()
                return
            }
            // 超过最大尝试次数则退出轮询
            attempts++
            if (attempts >= MAX_ATTEMPTS) return
            delay(POLL_INTERVAL_MS)
        }
    }
}
