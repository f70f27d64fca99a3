package com.ixrivel.core.share

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreShareConfirmDialogTest {
    private fun showDialog(sent: MutableList<String>): Pair<FragmentActivity, CoreShareConfirmDialog> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        CoreShareConfirmDialog.show(
            activity, listOf("c1"), listOf("Ann"), listOf(""),
            CoreShareConfirmPreview.QrScreenshot(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)),
            onSend = { sent.add("send") }, onCancel = { sent.add("cancel") },
        )
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return activity to activity.supportFragmentManager.findFragmentByTag(CoreShareConfirmDialog.TAG) as CoreShareConfirmDialog
    }

    @Test
    fun sendAndCancelEachRunTheirCallbackOnceAndClose() {
        val sent = mutableListOf<String>()
        val (activity, dialog) = showDialog(sent)
        dialog.binding.subtitleView.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("send"), sent)
        assertNull(activity.supportFragmentManager.findFragmentByTag(CoreShareConfirmDialog.TAG))

        val (activity2, dialog2) = showDialog(sent)
        dialog2.binding.titleView.performClick()
        activity2.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("send", "cancel"), sent)
        assertNull(activity2.supportFragmentManager.findFragmentByTag(CoreShareConfirmDialog.TAG))
    }
}
