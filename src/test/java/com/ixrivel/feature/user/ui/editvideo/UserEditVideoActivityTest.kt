package com.ixrivel.feature.user.ui.editvideo

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend

/**
 * With no profile video, the edit-video screen offers "add", hides delete and keeps save
 * disabled; the add button opens the album/camera action sheet.
 */
@RunWith(RobolectricTestRunner::class)
class UserEditVideoActivityTest {

    @Test
    fun withoutAVideoOffersAddAndOpensTheSourceSheet() {
        // A session the stand-in issued: a made-up token draws a 401, and the app then signs the user out.
        AppBackend.loginAs("13900002052")

        val activity = Robolectric.buildActivity(UserEditVideoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.videoThumbnailLoader)
        val pick = activity.requireViewById<TextView>(R.id.btnReplace)
        assertEquals(activity.getString(R.string.edit_video_add), pick.text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnDelete).visibility)
        assertFalse(activity.requireViewById<View>(R.id.tvActionLabel).isEnabled)
        assertEquals(activity.getString(R.string.group_edit_field_save), activity.requireViewById<TextView>(R.id.tvActionLabel).text.toString())
        assertEquals(activity.getString(R.string.common_delete), activity.requireViewById<TextView>(R.id.btnDelete).text.toString())

        pick.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("CoreBottomActionSheetDialog"))
    }
}
