package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import android.view.View
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** A private-space group's QR code, made at the backend stand-in for its member, with the group's name and its expiry. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupQrCodeActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheGroupsCode() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val phones = listOf("13800000491", "13800000492")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000490")
        runBlocking { friends.forEach { social.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { social.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "246810", "confirmPassword" to "246810", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            val groupId = social.createGroup(friends).data!!.resolvedGroupId()
            space.batchLabelGroups(mapOf("groupIds" to listOf(groupId)))
            groupId
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupQrCodeActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("groupName", "Hidden team")
        val screen = Robolectric.buildActivity(PrivateSpaceGroupQrCodeActivity::class.java, intent).setup().get()
        waitFor("the group's code") { screen.viewModel.state.value.qrPayload.isNotBlank() }

        val state = screen.viewModel.state.value
        assertEquals(groupId, state.groupId)
        assertEquals("Hidden team", state.groupName)
        waitFor("the expiry row") { screen.binding.layoutExpire.visibility == View.VISIBLE }
        assertEquals("Hidden team", screen.binding.tvGroupName.text.toString())
    }
}
