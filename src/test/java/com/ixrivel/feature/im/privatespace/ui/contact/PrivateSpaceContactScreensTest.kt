package com.ixrivel.feature.im.privatespace.ui.contact

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ApplicationComponent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.texts
import stubserver.waitFor
import stubserver.withText

/**
 * The private space's add-friend and import-group screens against the backend stand-in: the candidates are listed,
 * a picked one is labelled into the space and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceContactScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private val social get() = RetrofitManager.create(ImSocialApi::class.java)
    private val space get() = RetrofitManager.create(PrivateSpaceApi::class.java)

    /** Logs in as owner with the given phones as friends and opens a private space; returns the friends' ids. */
    private fun ownerWithFriends(owner: String, vararg friends: String): List<Long> = runBlocking {
        val ids = friends.map { AppBackend.loginAs(it).userInfo!!.userId }
        val me: AuthResult = AppBackend.loginAs(owner)
        ids.forEach { social.sendFriendRequest(it, "hi") }
        friends.forEach { AppBackend.loginAs(it); social.acceptFriendRequest(me.userInfo!!.userId) }
        AuthSession.saveAuthResult(me)
        val created = space.createPrivateSpace(
            mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
        ).data!!
        PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        ids
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The screen's done-collector toasts its success text and hands RESULT_OK back. */
    private fun assertClosedWithToast(screen: Activity, text: Int) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        @Suppress("DEPRECATION")
        assertTrue(screen.getString(text) in ShadowToast.getLatestToast().view!!.texts())
    }

    @Test
    fun aPickedFriendIsAddedToTheSpace() {
        val (bob) = ownerWithFriends("13800007101", "13800007102")
        val screen = Robolectric.buildActivity(PrivateSpaceAddFriendActivity::class.java).setup().get()
        waitFor("the friend candidates") { screen.adapter.data.size == 1 }

        clickRow(screen.binding.rvCandidates, 0)
        screen.binding.root.withText(screen.getString(R.string.common_confirm))!!.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertClosedWithToast(screen, R.string.private_space_add_friend_success)
        assertEquals(listOf(bob), runBlocking { space.fetchMembers().data!!.filter { it.isFriend }.map { it.targetId } })
    }

    /** The added friend's chat leaves the public chat list (the add's sync drops it and fetches the public list again). */
    @Test
    fun anAddedFriendsChatLeavesThePublicChatList() {
        val (bob) = ownerWithFriends("13800007121", "13800007122")
        val me = AuthSession.getUserId()
        ImChatFixtures.text(bob, me, "hi")
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent).imRealtimeServiceProvider.get() as IImRealtimeService
        val chat = ImConversationIds.buildP2p(me, bob)
        fun publicChats() = runBlocking { im.observeConversations(0).first() }.map { it.conversationId }
        runBlocking { im.activateLoggedInUser(me); im.fetchConversations(me.toString()) }
        waitFor("the chat in the public list") { chat in publicChats() }

        val screen = Robolectric.buildActivity(PrivateSpaceAddFriendActivity::class.java).setup().get()
        waitFor("the friend candidates") { screen.adapter.data.size == 1 }
        clickRow(screen.binding.rvCandidates, 0)
        screen.binding.btnConfirm.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertFalse(chat in publicChats())
    }

    @Test
    fun aPickedGroupIsImportedIntoTheSpace() {
        val friends = ownerWithFriends("13800007103", "13800007104", "13800007105")
        val groupId = runBlocking { social.createGroup(friends).data!!.groupId!!.toLong() }
        val screen = Robolectric.buildActivity(PrivateSpaceImportGroupActivity::class.java).setup().get()
        waitFor("the group candidates") { screen.adapter.data.size == 1 }

        clickRow(screen.binding.rvList, 0)
        waitFor("the selected count") { screen.binding.tvSelectedCount.text.toString() == screen.getString(R.string.ti_group_import_list_tip, 1) }
        screen.binding.btnConfirm.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertClosedWithToast(screen, R.string.private_space_import_group_success)
        assertEquals(listOf(groupId), runBlocking { space.fetchMembers().data!!.filter { it.isGroup }.map { it.targetId } })
    }

    @Test
    fun theNextPageOfFriendsFollowsTheFirst() {
        val ids = ownerWithFriends("13800007640", *Array(21) { "138000076${10 + it}" })
        val screen = Robolectric.buildActivity(PrivateSpaceAddFriendActivity::class.java).setup().get()
        waitFor("the first page") { screen.adapter.data.size == 20 }

        val list = screen.binding.rvCandidates
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.scrollBy(0, 100_000)
        waitFor("the next page") { screen.adapter.data.size == 21 }
        assertEquals(ids, screen.adapter.data.map { it.userId })
    }
}
