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
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** A saved text message, listed on the favourites screen, opens in the detail screen with its text and source. */
@RunWith(RobolectricTestRunner::class)
class MessageFavoriteDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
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
    }
}
