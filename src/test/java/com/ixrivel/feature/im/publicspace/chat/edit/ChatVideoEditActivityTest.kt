package com.ixrivel.feature.im.publicspace.chat.edit

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import java.io.File
import org.junit.Assert.assertTrue
import stubserver.layOut

/** The chat video editor: a clip opened from the chat is read for its length, and Done hands the whole clip back with it. */
@RunWith(RobolectricTestRunner::class)
class ChatVideoEditActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun wholeClipComesBackWithItsDuration() {
        val app = RuntimeEnvironment.getApplication()
        val clip = Uri.fromFile(File(app.cacheDir, "edit_clip.mp4").apply { writeBytes(ByteArray(16)) })
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, clip), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        val intent = Intent(app, ChatVideoEditActivity::class.java).putExtra("video_input_uri", clip.toString())
        val screen = Robolectric.buildActivity(ChatVideoEditActivity::class.java, intent).setup().get()
        waitFor("the clip's length") { screen.trimEndMs == 5000L }
        screen.window.decorView.layOut()
        assertTrue("the back shows", screen.binding.btnBack.shows())

        screen.binding.btnExport.performClick()
        waitFor("the export") { screen.isFinishing }
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(clip, result.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        assertEquals(5000L, result.getLongExtra("ixrivel_edited_media_duration_ms", 0L))
    }
}
