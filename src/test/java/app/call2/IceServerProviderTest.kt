package app.call2

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** Call set-up: the provider puts the TURN relays with the user's own credentials ahead of the STUN server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IceServerProviderTest {
    @Test
    fun turnRelaysWithTheUsersCredentialsComeFirst() = runBlocking {
        AppBackend.bootstrap()
        val me = AppBackend.loginAs("13900002102").userInfo!!.userId

        val servers = IceServerProvider().getIceServers()

        assertEquals(2, servers.size)
        assertTrue(servers[0].hasTurnUrl())
        assertTrue(servers[0].username!!.endsWith(":$me"))
        assertTrue(servers[0].credential!!.isNotBlank())
        assertEquals(listOf("stun:127.0.0.1:3478"), servers[1].resolvedUrls())
    }
}
