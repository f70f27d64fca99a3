package app.location2

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPickerTest {

    private fun media(compress: String? = null, cut: String? = null, path: String? = null) =
        LocalMedia().apply { compressPath = compress; cutPath = cut; this.path = path }

    @Test
    fun blankPathsFallThroughAndPlainPathsBecomeFileUris() {
        assertEquals(Uri.fromFile(java.io.File("/sdcard/a.jpg")), MediaPicker.resolveUri(media("  ", null, "/sdcard/a.jpg")))
        assertEquals(Uri.parse("content://m/1"), MediaPicker.resolveUri(media("content://m/1", "/c.jpg")))
        assertNull(MediaPicker.resolveUri(media(" ", "", null)))
    }

    @Test
    fun croppedFlagFollowsCutPathEvenWhenCompressedPathWins() {
        val picked = MediaPicker.buildResult(media("/z.jpg", "/c.jpg"))!!
        assertTrue(picked.editedInAlbum)
        assertEquals(Uri.fromFile(java.io.File("/z.jpg")), picked.uri)
        assertFalse(MediaPicker.buildResult(media(path = "/p.jpg"))!!.editedInAlbum)
    }
}
