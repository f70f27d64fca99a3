package app.profile

import android.app.Application
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** The friends job through the app's UserSocialRepository and ImSocialApi: request, accept, remark, refuse a repeat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSocialRepositoryFriendTest {
    @Test
    fun acceptedRequestMakesFriendsWithARemark() = runBlocking {
        AppBackend.bootstrap()
        val social = UserSocialRepository()
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val bob = AppBackend.loginAs("13800000012")
        val alice = AppBackend.loginAs("13800000011")
        assertTrue(social.sendFriendRequest(bob.userInfo!!.userId, "我是 Alice") is Resource.Success)

        AuthSession.saveAuthResult(bob)
        val request = api.getFriendRequestList().data!!.single()
        assertEquals("我是 Alice", request.displayMessage())
        assertTrue(api.acceptFriendRequest(request.userId).isSuccess)

        AuthSession.saveAuthResult(alice)
        assertTrue(social.setFriendRemark(bob.userInfo!!.userId, "老王") is Resource.Success)
        assertEquals("老王", api.getFriendList().data!!.single().remark)
        assertEquals(1002001, (social.sendFriendRequest(bob.userInfo!!.userId, "again") as Resource.Error).code)
    }
}
