package im.service

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** A chat with a stranger shows the non-friend limit: nothing sent yet, so every message remains. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImNonFriendLimitRepositoryTest {
    @Test
    fun aStrangerGetsTheWholeLimit() = runBlocking {
        AppBackend.bootstrap()
        val stranger = AppBackend.loginAs("13900000109").userInfo!!.userId
        AppBackend.loginAs("13900000108")
        val limit = ImNonFriendLimitRepository().observe(stranger).first()
        assertFalse(limit.isFriend)
        assertEquals(0, limit.sentCount)
        assertEquals(limit.maxMessages, limit.remaining)
    }
}
