package com.ixrivel.feature.im.publicspace.contact

import androidx.fragment.app.DialogFragment
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ImMessageCollectRequestDto
import com.ixrivel.feature.im.network.ImMessageCollectApi
import com.ixrivel.feature.im.adapter.contact.MessageFavoritesAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.clickRow
import stubserver.texts
import stubserver.waitFor

/**
 * The message favourites screen against the backend stand-in: a chat message saved to favourites is
 * listed with its text (no empty state under it), and removing it (confirmed in the delete sheet) deletes it on the
 * server and shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class MessageFavoritesActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savedMessageIsListedAndRemoved() {
        val bob = AppBackend.loginAs("13800000192").userInfo!!.userId
        val alice = AppBackend.loginAs("13800000191")
        AuthSession.saveAuthResult(alice)
        val msgId = ImChatFixtures.text(alice.userInfo!!.userId, bob, "明天见")
        val api = RetrofitManager.create(ImMessageCollectApi::class.java)
        assertTrue(runBlocking { api.collect(ImMessageCollectRequestDto(sourceMsgId = msgId)) }.data!!.accepted)

        val screen = Robolectric.buildActivity(MessageFavoritesActivity::class.java).setup().get()
        val adapter = screen.binding.rvFavorites.adapter as MessageFavoritesAdapter
        waitFor("the saved message") { adapter.data.size == 1 }
        val entry = adapter.data.single().entry
        assertEquals("明天见", entry.preview)
        assertEquals(msgId.toString(), entry.serverMsgId)
        assertFalse("no empty state under the list", screen.binding.layoutEmpty.root.isShown)

        adapter.deleteClickListener!!(adapter.data.single())
        lateinit var sheet: DialogFragment
        waitFor("the delete confirmation") { screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.also { sheet = it } != null }
        val sheetView = sheet.dialog!!.window!!.decorView
        assertTrue("确定删除所选收藏吗？" in sheetView.texts())
        sheetView.clickRow(screen.getString(android.R.string.ok))
        waitFor("the favourite to go") {
            adapter.data.isEmpty() && runBlocking { api.list(1, 20) }.data!!.records.isEmpty()
        }
        waitFor("the empty state") { screen.binding.layoutEmpty.root.isShown }
    }
}
