package com.ixrivel.feature.mall.ui.spirit

import android.content.Intent
import android.net.Uri
import com.ixrivel.feature.mall.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute

/**
 * The one-tap alarm, opened from an approved spirit's workbench (which has no place yet, so the alarm shows it is locating)
 * and with the place the workbench passes: its button opens the dialer on 110.
 */
@RunWith(RobolectricTestRunner::class)
class MallSpiritAlarm110ActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsThePlaceAndDials110() {
        val opened = tapWorkbenchTile("13700000961", "一键报警")
        assertEquals(MallSpiritAlarm110Activity::class.java.name, opened.component?.className)
        val locating = Robolectric.buildActivity(MallSpiritAlarm110Activity::class.java, opened).setup().get()
        assertEquals(locating.getString(R.string.bulrush_spirit_alarm_110_locating), locating.binding.tvLocation.text.toString())
        assertEquals(locating.getString(R.string.bulrush_spirit_alarm_110_title), locating.binding.titleBar.tvTitle.text.toString())

        val screen = Robolectric.buildActivity(MallSpiritAlarm110Activity::class.java, openRoute("/mall/spirit/alarm_110", "location_address" to "文三路 1 号")).setup().get()
        assertEquals("文三路 1 号", screen.binding.tvLocation.text.toString())
        screen.binding.btnCall.performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:110"), dial.data)
    }
}

/** Signs [phone] in as an approved spirit, opens the workbench by its route and taps the tile labelled [label]; gives the screen it starts. */
internal fun tapWorkbenchTile(phone: String, label: String): Intent {
    val me = AppBackend.loginAs(phone).userInfo!!.userId
    AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")
    val bench = Robolectric.buildActivity(MallSpiritWorkbenchActivity::class.java, openRoute("/mall/spirit_workbench")).setup().get()
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    bench.binding.root.clickRow(label)
    return nextStarted()
}
