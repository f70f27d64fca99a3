package com.ixrivel.feature.im.privatespace.ui.settings

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ixrivel.feature_im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.location2.AppHelper
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The auto-lock and message-notification settings open with their view models from the DI graph;
 * before the settings arrive the first option (immediately / off) shows as selected.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceSettingsScreensTest {

    private fun iconRes(view: ImageView?): Int = shadowOf(view!!.drawable).createdFromResId

    @Test
    fun autoLockListsFiveOptionsWithImmediatelySelected() {
        val controller = Robolectric.buildActivity(PrivateSpaceAutoLockActivity::class.java).setup()
        val screen = controller.get()
        assertNotNull(screen.viewModel)
        val rows = screen.binding.contentPanel
        assertEquals(5, rows.childCount)
        assertEquals(screen.getString(R.string.auto_lock_0), rows.getChildAt(0).findViewById<TextView>(R.id.itemTvTitle)!!.text.toString())
        assertEquals(R.drawable.ic_single_selected_sdk, iconRes(rows.getChildAt(0).findViewById<ImageView>(R.id.iconImage)))
        assertEquals(R.drawable.ic_single_unselected, iconRes(rows.getChildAt(4).findViewById<ImageView>(R.id.iconImage)))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun messageNotificationShowsOffSelected() {
        val screen = Robolectric.buildActivity(PrivateSpaceMessageNotificationActivity::class.java).setup().get()
        assertNotNull(screen.viewModel)
        assertEquals(screen.getString(R.string.settings_notification_option_off), screen.binding.optionOff.subtitleView.text.toString())
        assertEquals(R.drawable.ic_single_selected_sdk, iconRes(screen.binding.optionOff.avatarView))
        assertEquals(R.drawable.ic_single_unselected, iconRes(screen.binding.optionMasked.avatarView))
    }

    @Test
    fun aPickedNotificationModeIsKeptForTheNotifications() {
        AppBackend.server
        openSpace("13800007601", "135790")
        val screen = Robolectric.buildActivity(PrivateSpaceMessageNotificationActivity::class.java).setup().get()
        waitFor("the saved mode") { AppHelper.prefs.contains("im_private_space_notification_mode") }
        screen.binding.optionMasked.root.performClick()
        waitFor("the masked mode to be kept") { AppHelper.prefs.getLong("im_private_space_notification_mode", 0L) == 1L }
    }
}
