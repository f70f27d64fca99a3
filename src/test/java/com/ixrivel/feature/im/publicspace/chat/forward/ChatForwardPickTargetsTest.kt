package com.ixrivel.feature.im.publicspace.chat.forward

import android.content.Intent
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
import stubserver.ImChatFixtures
import stubserver.waitFor

/** The share target picker lists the user's recent chats, friends and groups from the stand-in's share chat list; its private-space tab only the space's. */
@RunWith(RobolectricTestRunner::class)
class ChatForwardPickTargetsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsRecentChatsFriendsAndGroups() {
        val bob = AppBackend.loginAs("13800002012").userInfo!!.userId
        val carol = AppBackend.loginAs("13800002013").userInfo!!.userId
        val auth = AppBackend.loginAs("13800002011")
        val me = auth.userInfo!!.userId
        ImChatFixtures.befriend(me, bob)
        ImChatFixtures.befriend(me, carol)
        val groupId = runBlocking { RetrofitManager.create(ImSocialApi::class.java).createGroup(listOf(bob, carol)).data!!.groupId }
        ImChatFixtures.text(bob, me, "你好")
        AuthSession.saveAuthResult(auth)

        val intent = Intent(RuntimeEnvironment.getApplication(), ChatForwardPickActivity::class.java).putExtra("msg_scope", 0)
        val vm = Robolectric.buildActivity(ChatForwardPickActivity::class.java, intent).setup().get().viewModel
        waitFor("the share targets") { vm.uiState.value.dataLoaded }
        assertEquals(listOf(bob), vm.recentConversations.value.map { it.peerUserId })
        assertEquals(listOf("用户2012", "用户2013"), vm.contactsList.value.map { it.displayName })
        assertEquals(listOf("GROUP_$groupId"), vm.groupsList.value.map { it.conversationId })
    }

    @Test
    fun thePrivateSpaceTabListsOnlyTheSpacesFriends() {
        val bob = AppBackend.loginAs("13800002015").userInfo!!.userId
        val carol = AppBackend.loginAs("13800002016").userInfo!!.userId
        val me = AppBackend.loginAs("13800002014").userInfo!!.userId
        ImChatFixtures.befriend(me, bob)
        ImChatFixtures.befriend(me, carol)
        ImChatFixtures.text(bob, me, "你好")
        ImChatFixtures.text(carol, me, "在吗")
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            space.batchLabelFriends(mapOf("friendUserIds" to listOf(bob)))
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), ChatForwardPickActivity::class.java).putExtra("msg_scope", 1)
        val vm = Robolectric.buildActivity(ChatForwardPickActivity::class.java, intent).setup().get().viewModel
        waitFor("the share targets") { vm.uiState.value.dataLoaded }
        assertEquals(listOf(bob), vm.recentConversations.value.map { it.peerUserId })
        assertEquals(listOf(bob), vm.contactsList.value.map { it.peerUserId })
    }
}
