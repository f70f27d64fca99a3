package com.ixrivel.feature.im.publicspace.contact

import android.content.Intent
import android.view.View
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.adapter.contact.MessageFavoritesAdapter
import com.ixrivel.feature.im.data.dto.ImMessageCollectRequestDto
import com.ixrivel.feature.im.network.ImMessageCollectApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.chat.media.VoicePlaybackManager
import app.chat2.MessageViewType
import app.privatespace.chat.ChatInputAccessor
import com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress
import java.io.File
import org.junit.AfterClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.AppBackend
import stubserver.ObjectStoreTrust
import stubserver.OnlineFriends
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.ImChatFixtures
import stubserver.shows
import stubserver.waitFor

/** A saved text message, listed on the favourites screen, opens in the detail screen with its text and source; a voice favourited in a chat plays there. */
@RunWith(RobolectricTestRunner::class)
class MessageFavoriteDetailActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = ObjectStoreTrust.trust()
        @AfterClass @JvmStatic fun untrust() = ObjectStoreTrust.untrust()
    }

    @Test
    fun savedTextMessageIsShown() {
        val bob = AppBackend.loginAs("13800000632").userInfo!!.userId
        val alice = AppBackend.loginAs("13800000631")
        AuthSession.saveAuthResult(alice)
        val msgId = ImChatFixtures.text(alice.userInfo!!.userId, bob, "周五交稿")
        val api = RetrofitManager.create(ImMessageCollectApi::class.java)
        assertTrue(runBlocking { api.collect(ImMessageCollectRequestDto(sourceMsgId = msgId)) }.data!!.accepted)
        val list = Robolectric.buildActivity(MessageFavoritesActivity::class.java).setup().get()
        val adapter = list.binding.rvFavorites.adapter as MessageFavoritesAdapter
        waitFor("the saved message") { adapter.data.size == 1 }

        val intent = Intent(RuntimeEnvironment.getApplication(), MessageFavoriteDetailActivity::class.java)
            .putExtra("favorite_collect_id", adapter.data.single().entry.collectId)
        val screen = Robolectric.buildActivity(MessageFavoriteDetailActivity::class.java, intent).setup().get()
        waitFor("the entry") { screen.binding.layoutText.visibility == View.VISIBLE }

        assertEquals("周五交稿", screen.binding.tvTextContent.text.toString())
        assertTrue(screen.binding.tvSourceInfo.text.isNotBlank())
        assertEquals(View.GONE, screen.binding.layoutImage.visibility)
        // a video entry's play button (its layout is hidden for a text): measured on its own
        assertTrue("the video's play shows", screen.binding.ivVideoPlay.apply { measure(0, 0) }.shows())
    }

    @Test
    @Config(shadows = [ShadowNumericAddress::class])
    fun aVoiceFavouritedInTheChatPlays() {
        val friends = OnlineFriends("13800000633", "13800000634")
        val chat = friends.openChat()
        val host = chat.screenHost
        waitFor("the chat list") { chat.binding.messageList.adapter === host.chatAdapter }
        val voice = File(friends.app.cacheDir, "fav.m4a").apply { writeBytes(ByteArray(2000)) }
        ChatInputAccessor(chat.binding).holdToRecordButton.onFinishedRecordListener!!.onFinished(4000L, voice.absolutePath)
        waitFor("the voice acked") { host.chatAdapter.data.singleOrNull()?.serverMsgId?.isNotBlank() == true }
        host.onMessageAction(MessageViewType.FAVORITE, host.chatAdapter.data.single())
        waitFor("the favourite tip") { host.toaster.tipView?.text != null }
        val list = Robolectric.buildActivity(MessageFavoritesActivity::class.java).setup().get()
        val adapter = list.binding.rvFavorites.adapter as MessageFavoritesAdapter
        waitFor("the saved voice") { adapter.data.size == 1 }
        pointRouterAt(friends.app)
        shadowOf(friends.app).clearNextStartedActivities()
        list.openFavorite(adapter.data.single().entry)
        val screen = Robolectric.buildActivity(MessageFavoriteDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("the voice entry") { screen.binding.layoutVoice.visibility == View.VISIBLE }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        screen.binding.layoutVoiceBubble.performClick()
        waitFor("the voice playing") { VoicePlaybackManager.currentPlayer?.isPlaying == true }
        VoicePlaybackManager.stop()
    }
}
