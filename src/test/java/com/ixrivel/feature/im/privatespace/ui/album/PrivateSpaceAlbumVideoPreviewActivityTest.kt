package com.ixrivel.feature.im.privatespace.ui.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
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
import stubserver.layOut
import stubserver.shows
import java.io.File
import java.time.Duration

/** The album's video preview: it opens the stored video without a page indicator, and deleting it closes with a change; after a drag the playing video's bar moves on. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceAlbumVideoPreviewActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = PrivateSpaceAlbumPhotoStore(app, PrivateSpaceAlbumStore(app))

    /** Stores a video in the album and opens its preview. */
    private fun open(albumId: String): PrivateSpaceAlbumVideoPreviewActivity {
        val clip = File(app.cacheDir, "$albumId.mp4").apply { writeBytes(ByteArray(16)) }
        val video = store.addPhotos(albumId, listOf(Uri.fromFile(clip)), listOf(PrivateSpaceMediaType.VIDEO)).single()
        val intent = Intent(app, PrivateSpaceAlbumVideoPreviewActivity::class.java)
            .putExtra("albumId", albumId).putExtra("albumMediaId", video.id)
        return Robolectric.buildActivity(PrivateSpaceAlbumVideoPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun deletingTheVideoClosesWithAChange() {
        val preview = open("clips")
        assertEquals(View.GONE, preview.binding.headerBinding.tvIndicator.visibility)
        assertTrue(preview.binding.headerBinding.dateText.text.isNotEmpty())
        preview.window.decorView.layOut()
        assertTrue("back and play show", listOf(preview.binding.headerBinding.backButton as ImageView, preview.binding.ivPlayPause)
            .all { it.shows() })

        preview.deleteCurrent()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertTrue(preview.isFinishing)
        assertTrue(store.readPhotos("clips").isEmpty())
    }

    @Test
    fun aPlayingVideosBarMovesOnAfterADrag() {
        val preview = open("drags")
        val bar = preview.binding.seekBar
        preview.videoDurationMs = 60_000
        bar.max = 60_000
        preview.binding.ivPlayPause.performClick()

        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        bar.progress = 10_000
        drag.onStopTrackingTouch(bar)
        // The video plays on from the sought place.
        preview.binding.videoView.seekTo(12_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(12_000, bar.progress)
    }
}
