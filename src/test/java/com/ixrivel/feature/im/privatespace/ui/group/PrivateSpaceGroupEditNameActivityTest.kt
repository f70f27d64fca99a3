package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The group-name editor: the name is capped at 10 characters and save is on only for a changed name. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupEditNameActivityTest {

    @Test
    fun capsTheNameAndEnablesSaveOnlyForAChange() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupEditNameActivity::class.java)
            .putExtra("groupName", " Team ")
        val activity = Robolectric.buildActivity(PrivateSpaceGroupEditNameActivity::class.java, intent).setup().get()
        val input = activity.binding.etGroupName
        val save = activity.binding.topBar.durationView

        assertEquals("Team", input.text.toString())
        assertFalse(save.isEnabled)

        input.setText("Private space group")
        assertEquals("Private sp", input.text.toString())
        assertTrue(save.isEnabled)

        input.setText("Team ")
        assertFalse(save.isEnabled)
    }
}
