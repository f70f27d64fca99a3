package com.ixrivel.feature.user.ui.editcover

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The title bar reads 封面 and 完成; the covers passed in fill the grid ahead of the add tile; removing one keeps the others in order. */
@RunWith(RobolectricTestRunner::class)
class UserEditCoverActivityTest {

    @Test
    fun passedCoversFillTheGridAndRemovingOneKeepsTheRest() {
        val covers = arrayListOf("https://img.invalid/a.jpg", "https://img.invalid/b.jpg")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserEditCoverActivity::class.java)
            .putStringArrayListExtra("edit_cover_uris", covers)
        val activity = Robolectric.buildActivity(UserEditCoverActivity::class.java, intent).setup().get()

        assertEquals(covers.map { Uri.parse(it) }, activity.adapter.covers.toList())
        // The title bar reads 封面 and its save reads 完成.
        assertEquals("封面", activity.findViewById<TextView>(R.id.tv_title)?.text?.toString())
        assertEquals("完成", activity.binding.btnSave.text.toString())
        // Two covers and the add tile.
        assertEquals(3, activity.adapter.itemCount)

        activity.removeCoverAt(0)
        assertEquals(listOf(Uri.parse("https://img.invalid/b.jpg")), activity.adapter.covers.toList())
        assertEquals(2, activity.adapter.itemCount)
    }
}
