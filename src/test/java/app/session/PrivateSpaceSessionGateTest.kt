package app.session

import android.app.Application
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceStatus
import com.ixrivel.core.network.RetrofitManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/**
 * The private-space job's gate through the app's PrivateSpaceApi and HeaderInterceptor: the token that
 * PrivateSpaceSession keeps opens the space, the paths it names go without it, a wrong password is counted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateSpaceSessionGateTest {
    @Test
    fun spaceOpensOnlyWithTheSessionToken() = runBlocking {
        AppBackend.bootstrap()
        AppBackend.loginAs("13900000101")
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        assertEquals(PrivateSpaceStatus.NOT_CREATED, api.preCheck().data!!.spaceStatus)
        val here = mapOf("lat" to 30.27, "lng" to 120.15)
        val created = api.createPrivateSpace(here + mapOf("password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200)).data!!
        PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        assertTrue(api.fetchSpaceInfo().isSuccess)

        PrivateSpaceSession.clearPrivateSpace()
        assertEquals(1011010, api.fetchSpaceInfo().code)
        val spaceId = created.spaceId.toLong()
        assertEquals(4, api.unlockPrivateSpace(here + mapOf("spaceId" to spaceId, "password" to "000000")).data!!.errorData!!.remainTimes)
        val unlocked = api.unlockPrivateSpace(here + mapOf("spaceId" to spaceId, "password" to "135790")).data!!
        PrivateSpaceSession.saveToken(unlocked.privateSpaceToken, unlocked.expireTime)
        assertTrue(api.fetchSpaceInfo().isSuccess)
    }
}
