package app.im.realtime

import android.app.Application
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceTokenStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** The realtime layer's private-space scope: only visibility mode 1 is matched, and a space that is off matches nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateSpaceMatcherTest {
    @Test
    fun onlyModeOneIsMatchedAndASpaceThatIsOffMatchesNothing() = runBlocking {
        val context = AppBackend.bootstrap()
        val tokens = PrivateSpaceTokenStore(context)
        val matcher = PrivateSpaceMatcher(
            PrivateSpaceRepository(context, tokens, PrivateSpacePasswordStore(context), PrivateSpaceAutoLockCache(context, tokens)),
        )
        assertEquals(0, matcher.matchesPrivateSpaceSession("1_2", 0, "2", 0))
        assertEquals(2, matcher.matchesPrivateSpaceSession("1_2", 0, "2", 2))
        assertEquals(0, matcher.matchesPrivateSpaceSession("1_2", 0, "2", 1))
    }
}
