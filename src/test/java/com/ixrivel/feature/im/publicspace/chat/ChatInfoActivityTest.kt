package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import app.main.ApplicationComponent
import app.util3.AuthSession
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.content.DialogInterface
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.texts
import stubserver.waitFor
import stubserver.withText

/** The one-to-one chat settings load the chat's state, and turning on mute mutes the chat on the stand-in; on a chat just started by a sent message, the mute reads back and mutes its row; a friend remark saved from it titles the open chat, and a friend deleted from it closes that friend's open profile. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun muteSwitchMutesTheChat() {
        val bob = AppBackend.loginAs("13900000892").userInfo!!.userId
        val alice = AppBackend.loginAs("13900000891")
        AuthSession.saveAuthResult(alice)
        val aliceId = alice.userInfo!!.userId
        ImChatFixtures.text(bob, aliceId, "hi")
        val conversationId = ImConversationIds.buildP2p(aliceId, bob)
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent)
            .imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.fetchConversations(aliceId.toString()) }.getOrThrow()

        val intent = Intent(app, ChatInfoActivity::class.java)
            .putExtra("conversationId", conversationId).putExtra("target_user_id", bob).putExtra("userName", "Bob")
        val screen = Robolectric.buildActivity(ChatInfoActivity::class.java, intent).setup().get()
        waitFor("the chat's state") { screen.targetUserId == bob.toString() }
        assertTrue(screen.binding.root.texts().containsAll(listOf("设置备注", "个人资料", "发起群聊", "查找聊天记录", "置顶聊天",
            "加入黑名单", "清空聊天记录", "举报")))

        screen.binding.root.withText("消息免打扰")!!.performClick()
        waitFor("the mute") { screen.muteChecked }
        runBlocking { im.fetchConversations(aliceId.toString()) }.getOrThrow()
        val chat = runBlocking { im.observeConversations().first() }.single { it.conversationId == conversationId }
        assertEquals(true, chat.isMuted)
    }

    @Test
    fun aSwitchSetOnAJustStartedChatReadsBackAndMutesItsRow() {
        val friends = OnlineFriends("13900000893", "13900000894")
        val (chat, _) = friends.sendAcked("first words")
        waitFor("the chat on the conversation list") { runBlocking { friends.im.observeConversations().first() }.isNotEmpty() }
        fun openInfo(): ChatInfoActivity {
            chat.findViewById<View>(uni.UNI8C317FA.ixrivel.R.id.img)!!.performClick()
            waitFor("the chat info") { shadowOf(chat).peekNextStartedActivity() != null }
            return Robolectric.buildActivity(ChatInfoActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        }
        val info = openInfo()
        waitFor("the chat's state") { info.targetUserId == friends.b.toString() }
        info.binding.switchMute.isChecked = true
        waitFor("the mute") { info.muteChecked }
        val again = openInfo()
        waitFor("the mute read back") { again.binding.switchMute.isChecked }
        assertEquals(true, runBlocking { friends.im.observeConversations().first() }.single().isMuted)
    }

    @Test
    fun aRemarkSavedFromTheInfoTitlesTheOpenChat() {
        val friends = OnlineFriends("13939000201", "13939000202")
        val (chat, _) = friends.sendAcked("hello")
        chat.findViewById<View>(uni.UNI8C317FA.ixrivel.R.id.img)!!.performClick()
        waitFor("the chat info") { shadowOf(chat).peekNextStartedActivity() != null }
        val info = Robolectric.buildActivity(ChatInfoActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        waitFor("the friend's state") { info.friendActionIsFriend }
        info.binding.rowFriendRemark.performClick()
        val remark = Robolectric.buildActivity(FriendRemarkActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        remark.binding.etRemark.setText("老同学")
        remark.binding.tvSave.performClick()
        waitFor("the remark as the open chat's title") { chat.binding.titleLayout.tvTitle.text.toString() == "老同学" }
    }

    @Test
    fun aFriendDeletedFromTheInfoClosesTheirOpenProfile() {
        val friends = OnlineFriends("13700450401", "13700450402")
        val profile = Robolectric.buildActivity(FriendUserProfileActivity::class.java,
            Intent(friends.app, FriendUserProfileActivity::class.java).putExtra("target_user_id", friends.b)).setup().get()
        val chat = friends.openChat()
        chat.findViewById<View>(uni.UNI8C317FA.ixrivel.R.id.img)!!.performClick()
        waitFor("the chat info") { shadowOf(chat).peekNextStartedActivity() != null }
        val opened = shadowOf(chat).nextStartedActivity
        val info = Robolectric.buildActivity(ChatInfoActivity::class.java, opened).setup().get()
        waitFor("the friend's state") { info.friendActionIsFriend }
        info.binding.btnFriendAction.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the info to close") { info.isFinishing }
        shadowOf(chat).receiveResult(opened, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        waitFor("the deleted friend's profile to close") { profile.isFinishing }
    }
}
