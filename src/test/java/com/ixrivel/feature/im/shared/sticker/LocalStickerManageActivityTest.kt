package com.ixrivel.feature.im.shared.sticker

import android.view.View
import app.im.sticker.Sticker
import app.im.sticker.StickerStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.layOut
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor

/**
 * The local sticker manage screen over the app's own sticker store: it lists the saved stickers,
 * edit mode selects one by tapping it, and deleting the selection removes its file and index entry.
 */
@RunWith(RobolectricTestRunner::class)
class LocalStickerManageActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun editModeDeletesTheSelectedSticker() {
        val context = RuntimeEnvironment.getApplication()
        val dir = StickerStore.stickerDir(context).apply { mkdirs() }
        File(dir, "a.png").writeBytes(byteArrayOf(1, 2, 3))
        File(dir, "b.png").writeBytes(byteArrayOf(4, 5, 6))
        StickerStore.writeIndex(context, listOf(Sticker("a", "a.png", "ha", 1L), Sticker("b", "b.png", "hb", 2L)))
        StickerStore.loaded = false

        val screen = Robolectric.buildActivity(LocalStickerManageActivity::class.java).setup().get()
        waitFor("the two stickers") { screen.adapter.itemCount == 2 }
        assertEquals(context.getString(R.string.im_sticker_manage_count, 2), screen.binding.tvCount.text.toString())
        assertEquals(View.GONE, screen.binding.llEditBar.visibility)
        screen.window.decorView.layOut()
        assertTrue(screen.binding.btnBack.shows())

        screen.binding.btnEdit.performClick()
        assertTrue(screen.editing)
        assertEquals(View.VISIBLE, screen.binding.llEditBar.visibility)
        assertFalse(screen.binding.btnDelete.isEnabled)

        val list = screen.binding.rvStickers
        list.layOut()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("b"), screen.selectedOrderedIds)
        assertTrue(screen.binding.btnDelete.isEnabled)

        // What the delete confirmation runs on confirm.
        screen.performDeleteSelected()
        waitFor("the sticker to go") { screen.adapter.itemCount == 1 && screen.selectedOrderedIds.isEmpty() }
        assertFalse(File(dir, "b.png").exists())
        assertTrue(File(dir, "a.png").exists())
        assertEquals(listOf("a"), StickerStore.readIndex(context).map { it.id })
    }
}
