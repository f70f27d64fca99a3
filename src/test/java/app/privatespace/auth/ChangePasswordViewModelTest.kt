package app.privatespace.auth

import android.app.Application
import app.session.PrivateSpaceSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceTokenStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.AppBackend

/**
 * The change-password screen's first step against the backend stand-in: a wrong old password keeps the step and
 * reports WrongOldPassword, the right one moves on to setting the new password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordViewModelTest {
    @Test
    fun oldPasswordIsCheckedBeforeTheNewOneIsAsked() = runBlocking {
        AppBackend.bootstrap()
        AppBackend.loginAs("13900000103")
        val here = mapOf("lat" to 30.27, "lng" to 120.15)
        val created = RetrofitManager.create(PrivateSpaceApi::class.java)
            .createPrivateSpace(here + mapOf("password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200)).data!!
        PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        val context = RuntimeEnvironment.getApplication()
        val tokens = PrivateSpaceTokenStore(context)
        val viewModel = ChangePasswordViewModel(
            PrivateSpaceRepository(context, tokens, PrivateSpacePasswordStore(context), PrivateSpaceAutoLockCache(context, tokens))
        )

        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.first() }
        viewModel.verifyOldPassword("000000")
        assertSame(WrongOldPassword.INSTANCE, event.await())
        assertEquals(ChangeStep.VERIFY_OLD, viewModel.uiState.value.step)

        viewModel.verifyOldPassword("135790")
        assertEquals(ChangeStep.SET_NEW, viewModel.uiState.value.step)
        assertEquals("135790", viewModel.oldPassword)
    }
}
