package com.ixrivel.feature.user.ui.editvideo

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util3.AuthSession
import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With no profile video, the edit-video screen offers "add", hides delete and keeps save
 * disabled; the add button opens the album/camera action sheet.
 */
@RunWith(RobolectricTestRunner::class)
class UserEditVideoActivityTest {

    @Test
    fun withoutAVideoOffersAddAndOpensTheSourceSheet() {
        AuthSession.saveAuthResult(AuthResult(token = "token-1", userInfo = UserInfo(userId = 42, nickname = "Alice")))

        val activity = Robolectric.buildActivity(UserEditVideoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.videoThumbnailLoader)
        val pick = activity.requireViewById<TextView>(R.id.btnReplace)
        assertEquals(activity.getString(R.string.edit_video_add), pick.text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnDelete).visibility)
        assertFalse(activity.requireViewById<View>(R.id.tvActionLabel).isEnabled)

        pick.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("CoreBottomActionSheetDialog"))
    }
}
