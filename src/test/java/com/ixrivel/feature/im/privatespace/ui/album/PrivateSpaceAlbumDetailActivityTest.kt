package com.ixrivel.feature.im.privatespace.ui.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.privatespace.album.AlbumDeleteSheet
import app.privatespace.album.DeleteMediaSheet
import app.textinput.TextInputSheet
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import com.ixrivel.feature_im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.shows
import stubserver.texts
import stubserver.waitFor
import java.io.File

/** The private-space album: an added photo fills the grid, the more menu enters selection mode, the photo opens in the image preview, and deleting it there reports a change; the menu's rename sheet (确定) renames the album and its delete sheet (titled 删除相册; 取消 / 删除相册) deletes it; a photo picked in selection mode is deleted through its sheet (取消 / 删除). */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceAlbumDetailActivityTest {

    @Test
    fun addedPhotoShowsInTheGridAndOpensInThePreview() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(
            PrivateSpaceAlbumDetailActivity::class.java,
            Intent(app, PrivateSpaceAlbumDetailActivity::class.java).putExtra("albumId", "trip").putExtra("albumName", "Trip"),
        ).setup().get()
        assertEquals("Trip", detail.binding.layoutToolbar.titleView.text.toString())
        waitFor("the empty album") { detail.binding.layoutEmpty.root.visibility == View.VISIBLE }

        // The picker hands its result to the view model, as the gallery's callback does.
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(16)) }
        detail.viewModel.importMedia(listOf(Uri.fromFile(picked)), listOf(false))
        waitFor("the photo in the grid") { detail.viewModel.uiState.value.photos.size == 1 }
        assertEquals("本周", (detail.viewModel.uiState.value.groupedItems.first() as app.privatespace.album.SectionHeaderItem).title)
        waitFor("the grid shown") { detail.binding.rvPhotos.visibility == View.VISIBLE }
        // The more menu's first entry enters selection mode, which shows the footer's delete button.
        detail.pickMenuEntry(0)
        waitFor("selection mode") { detail.binding.layoutFooter.btnDeleteSelected.visibility == View.VISIBLE }
        val photo = detail.viewModel.uiState.value.photos.single()

        detail.openMediaPreview(photo)
        val previewIntent = shadowOf(detail).nextStartedActivity
        assertEquals(PrivateSpaceAlbumImagePreviewActivity::class.java.name, previewIntent.component?.className)

        val preview = Robolectric.buildActivity(PrivateSpaceAlbumImagePreviewActivity::class.java, previewIntent).setup().get()
        assertEquals(1, preview.binding.viewPager.adapter?.itemCount)
        preview.deleteCurrent()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertTrue(detail.viewModel.photoStore.readPhotos("trip").isEmpty())
    }

    @Test
    fun theMoreMenuRenamesAndDeletesTheAlbum() {
        val app = RuntimeEnvironment.getApplication()
        val store = PrivateSpaceAlbumStore(app)
        store.saveAlbums(store.readAlbums() + PrivateSpaceAlbumItem("road", "Road", "", 0, lastUpdatedAtMillis = 1L, isDefault = false))
        val detail = Robolectric.buildActivity(
            PrivateSpaceAlbumDetailActivity::class.java,
            Intent(app, PrivateSpaceAlbumDetailActivity::class.java).putExtra("albumId", "road"),
        ).setup().get()
        detail.pickMenuEntry(1)
        val rename = detail.supportFragmentManager.findFragmentByTag("TextInputSheet") as TextInputSheet
        assertEquals("确定", rename.binding.confirm.text.toString())
        rename.binding.editText.setText("Coast")
        rename.binding.confirm.performClick()
        assertEquals("Coast", store.findAlbum("road")!!.name)

        detail.pickMenuEntry(2)
        val delete = detail.supportFragmentManager.findFragmentByTag("PrivateSpaceDeleteAlbumBottomSheetDialog") as AlbumDeleteSheet
        assertTrue(delete.binding.root.texts().containsAll(listOf("取消", "删除相册")))
        assertTrue("the sheet's close shows", delete.binding.ivClose.run { delete.binding.root.layOut(); shows() })
        assertEquals("删除相册", delete.binding.root.findViewById<android.widget.TextView>(R.id.tv_title)!!.text.toString())
        delete.binding.btnConfirm.performClick()
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals(null, store.findAlbum("road"))
    }

    @Test
    fun aSelectedPhotoIsDeletedThroughItsSheet() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(
            PrivateSpaceAlbumDetailActivity::class.java,
            Intent(app, PrivateSpaceAlbumDetailActivity::class.java).putExtra("albumId", "park"),
        ).setup().get()
        detail.viewModel.importMedia(listOf(Uri.fromFile(File(app.cacheDir, "park.jpg").apply { writeBytes(ByteArray(16)) })), listOf(false))
        waitFor("the photo in the grid") { detail.viewModel.uiState.value.photos.size == 1 }
        detail.pickMenuEntry(0)
        detail.binding.rvPhotos.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        detail.binding.layoutFooter.btnDeleteSelected.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = detail.supportFragmentManager.findFragmentByTag("DeleteMediaSheet") as DeleteMediaSheet
        assertTrue(sheet.binding.root.texts().containsAll(listOf("取消", "删除")))
        assertTrue("the sheet's close shows", sheet.binding.ivClose.run { sheet.binding.root.layOut(); shows() })
        sheet.binding.btnConfirm.performClick()
        waitFor("the photo deleted") { detail.viewModel.photoStore.readPhotos("park").isEmpty() }
    }

    /** Opens the toolbar's more menu and picks its entry at [position] (the popup is dismissed). */
    private fun PrivateSpaceAlbumDetailActivity.pickMenuEntry(position: Int) {
        binding.layoutToolbar.ivEndIcon.performClick()
        val popup = shadowOf(application).latestPopupWindow
        popup.contentView.findViewById<RecyclerView>(R.id.rvPopMenu)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        popup.dismiss()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
