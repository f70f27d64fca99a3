package app.mall.spirit

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OptionPickerSheetTest {
    private fun show(): Pair<OptionPickerSheet, MutableList<RejectReason>> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val picked = mutableListOf<RejectReason>()
        val sheet = OptionPickerSheet().apply { onSelected = { picked.add(it) } }
        sheet.show(activity.supportFragmentManager, "reject")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return sheet to picked
    }

    @Test
    fun confirmReportsTheSelectedReasonOnce() {
        val (sheet, picked) = show()
        // One row per reason.
        assertEquals(RejectReason.entries.size, (sheet.binding.layoutOptions as LinearLayout).childCount)
        assertEquals(listOf("取消", "确定"), listOf(sheet.binding.btnCancel.text.toString(), sheet.binding.btnConfirm.text.toString()))
        sheet.binding.btnConfirm.performClick()
        assertEquals(listOf(RejectReason.OUT_OF_RANGE), picked)
    }

    @Test
    fun cancelReportsNothing() {
        val (sheet, picked) = show()
        sheet.binding.btnCancel.performClick()
        assertEquals(emptyList<RejectReason>(), picked)
    }
}
