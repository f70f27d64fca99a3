package account

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.location2.AppHelper
import app.push.vendor.PushChannelHolder
import app.util3.AuthSession
import app.util3.BuildConfigHolder
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.BackendServer

/** The login job through the app's own repository, network layer and password encryption, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAuthRepositoryLoginTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun start() {
            server = BackendServer.launch(0)
            System.setProperty("backend.url", server.baseUrl())
            System.setProperty("password.rsa.publicKey", server.passwordPublicKey())
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** What IxriVelApplication.onCreate sets up before any request (until the Application itself starts here). */
    @Before fun bootstrap() {
        val ctx: Context = RuntimeEnvironment.getApplication()
        AppHelper.context = ctx
        AppHelper.prefs = ctx.getSharedPreferences("ixrivel_prefs", Context.MODE_PRIVATE)
        BuildConfigHolder.buildConfigManager = PushChannelHolder(ctx)
    }

    @Test
    fun smsLoginSetsAPasswordThatThenLogsIn() = runBlocking {
        val repo = UserAuthRepository()
        val phone = "13800000001"
        assertTrue(repo.sendCode(phone, VerificationScene.LOGIN, "86") is Resource.Success)
        assertEquals(1001003, (repo.smsLogin(phone, "x", "86") as Resource.Error).code)

        val login = repo.smsLogin(phone, server.lastCode(phone), "86") as Resource.Success
        assertTrue(login.data!!.isNewUser)
        AuthSession.saveAuthResult(login.data!!)
        assertTrue(AuthSession.isLoggedIn())

        assertEquals(1001004, (repo.setPassword("secret123", "secret124") as Resource.Error).code)
        assertTrue(repo.setPassword("secret123", "secret123") is Resource.Success)
        assertEquals(1001002, (repo.passwordLogin(phone, "wrong") as Resource.Error).code)
        val again = repo.passwordLogin(phone, "secret123") as Resource.Success
        assertEquals(AuthSession.getUserId(), again.data!!.userInfo!!.userId)
    }
}
