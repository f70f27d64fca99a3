package com.ixrivel.feature.im.privatespace.ui.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The album's video preview: it opens the stored video without a page indicator, and deleting it closes with a change. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceAlbumVideoPreviewActivityTest {

    @Test
    fun deletingTheVideoClosesWithAChange() {
        val app = RuntimeEnvironment.getApplication()
        val store = PrivateSpaceAlbumPhotoStore(app, PrivateSpaceAlbumStore(app))
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        val video = store.addPhotos("clips", listOf(Uri.fromFile(clip)), listOf(PrivateSpaceMediaType.VIDEO)).single()

        val intent = Intent(app, PrivateSpaceAlbumVideoPreviewActivity::class.java)
            .putExtra("albumId", "clips").putExtra("albumMediaId", video.id)
        val preview = Robolectric.buildActivity(PrivateSpaceAlbumVideoPreviewActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, preview.binding.headerBinding.tvIndicator.visibility)
        assertTrue(preview.binding.headerBinding.dateText.text.isNotEmpty())

        preview.deleteCurrent()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertTrue(preview.isFinishing)
        assertTrue(store.readPhotos("clips").isEmpty())
    }
}
