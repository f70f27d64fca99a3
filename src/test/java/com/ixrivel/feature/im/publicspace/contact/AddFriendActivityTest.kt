package com.ixrivel.feature.im.publicspace.contact

import app.im.group2.ImQrCodeRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor

/** The add-friend screen, opened by its route, shows the user's card with a QR code the stand-in issued for them: scanned, it stands for this user. */
@RunWith(RobolectricTestRunner::class)
class AddFriendActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheUsersOwnCode() {
        val me = AppBackend.loginAs("13900002211").userInfo!!

        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/im/add_friend_activity").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AddFriendActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AddFriendActivity::class.java, intent).setup().get()

        waitFor("the user's code") { screen.viewModel.state.value.qrPayload.isNotEmpty() }
        assertEquals(me.nickname, screen.binding.nicknameText.text.toString())
        assertNotNull(screen.binding.ivQrCode.drawable)
        val scanned = runBlocking { ImQrCodeRepository().scanQrCodeInfo(screen.viewModel.state.value.qrPayload) }
        assertEquals(me.userId, (scanned as Resource.Success).data!!.targetId)
    }
}
