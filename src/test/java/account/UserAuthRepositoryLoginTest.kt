package account

import android.app.Application
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** The login job through the app's own repository, network layer and password encryption, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAuthRepositoryLoginTest {
    @Before fun bootstrap() {
        AppBackend.bootstrap()
    }

    @Test
    fun smsLoginSetsAPasswordThatThenLogsIn() = runBlocking {
        val repo = UserAuthRepository()
        val phone = "13800000001"
        assertTrue(repo.sendCode(phone, VerificationScene.LOGIN, "86") is Resource.Success)
        assertEquals(1001003, (repo.smsLogin(phone, "x", "86") as Resource.Error).code)

        val login = repo.smsLogin(phone, AppBackend.server.lastCode(phone), "86") as Resource.Success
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
