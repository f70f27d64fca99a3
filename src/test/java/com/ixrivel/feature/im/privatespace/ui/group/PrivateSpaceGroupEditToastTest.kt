package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.AppBackend
import stubserver.toastText
import stubserver.waitFor

/**
 * The private-space group editors say why they do not save: the remark screen toasts a failed save and stays open,
 * the name and introduction editors toast and close once the group is known to be not editable (no group id).
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupEditToastTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun editorsToastWhatStopsTheSave() {
        AppBackend.loginAs("13800007311")
        val app = RuntimeEnvironment.getApplication()
        val remark = Robolectric.buildActivity(
            PrivateSpaceGroupRemarkActivity::class.java,
            Intent(app, PrivateSpaceGroupRemarkActivity::class.java).putExtra("groupName", "Hikers"),
        ).setup().get()
        remark.binding.remarkInput.setText("Trail")
        remark.binding.layoutToolbar.durationView.performClick()
        waitFor("the failed-save toast") { toastText() == app.getString(2131952833) }
        assertFalse(remark.isFinishing)

        val name = Robolectric.buildActivity(PrivateSpaceGroupEditNameActivity::class.java).setup().get()
        waitFor("the name editor to close") { name.isFinishing }
        assertEquals(app.getString(2131952735), toastText())
        ShadowToast.reset()
        val intro = Robolectric.buildActivity(PrivateSpaceGroupIntroductionActivity::class.java).setup().get()
        waitFor("the introduction editor to close") { intro.isFinishing }
        assertEquals(app.getString(2131952735), toastText())
    }
}
