package com.ixrivel.feature.im.privatespace.ui.group

import android.app.Activity
import android.content.Intent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.layOut
import stubserver.toastText
import stubserver.waitFor

/** A group that the user [ownerPhone] made with two friends, moved into the user's new space; returns its label id. */
internal fun spaceGroup(ownerPhone: String, vararg friendPhones: String): Long {
    val social = RetrofitManager.create(ImSocialApi::class.java)
    val space = RetrofitManager.create(PrivateSpaceApi::class.java)
    val friends = friendPhones.map { AppBackend.loginAs(it).userInfo!!.userId }
    val owner = AppBackend.loginAs(ownerPhone)
    runBlocking { friends.forEach { social.sendFriendRequest(it, "hi") } }
    for (phone in friendPhones) {
        AppBackend.loginAs(phone)
        runBlocking { social.acceptFriendRequest(owner.userInfo!!.userId) }
    }
    AuthSession.saveAuthResult(owner)
    return runBlocking {
        val created = space.createPrivateSpace(
            mapOf("lat" to 30.27, "lng" to 120.15, "password" to "246810", "confirmPassword" to "246810", "fenceRadius" to 200),
        ).data!!
        PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        space.batchLabelGroups(mapOf("groupIds" to listOf(social.createGroup(friends).data!!.resolvedGroupId())))
        space.fetchMembers().data!!.single { it.isGroup }.labelId.toLong()
    }
}

/**
 * A member's own nickname in a private-space group, opened as the group's chat info opens it (by the space's label
 * of the group): the saved nick is the one the group's info then gives, and the screen hands it back; a failed save
 * toasts and keeps the screen open.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupMyNickActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savesTheNickInTheGroup() {
        val labelId = spaceGroup("13800007320", "13800007321", "13800007322")
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupMyNickActivity::class.java)
            .putExtra("privateSpaceLabelId", labelId)
            .putExtra("groupUserNick", "")
        val screen = Robolectric.buildActivity(PrivateSpaceGroupMyNickActivity::class.java, intent).setup().get()
        // The title stands centred and the save (the bar's tv_title) after it, at the end.
        val bar = screen.binding.layoutToolbar
        val (title, save) = bar.titleView to bar.durationView
        bar.root.layOut()
        assertEquals("我在本群的昵称", title.text.toString())
        assertTrue(abs(title.left + title.right - bar.root.width) <= 1 && title.right <= save.left && save.right == bar.root.width)
        screen.binding.nickInput.setText("Owl")
        screen.binding.layoutToolbar.durationView.performClick()
        waitFor("the screen to close") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Owl", shadowOf(screen).resultIntent.getStringExtra("groupUserNick"))
        assertEquals("Owl", runBlocking { space.fetchGroupInfo(labelId).data!!.myGroupNick })
    }

    @Test
    fun aFailedSaveSaysSoAndStays() {
        AppBackend.loginAs("13800007325")
        val screen = Robolectric.buildActivity(PrivateSpaceGroupMyNickActivity::class.java).setup().get()
        screen.binding.nickInput.setText("Owl")
        screen.binding.layoutToolbar.durationView.performClick()
        waitFor("the failed-save toast") { toastText() == "群昵称保存失败" }
        assertFalse(screen.isFinishing)
    }
}
