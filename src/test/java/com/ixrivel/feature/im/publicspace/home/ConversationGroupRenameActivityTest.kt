package com.ixrivel.feature.im.publicspace.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ixrivel.feature.im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.widget.ImageView
import stubserver.layOut
import stubserver.shows

/** The rename screen opens through the app's own start and enables save only for a new, non-blank name. */
@RunWith(RobolectricTestRunner::class)
class ConversationGroupRenameActivityTest {

    @Test
    fun saveNeedsANewNonBlankName() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationGroupRenameActivity::class.java)
            .putExtra("conversationGroupId", "g1")
        val activity = Robolectric.buildActivity(ConversationGroupRenameActivity::class.java, intent).setup().get()
        val name = activity.requireViewById<EditText>(R.id.etName)
        val save = activity.requireViewById<TextView>(R.id.actionTextView)
        assertEquals(View.VISIBLE, save.visibility)

        name.setText("   ")
        assertFalse(save.isEnabled)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.vClear).visibility)
        activity.window.decorView.layOut()
        assertTrue("the clear shows", activity.requireViewById<ImageView>(R.id.vClear).shows())

        name.setText(" Work ")
        assertTrue(save.isEnabled)
        assertEquals("6/8", activity.requireViewById<TextView>(R.id.tvCounter).text.toString())

        activity.requireViewById<View>(R.id.vClear).performClick()
        assertEquals("", name.text.toString())
        assertFalse(save.isEnabled)
    }
}
