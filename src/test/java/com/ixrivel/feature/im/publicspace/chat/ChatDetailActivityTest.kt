package com.ixrivel.feature.im.publicspace.chat

import app.chat2.ConfirmActionDialog
import app.chat2.MessageViewType
import app.privatespace.chat.ChatInputAccessor
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMessageExtraCodec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.ImageView
import com.ixrivel.feature_im.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.chat.mention.MentionPickerDialog
import app.chat.media.VoicePlaybackManager
import app.chat2.ChatMorePanelActionId
import app.chat2.MorePanelActionHandler
import android.app.Activity
import android.content.Intent
import org.robolectric.shadows.ShadowMediaPlayer
import app.im.sticker.Sticker
import app.im.sticker.StickerStore
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.publicspace.group.GroupChatListActivity
import com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress
import org.robolectric.Robolectric
import java.io.File
import android.media.MediaMetadataRetriever
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity
import com.ixrivel.feature.im.shared.model.MessageType
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import stubserver.layOut
import stubserver.AppBackend
import stubserver.ObjectStoreTrust
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.OnlineFriends
import stubserver.ImChatFixtures
import stubserver.shows
import stubserver.texts
import stubserver.waitFor
import com.ixrivel.feature.im.shared.model.ChatMessage

/** A chat with a friend opened from the screen's intent: a typed text reaches the friend, a picture is listed; the friend's unread messages are read once the chat opens, and one the list fetched for the new chat already counts is not counted again, and a message she sends from her private space (msgScope 1) shows in the open chat when she is not in the user's space; a quoted reply reaches the friend with its quote, and a quote shown in the quote bar and cleared there sends a plain reply; a selected message's footer forward opens the picker, and a forward that fails with no pre-check refusal says so, and one the pre-check refuses (the friend blocked the user) tells the refusal; an own message is recalled through the menu's confirm sheet, and its notice's 重新编辑 puts the text back in the input, and a recalled reply's quote back in the quote bar; a sticker is sent; a picked video is listed; a picked file, a recorded voice and a picked location reach the friend and open (the file's text, the voice plays, the place by its name); a captured video goes through its confirm screen and the editor to the friend, and so does an album video edited from the album's preview; a group chat opened from the group list reaches a member and its '@' picks a member. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNumericAddress::class])
class ChatDetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = ObjectStoreTrust.trust()
        @AfterClass @JvmStatic fun untrust() = ObjectStoreTrust.untrust()
    }

    @Test
    fun typedTextReachesTheFriend() {
        val friends = OnlineFriends("13800000961", "13800000962")

        val activity = friends.openChat()
        val screen = ChatInputAccessor(activity.binding)
        waitFor("the chat list") { activity.binding.messageList.adapter === activity.screenHost.chatAdapter }
        // The send button and the selection footer's actions (forward, delete, recall) read their words.
        assertEquals("发送", screen.sendButton.text.toString())
        assertEquals(listOf("转发", "删除", "撤回"), activity.screenHost.selectionFooterBinding.root.texts())
        val text = "hello Bob from the chat screen"
        screen.messageEditText.setText(text)
        screen.sendButton.performClick()

        waitFor("the sent message in the list") { activity.screenHost.chatAdapter.data.any { it.content == text } }
        waitFor("the message at the friend's chat") { text in ImChatFixtures.contents(friends.a, friends.b) }
        runBlocking { friends.im.sendImage(ImConversationIds.buildP2p(friends.a, friends.b), "file:///sdcard/photo.jpg", 10, 10, null) }
        waitFor("the picture in the list") { activity.screenHost.chatAdapter.data.size == 2 }
    }

    @Test
    fun aFriendsUnreadMessagesAreReadWhenTheChatOpens() {
        val friends = OnlineFriends("13960440021", "13960440022")
        val id = ImConversationIds.buildP2p(friends.a, friends.b)
        fun unread() = runBlocking { friends.im.observeConversations(0).first().firstOrNull { it.conversationId == id }?.unreadCount }
        ImChatFixtures.pushed(friends.b, friends.a, "are you there")
        waitFor("the first unread") { unread() == 1 }
        ImChatFixtures.pushed(friends.b, friends.a, "call me")
        waitFor("the two unread") { unread() == 2 }
        val activity = friends.openChat()
        waitFor("the two messages in the list") { activity.screenHost.chatAdapter.data.size == 2 }
        waitFor("the chat read") { unread() == 0 }
    }

    @Test
    fun aMessageTheFetchedListAlreadyCountsIsNotCountedAgain() {
        val friends = OnlineFriends("13960440041", "13960440042")
        val id = ImConversationIds.buildP2p(friends.a, friends.b)
        fun row() = runBlocking { friends.im.observeConversations(0).first().firstOrNull { it.conversationId == id } }
        // The server holds two messages when the first one's push has the list fetched for the new chat.
        val first = ImChatFixtures.text(friends.b, friends.a, "are you there")
        val second = ImChatFixtures.text(friends.b, friends.a, "call me")
        ImChatFixtures.delivered(friends.b, friends.a, first)
        waitFor("the fetched row") { row()?.unreadCount == 2 }
        // The second reaches the app after the fetch, in one batch before a third that is new.
        ImChatFixtures.delivered(friends.b, friends.a, second, ImChatFixtures.text(friends.b, friends.a, "hello?"))
        waitFor("the third message's seq") { row()?.lastSeq == 3L }
        assertEquals(3, row()?.unreadCount)
    }

    @Test
    fun aMessageTheFriendSendsFromHerSpaceShowsInTheOpenChatWhenSheIsNotInTheUsersSpace() {
        val friends = OnlineFriends("13960440031", "13960440032")
        // The main screen's focus runs the IM start-up (consent stored), which registers the private-space scope resolver.
        app.util3.PrivacyConsentUtil.acceptPolicy()
        consent.dialog.ContactsFlags.isReady = true
        val main = Robolectric.buildActivity(com.ixrivel.app.MainActivity::class.java).setup()
        main.windowFocusChanged(true)
        val activity = friends.openChat()
        waitFor("the chat list") { activity.binding.messageList.adapter === activity.screenHost.chatAdapter }
        ImChatFixtures.pushedFromSpace(friends.b, friends.a, "written in her space")
        waitFor("the message in the chat") { activity.screenHost.chatAdapter.data.any { it.content == "written in her space" } }
    }

    @Test
    fun selectionFooterForwardOpensThePickerAndAFailedForwardSaysSo() {
        val friends = OnlineFriends("13800000963", "13800000964")
        val (activity, message) = friends.sendAcked("forward me")
        val host = activity.screenHost
        activity.window.decorView.layOut()
        assertTrue("the more button shows", shows(ChatInputAccessor(activity.binding).moreButton))
        host.onMessageAction(MessageViewType.MULTIPLE, message)
        waitFor("the selection") { host.viewModel.selectedMessages().isNotEmpty() }
        activity.window.decorView.layOut()
        assertTrue("the footer's icons show", shows(*listOf(R.id.ivSelectionForward, R.id.ivSelectionDelete, R.id.ivSelectionRevoke).map { activity.requireViewById<ImageView>(it) }.toTypedArray()))
        host.selectionFooterBinding.forwardAction.performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(ChatForwardPickActivity::class.java.name, picker?.component?.className)
        // A forward that fails with no pre-check refusal (the socket is down) says so.
        friends.im.disconnect()
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("result_already_confirmed", true)
            .putStringArrayListExtra("result_forward_conversation_ids", arrayListOf(ImConversationIds.buildP2p(friends.a, friends.b))))
        waitFor("the failure tip") { host.toaster.tipView?.text?.toString() == "发送失败" }
    }

    @Test
    fun aForwardToAFriendWhoBlockedTheUserToldTheRefusal() {
        val friends = OnlineFriends("13940000401", "13940000402")
        val (activity, message) = friends.sendAcked("forward me to him")
        AppBackend.loginAs("13940000402")
        runBlocking { RetrofitManager.create(ImSocialApi::class.java).addToBlacklist(friends.a) }
        app.util3.AuthSession.saveAuthResult(friends.me)
        val host = activity.screenHost
        host.onMessageAction(MessageViewType.MULTIPLE, message)
        waitFor("the selection") { host.viewModel.selectedMessages().isNotEmpty() }
        host.selectionFooterBinding.forwardAction.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("result_already_confirmed", true)
            .putStringArrayListExtra("result_forward_conversation_ids", arrayListOf(ImConversationIds.buildP2p(friends.a, friends.b))))
        waitFor("the refusal told") { host.toaster.tipView?.text?.toString() == "消息已发出，但被对方拒收了" }
    }

    @Test
    fun recalledMessageTurnsIntoTheNotice() {
        val (activity, message) = OnlineFriends("13800000965", "13800000966").sendAcked("take me back")
        val host = activity.screenHost
        recall(activity, message)
        waitFor("the recall notice in place of the message") { host.chatAdapter.data.map { it.content } == listOf("你撤回了一条消息") }
        // The notice's 重新编辑 puts the recalled text back in the input.
        tapEditAgain(activity, 0)
        assertEquals("take me back", ChatInputAccessor(activity.binding).messageEditText.text.toString())
    }

    @Test
    fun recalledRepliesEditAgainBringsBackItsQuote() {
        val (activity, message) = OnlineFriends("13800035141", "13800035142").sendAcked("quote me back")
        val host = activity.screenHost
        host.onMessageAction(MessageViewType.QUOTE, message)
        val input = ChatInputAccessor(activity.binding)
        input.messageEditText.setText("a reply to recall")
        input.sendButton.performClick()
        waitFor("the reply acked") { host.chatAdapter.data.any { it.content == "a reply to recall" && it.serverMsgId.isNotBlank() } }
        recall(activity, host.chatAdapter.data.first { it.content == "a reply to recall" })
        waitFor("the recall notice") { host.chatAdapter.data.lastOrNull()?.content == "你撤回了一条消息" }
        tapEditAgain(activity, 1)
        assertEquals("a reply to recall", input.messageEditText.text.toString())
        val bar = activity.binding.quoteBar
        waitFor("the quote bar back") { bar.root.visibility == android.view.View.VISIBLE && bar.tvQuotePreview.text.endsWith("：quote me back") }
    }

    @Test
    fun quotedReplyReachesTheFriendWithItsQuote() {
        val friends = OnlineFriends("13800035137", "13800035138")
        val (activity, message) = friends.sendAcked("quote me")
        activity.screenHost.onMessageAction(MessageViewType.QUOTE, message)
        val input = ChatInputAccessor(activity.binding)
        input.messageEditText.setText("my reply")
        input.sendButton.performClick()
        waitFor("the reply kept for the friend") { "my reply" in ImChatFixtures.pendingContents(friends.b) }
        // The friend's device reads the quote from the frame's extra, as the stand-in hands it on.
        assertEquals(message.serverMsgId.toLong(), ImMessageExtraCodec.extractReplyMessageIdFromPayload(ImChatFixtures.pendingFrames(friends.b).last()))
    }

    @Test
    fun quoteBarShowsTheQuoteAndItsClearSendsAPlainReply() {
        val friends = OnlineFriends("13800035139", "13800035140")
        val (activity, message) = friends.sendAcked("quote me not")
        activity.screenHost.onMessageAction(MessageViewType.QUOTE, message)
        val bar = activity.binding.quoteBar
        waitFor("the quote bar") { bar.root.visibility == android.view.View.VISIBLE }
        activity.window.decorView.layOut()
        assertTrue("the quote's clear shows", shows(bar.ivQuoteClear))
        org.junit.Assert.assertTrue(bar.tvQuotePreview.text.toString(), bar.tvQuotePreview.text.endsWith("：quote me not"))
        bar.ivQuoteClear.performClick()
        waitFor("the quote bar gone") { bar.root.visibility == android.view.View.GONE }
        val input = ChatInputAccessor(activity.binding)
        input.messageEditText.setText("plain reply")
        input.sendButton.performClick()
        waitFor("the reply kept for the friend") { "plain reply" in ImChatFixtures.pendingContents(friends.b) }
        assertEquals(null, ImMessageExtraCodec.extractReplyMessageIdFromPayload(ImChatFixtures.pendingFrames(friends.b).last()))
    }

    @Test
    fun stickerFromThePanelReachesTheFriend() {
        val friends = OnlineFriends("13800009707", "13800009708")
        File(StickerStore.stickerDir(friends.app).apply { mkdirs() }, "a.png").writeBytes(ByteArray(1024) { it.toByte() })
        StickerStore.writeIndex(friends.app, listOf(Sticker("a", "a.png", "ha", 1L)))
        StickerStore.loaded = false
        val activity = friends.openChat()
        waitFor("the chat list") { activity.binding.messageList.adapter === activity.screenHost.chatAdapter }
        ChatInputAccessor(activity.binding).emojiButton.performClick()
        activity.window.decorView.layOut()
        assertTrue("the panel's two tabs show", shows(activity.binding.stickerPanel.ivEmojiTabSystem, activity.binding.stickerPanel.ivEmojiTabLocal))
        val stickers = activity.binding.stickerPanel.rvLocalStickers.apply { layOut() }
        stickers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the sticker at the friend's chat") { ImChatFixtures.contents(friends.a, friends.b).isNotEmpty() }
    }

    @Test
    fun pickedVideoIsListed() {
        val friends = OnlineFriends("13800009709", "13800009710")
        val activity = friends.openChat()
        waitFor("the chat list") { activity.binding.messageList.adapter === activity.screenHost.chatAdapter }
        val video = File(friends.app.cacheDir, "v.mp4").apply { writeBytes(ByteArray(1024)) }
        activity.screenHost.viewModel.sendVideos(listOf(android.net.Uri.fromFile(video)))
        waitFor("the video in the list") { activity.screenHost.chatAdapter.data.size == 1 }
    }

    @Test
    fun morePanelStartsWithItsActionsNotEmptyCells() {
        val activity = openedChat(OnlineFriends("13800035143", "13800035144"))
        val input = ChatInputAccessor(activity.binding)
        // The + button's panel: its first cell is the photo action with its word, not a blank padding cell.
        input.moreButton.performClick()
        waitFor("the more panel") { input.morePanel.visibility == android.view.View.VISIBLE }
        activity.window.decorView.layOut()
        val pages = input.morePager.apply { layOut() }.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val page = pages.findViewHolderForAdapterPosition(0)!!.itemView as androidx.recyclerview.widget.RecyclerView
        val first = page.apply { layOut() }.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(android.view.View.VISIBLE, first.visibility)
        assertEquals(listOf("图片"), first.texts())
    }

    /** Hands the picker the app started the [data] it gives back. */
    /** Recalls an own message through the menu's confirm sheet. */
    private fun recall(activity: ChatDetailActivity, message: ChatMessage) {
        activity.screenHost.onMessageAction(MessageViewType.REVOKE, message)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("ChatMessageConfirmBottomSheetDialog") as ConfirmActionDialog).binding.confirmButton.performClick()
    }

    /** Taps 重新编辑 in the recall notice at [position]. */
    private fun tapEditAgain(activity: ChatDetailActivity, position: Int) {
        val row = activity.binding.messageList.apply { layOut() }.findViewHolderForAdapterPosition(position) as com.ixrivel.core.common.BaseQuickAdapter.BaseViewHolder<*>
        val notice = (row.binding as binding.ItemTimeDividerBinding).tvNotice
        (notice.text as android.text.Spanned).getSpans(0, notice.text.length, android.text.style.ClickableSpan::class.java).single().onClick(notice)
    }

    private fun shows(vararg icons: ImageView) = icons.all { it.shows() }

    private fun ChatDetailActivity.answer(data: Intent) = shadowOf(this).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, data) }

    /** Taps the chat's one message and gives the screen it starts. */
    private fun ChatDetailActivity.openTheMessage(): Intent {
        shadowOf(application).clearNextStartedActivities()
        screenHost.chatAdapter.onItemClick!!(screenHost.chatAdapter.data.single())
        return nextStarted()
    }

    private fun openedChat(friends: OnlineFriends) = friends.openChat().also { a ->
        waitFor("the chat list") { a.binding.messageList.adapter === a.screenHost.chatAdapter }
        pointRouterAt(friends.app)
    }

    @Test
    fun pickedFileReachesTheFriendAndOpens() {
        val friends = OnlineFriends("13800033001", "13800033002")
        val activity = openedChat(friends)
        val file = File(friends.app.cacheDir, "notes.txt").apply { writeText("meet at nine") }
        MorePanelActionHandler(1, activity.screenHost)(ChatMorePanelActionId.FILE)
        activity.answer(Intent().setData(android.net.Uri.fromFile(file)))
        waitFor("the file at the friend's chat") { ImChatFixtures.contents(friends.a, friends.b).isNotEmpty() }
        val preview = Robolectric.buildActivity(ChatDocumentPreviewActivity::class.java, activity.openTheMessage()).setup().get()
        waitFor("the file's text") { preview.binding.txtContent.text.toString() == "meet at nine" }
    }

    @Test
    fun recordedVoiceReachesTheFriendAndPlays() {
        val friends = OnlineFriends("13800033003", "13800033004")
        val activity = openedChat(friends)
        val voice = File(friends.app.cacheDir, "rec.m4a").apply { writeBytes(ByteArray(2000)) }
        ChatInputAccessor(activity.binding).holdToRecordButton.onFinishedRecordListener!!.onFinished(4000L, voice.absolutePath)
        waitFor("the voice at the friend's chat") { ImChatFixtures.contents(friends.a, friends.b).isNotEmpty() }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        activity.screenHost.chatAdapter.onItemClick!!(activity.screenHost.chatAdapter.data.single())
        waitFor("the voice playing") { VoicePlaybackManager.currentPlayer?.isPlaying == true }
        VoicePlaybackManager.stop()
    }

    /** The screen of [type] that the chat started for its result, opened. */
    private fun <T : Activity> ChatDetailActivity.started(type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(this).peekNextStartedActivityForResult().intent).setup().get()

    @Test
    fun capturedVideoGoesThroughItsConfirmAndEditorToTheFriend() {
        val friends = OnlineFriends("13800035131", "13800035132")
        val activity = openedChat(friends)
        val clip = android.net.Uri.fromFile(File(friends.app.cacheDir, "cap.mp4").apply { writeBytes(ByteArray(2048)) })
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(friends.app, clip), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        activity.screenHost.onMediaSourcePicked(10, "video_camera")
        activity.answer(Intent().putExtra("core_camera_uri", clip.toString()).putExtra("core_camera_is_video", true))
        val confirm = activity.started(ChatVideoCaptureConfirmActivity::class.java).apply { binding.btnConfirm.performClick() }
        activity.answer(shadowOf(confirm).resultIntent)
        val editor = activity.started(ChatVideoEditActivity::class.java)
        waitFor("the clip's length") { editor.trimEndMs == 3000L }
        editor.binding.btnExport.performClick()
        waitFor("the export") { editor.isFinishing }
        activity.answer(shadowOf(editor).resultIntent)
        waitFor("the video at the friend's chat") { ImChatFixtures.contents(friends.a, friends.b).isNotEmpty() }
        assertEquals(listOf(MessageType.VIDEO), activity.screenHost.chatAdapter.data.map { it.type })
    }

    @Test
    fun albumVideoEditedInThePickersPreviewReachesTheFriend() {
        val friends = OnlineFriends("13800035133", "13800035134")
        val activity = openedChat(friends)
        val clip = File(friends.app.cacheDir, "album.mp4").apply { writeBytes(ByteArray(2048)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(friends.app, android.net.Uri.fromFile(clip)), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        shadowOf(friends.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        consent.dialog.ContactsFlags.isReady = true
        consent.dialog.ContactsFlags.agreed = true
        // The album's double-tap guard drops a pick within 600 ms of the last one, whose time it keeps in a static: an
        // earlier class's pick (FeedPublishActivityTest) stays there, on a clock that every test restarts.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.screenHost.onMediaSourcePicked(10, "album")
        // The album shows the clip in its preview (through the chat's preview hook), whose editor button opens the chat's editor.
        val config = SelectorProviders.getInstance().selectorConfig
        // the album screen's fragment container, here on the chat screen
        activity.addContentView(android.widget.FrameLayout(activity).apply { id = com.luck.picture.lib.R.id.fragment_container }, android.view.ViewGroup.LayoutParams(-1, -1))
        config.onPreviewInterceptListener.onPreview(activity, 0, 0, 1, 0L, "", false, arrayListOf(LocalMedia().apply { path = clip.path; realPath = clip.path; mimeType = "video/mp4" }), false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val preview = activity.supportFragmentManager.findFragmentByTag("CorePictureSelectorPreviewFragment")!!
        preview.requireView().findViewById<android.view.View>(com.luck.picture.lib.R.id.ps_tv_editor)!!.performClick()
        val editor = activity.started(ChatVideoEditActivity::class.java)
        waitFor("the clip's length") { editor.trimEndMs == 3000L }
        editor.binding.btnExport.performClick()
        waitFor("the export") { editor.isFinishing }
        activity.answer(shadowOf(editor).resultIntent)
        // The album hands back its selection, the edited clip.
        config.onResultCallListener.onResult(ArrayList(config.selectedResult))
        waitFor("the edited clip at the friend's chat") { ImChatFixtures.contents(friends.a, friends.b).isNotEmpty() }
        assertEquals(listOf(MessageType.VIDEO), activity.screenHost.chatAdapter.data.map { it.type })
    }

    @Test
    fun pickedLocationReachesTheFriendAndOpensAtItsName() {
        val friends = OnlineFriends("13800033005", "13800033006")
        val activity = openedChat(friends)
        MorePanelActionHandler(1, activity.screenHost)(ChatMorePanelActionId.LOCATION)
        activity.answer(Intent().putExtra("result_lat", 31.2).putExtra("result_lng", 121.5).putExtra("result_name", "外滩").putExtra("result_address", "中山东一路"))
        waitFor("the location at the friend's chat") { ImChatFixtures.contents(friends.a, friends.b).isNotEmpty() }
        val place = Robolectric.buildActivity(ViewLocationActivity::class.java, activity.openTheMessage()).setup().get().binding
        assertEquals(listOf("外滩", "中山东一路"), listOf(place.tvLocationName.text.toString(), place.tvLocationAddress.text.toString()))
    }

    @Test
    fun groupChatFromTheListReachesAMemberAndAtPicksOne() {
        val friends = OnlineFriends("13800009701", "13800009702")
        val third = AppBackend.loginAs("13800009711").userInfo!!.userId
        ImChatFixtures.befriend(friends.a, third)
        AppBackend.loginAs("13800009701")
        runBlocking { RetrofitManager.create(ImSocialApi::class.java).createGroup(listOf(friends.b, third)) }
        val groups = Robolectric.buildActivity(GroupChatListActivity::class.java).setup().get()
        waitFor("the group") { groups.adapter.data.isNotEmpty() }
        pointRouterAt(friends.app)
        groups.binding.rvGroups.apply { layOut() }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val activity = Robolectric.buildActivity(ChatDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("the chat list") { activity.binding.messageList.adapter === activity.screenHost.chatAdapter }
        val input = ChatInputAccessor(activity.binding)
        input.messageEditText.setText("hello group")
        input.sendButton.performClick()
        waitFor("the message kept for a member") { "hello group" in ImChatFixtures.pendingContents(friends.b) }

        input.messageEditText.text!!.insert(0, "@")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("MentionPickerDialog") as MentionPickerDialog
        // the close, and the search's clear (shown once a query is typed): measured on their own
        assertTrue("the picker's close and clear show", listOf(picker.binding.ivClose, picker.binding.ivSearchClear)
            .all { it.apply { measure(0, 0) }.shows() })
        picker.binding.rvMembers.apply { layOut() }.clickRow("用户9702")
        assertEquals("@用户9702 ", input.messageEditText.text.toString())
    }
}
