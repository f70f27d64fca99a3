package app.chat.media

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaFileUtilsSourcePathTest {
    @Test
    fun privateRefsGiveNoSourceAndOtherRemoteRefsComeBackTrimmed() {
        assertNull(MediaFileUtils.resolveSourcePath(null, " social/chat/image/a.jpg ", true))
        assertEquals("user/avatar/a.jpg", MediaFileUtils.resolveSourcePath(null, " user/avatar/a.jpg ", true))
        assertEquals("https://cdn.example/a.jpg", MediaFileUtils.resolveSourcePath("", "https://cdn.example/a.jpg", true))
        assertNull(MediaFileUtils.resolveSourcePath(null, "  ", true))
    }
}
