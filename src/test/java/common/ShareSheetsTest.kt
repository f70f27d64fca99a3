package common

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.base.ShareChannel
import app.base.ShareSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareSheetsTest {
    @Test
    fun pickingTheChatChannelReportsItOnceAfterDismiss() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val picked = mutableListOf<ShareChannel>()
        activity.showShareSheet { picked.add(it) }
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        // A second call while the sheet is showing adds nothing.
        activity.showShareSheet { picked.add(it) }
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CoreShareSheetDialog") as ShareSheetDialog
        val row = sheet.binding.layoutChannels as LinearLayout
        assertEquals(1, row.childCount)
        row.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(ShareChannel.IXRIVEL_CHAT), picked)
    }
}
