package com.ixrivel.feature.im.privatespace.ui.chat

import android.content.Intent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.remote.api.ImConversationApi
import kotlinx.coroutines.runBlocking
import app.privatespace.chat.ClearChatHistorySheet
import im.privatespace.contact.PrivateSpaceHintSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.layOut
import stubserver.shows
import stubserver.texts
import stubserver.toastText
import stubserver.waitFor

/**
 * The chat info of a private-space friend: it shows the friend's name, the mute switch mutes the chat at the stand-in,
 * and moving the friend out of the space (its button reads 移出私密空间) says so and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceChatInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun muteSwitchMutesTheChat() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val friend = AppBackend.loginAs("13888110002").userInfo!!.userId
        val owner = AppBackend.loginAs("13888110001")
        val me = owner.userInfo!!.userId
        runBlocking { social.sendFriendRequest(friend, "hi") }
        AppBackend.loginAs("13888110002")
        runBlocking { social.acceptFriendRequest(me) }
        AuthSession.saveAuthResult(owner)
        runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            space.batchLabelFriends(mapOf("friendUserIds" to listOf(friend)))
        }
        ImChatFixtures.text(friend, me, "hello")
        val conversationId = ImConversationIds.buildP2p(me, friend)

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceChatInfoActivity::class.java)
            .putExtra("conversationId", conversationId)
            .putExtra("userName", "Bob")
            .putExtra("target_user_id", friend)
        val screen = Robolectric.buildActivity(PrivateSpaceChatInfoActivity::class.java, intent).setup().get()
        assertEquals("Bob", screen.binding.nameView.text.toString())

        screen.binding.muteSwitch.performClick()
        val api = RetrofitManager.create(ImConversationApi::class.java)
        waitFor("the chat muted at the stand-in") {
            runBlocking { api.fetchPrivateConversations() }.data.orEmpty()
                .any { it.conversationId == conversationId && it.isMuted == 1 }
        }
        waitFor("the switch state kept") { screen.muteChecked }

        waitFor("the friend's private label") { screen.currentLabelId > 0 }
        assertEquals("移出私密空间", screen.binding.removeFriendButton.text.toString())
        screen.binding.removeFriendButton.performClick()
        screen.supportFragmentManager.executePendingTransactions()
        val remove = screen.supportFragmentManager.findFragmentByTag("PrivateSpaceRemovePrivateFriendBottomSheetDialog") as PrivateSpaceHintSheet
        assertTrue("the sheet's close shows", remove.binding.ivClose.run { remove.binding.root.layOut(); shows() })
        remove.binding.btnConfirm.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals("已移出私密空间", toastText())
    }

    /** The rows read their words; clearing the history asks on a sheet whose buttons read 取消 and 确定; confirming clears the chat. */
    @Test
    fun clearingTheHistoryAsksFirst() {
        val online = OnlineFriends("13888110041", "13888110042")
        ImChatFixtures.text(online.b, online.a, "hello")
        val intent = Intent(online.app, PrivateSpaceChatInfoActivity::class.java)
            .putExtra("conversationId", ImConversationIds.buildP2p(online.a, online.b))
            .putExtra("userName", "Bob")
            .putExtra("target_user_id", online.b)
        val screen = Robolectric.buildActivity(PrivateSpaceChatInfoActivity::class.java, intent).setup().get()
        // The rows read their words (the written layout had left them blank): search history and complaint, and clear history, tapped by its word.
        assertEquals(listOf("查找聊天记录", "投诉"), listOf(screen.binding.searchHistoryItem, screen.binding.complaintItem).map { it.texts().single() })
        screen.binding.root.clickRow("清空聊天记录")
        screen.supportFragmentManager.executePendingTransactions()
        val sheet = screen.supportFragmentManager.findFragmentByTag("ClearChatHistorySheet") as ClearChatHistorySheet
        assertTrue(sheet.binding.root.texts().containsAll(listOf("取消", "确定")))
        assertTrue("the sheet's close shows", sheet.binding.closeView.run { sheet.binding.root.layOut(); shows() })
        sheet.binding.confirmView.performClick()
        waitFor("the cleared chat's toast") { toastText() == screen.getString(com.ixrivel.feature_im.R.string.chat_info_action_success) }
    }
}
