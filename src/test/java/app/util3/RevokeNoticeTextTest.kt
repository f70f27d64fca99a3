package app.util3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notice a revoked message leaves in the chat: mine, a named sender's, or the peer's when names are hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RevokeNoticeTextTest {
    @Test
    fun noticeNamesWhoRevoked() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("你撤回了一条消息", RevokeNoticeText.buildRevokeNotice(context, "", "Tom", true, true))
        assertEquals("Tom撤回了一条消息", RevokeNoticeText.buildRevokeNotice(context, "", "Tom", false, true))
        assertEquals("对方撤回了一条消息", RevokeNoticeText.buildRevokeNotice(context, "", "Tom", false, false))
    }
}
