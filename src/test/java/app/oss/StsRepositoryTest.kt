package app.oss

import android.app.Application
import app.util3.CurrentUserHolder
import com.ixrivel.core.oss.model.OssUploadDir
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** Upload credentials through StsRepository: without a login they come from the anonymous endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StsRepositoryTest {
    @Test
    fun loggedOutUserGetsAnAnonymousTokenForAPublicDir() = runBlocking {
        AppBackend.bootstrap()
        assertFalse(CurrentUserHolder.isLoggedIn())

        val result = StsRepository().getSts(OssUploadDir.USER_AVATAR)

        assertEquals("user/avatar", result.getOrThrow().dirPath)
    }
}
