package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.toastText
import stubserver.waitFor

/**
 * The owner's announcement editor of a private-space group, as the chat info opens it: the saved text is the group's;
 * a save that fails toasts and keeps the editor open.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupAnnouncementEditActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savesTheAnnouncement() {
        val labelId = spaceGroup("13800007360", "13800007361", "13800007362")
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupAnnouncementEditActivity::class.java)
            .putExtra("privateSpaceLabelId", labelId)
            .putExtra("groupAnnouncement", "")
        val screen = Robolectric.buildActivity(PrivateSpaceGroupAnnouncementEditActivity::class.java, intent).setup().get()

        screen.binding.content.setText("Quiet hours after ten")
        screen.binding.toolbar.durationView.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        val info = runBlocking { RetrofitManager.create(PrivateSpaceApi::class.java).fetchGroupInfo(labelId).data!! }
        assertEquals("Quiet hours after ten", info.groupAnnouncement)
    }

    @Test
    fun aFailedSaveSaysSoAndStays() {
        AppBackend.loginAs("13800007365")
        val screen = Robolectric.buildActivity(PrivateSpaceGroupAnnouncementEditActivity::class.java).setup().get()

        screen.binding.content.setText("No label to save under")
        screen.binding.toolbar.durationView.performClick()
        waitFor("the failed-save toast") { toastText() == "群公告保存失败" }
        assertFalse(screen.isFinishing)
    }
}
