package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import android.view.View
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** The group QR code screen against the backend stand-in: a member gets the group's code, drawn with its expiry. */
@RunWith(RobolectricTestRunner::class)
class GroupQrCodeActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun memberSeesTheGroupCodeAndItsExpiry() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000612", "13800000613")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000611")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("groupName", "徒步群")
        val screen = Robolectric.buildActivity(GroupQrCodeActivity::class.java, intent).setup().get()
        waitFor("the group's code") { screen.viewModel.state.value.qrPayload.isNotEmpty() }

        assertNotNull(screen.qrScanCoordinator)
        assertTrue(screen.viewModel.state.value.qrPayload.startsWith("ixrivel://qrcode?scode="))
        assertNotNull(screen.binding.ivQrCode.drawable)
        assertEquals(View.VISIBLE, screen.binding.layoutExpire.visibility)
        assertTrue(screen.binding.tvExpire.text.isNotBlank())
    }
}
