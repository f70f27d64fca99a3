package com.ixrivel.feature.im.publicspace.chat.forward

import android.os.Looper
import androidx.core.view.isVisible
import com.ixrivel.feature.im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The forward picker opens through the app's DI graph in single-select mode (title shown, no
 * next step); tapping the mode switch turns on multi-select with an empty selection.
 */
@RunWith(RobolectricTestRunner::class)
class ChatForwardPickActivityTest {

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() {
            stubserver.AppBackend.server
        }
    }

    @Test
    fun theModeSwitchTurnsOnMultiSelectWithAnEmptySelection() {
        val activity = Robolectric.buildActivity(ChatForwardPickActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.chat_forward_pick_title), activity.binding.tvModeSwitch.text.toString())
        assertFalse(activity.binding.btnNextStep.isVisible)
        assertEquals(activity.getString(R.string.chat_forward_send_action), activity.binding.footerView.text.toString())

        activity.binding.tvModeSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.viewModel.uiState.value.multiSelectMode)
        assertEquals(activity.getString(R.string.chat_forward_select_chats_prompt), activity.binding.tvModeSwitch.text.toString())
        assertFalse(activity.binding.btnNextStep.isVisible)
    }

    @Test
    fun aSharedPostGoesToTheChatAsACardThatOpensThePost() {
        val online = stubserver.OnlineFriends("13800003101", "13800003102")
        stubserver.ImChatFixtures.text(online.b, online.a, "hi")
        val payload = com.ixrivel.core.share.CoreSharePayload.Feed("42", "image", "看海", "https://cdn.example/sea.png")
        val intent = com.ixrivel.core.share.CoreSharePickIntentExtras.attachSharePayload(android.content.Intent(online.app, ChatForwardPickActivity::class.java), payload)
        val picker = Robolectric.buildActivity(ChatForwardPickActivity::class.java, intent).setup().get()
        stubserver.waitFor("the share targets") { picker.viewModel.recentConversations.value.isNotEmpty() }
        picker.viewModel.onItemClick(picker.viewModel.recentConversations.value.single())
        stubserver.waitFor("the confirm") { picker.supportFragmentManager.findFragmentByTag(com.ixrivel.core.share.CoreShareConfirmDialog.TAG) != null }
        (picker.supportFragmentManager.findFragmentByTag(com.ixrivel.core.share.CoreShareConfirmDialog.TAG) as com.ixrivel.core.share.CoreShareConfirmDialog).binding.subtitleView.performClick()
        stubserver.waitFor("the picker to close once sent") { picker.isFinishing }

        val host = online.openChat().screenHost
        stubserver.waitFor("the card in the chat") { host.chatAdapter.data.any { it.shareFeedId == "42" && it.serverMsgId.isNotBlank() } }
        shadowOf(online.app).clearNextStartedActivities()
        host.chatAdapter.onItemClick!!(host.chatAdapter.data.first { it.shareFeedId == "42" })
        val post = stubserver.nextStarted()
        assertEquals(42L, post.getLongExtra("feed_id", 0))
    }

    @Test
    fun aSharedGroupCardOpensTheChatItWasSentTo() {
        val online = stubserver.OnlineFriends("13800033301", "13800033302")
        stubserver.ImChatFixtures.text(online.b, online.a, "hi")
        stubserver.pointRouterAt(online.app)
        val payload = com.ixrivel.core.share.CoreSharePayload.Group("7", "海边群", "")
        val intent = com.ixrivel.core.share.CoreSharePickIntentExtras.attachSharePayload(android.content.Intent(online.app, ChatForwardPickActivity::class.java), payload)
        val picker = Robolectric.buildActivity(ChatForwardPickActivity::class.java, intent).setup().get()
        stubserver.waitFor("the share targets") { picker.viewModel.recentConversations.value.isNotEmpty() }
        val target = picker.viewModel.recentConversations.value.single()
        picker.viewModel.onItemClick(target)
        stubserver.waitFor("the confirm") { picker.supportFragmentManager.findFragmentByTag(com.ixrivel.core.share.CoreShareConfirmDialog.TAG) != null }
        (picker.supportFragmentManager.findFragmentByTag(com.ixrivel.core.share.CoreShareConfirmDialog.TAG) as com.ixrivel.core.share.CoreShareConfirmDialog).binding.subtitleView.performClick()
        stubserver.waitFor("the picker to close once sent") { picker.isFinishing }

        assertEquals(target.conversationId, stubserver.nextStarted().getStringExtra("conversationId"))
    }

    @Test
    fun aTappedSectionHeaderFoldsItsTargetsAndASecondTapUnfoldsThem() {
        val online = stubserver.OnlineFriends("13800034401", "13800034402")
        stubserver.ImChatFixtures.text(online.b, online.a, "hi")
        val picker = Robolectric.buildActivity(ChatForwardPickActivity::class.java, android.content.Intent(online.app, ChatForwardPickActivity::class.java)).setup().visible().get()
        stubserver.waitFor("the targets") { picker.adapter.data.any { it is app.chat.TargetItem } }
        val section = (picker.adapter.data.first { it is app.chat.TargetItem } as app.chat.TargetItem).section
        fun tapHeader() {
            val position = picker.adapter.data.indexOfFirst { it is app.chat.SectionHeader && it.section == section }
            picker.binding.rvTargets.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        fun targetsShown() = picker.adapter.data.any { it is app.chat.TargetItem && it.section == section }

        tapHeader()
        stubserver.waitFor("the section folded") { !targetsShown() }
        assertFalse((picker.adapter.data.first { it is app.chat.SectionHeader && it.section == section } as app.chat.SectionHeader).expanded)
        tapHeader()
        stubserver.waitFor("the section unfolded") { targetsShown() }
    }
}
