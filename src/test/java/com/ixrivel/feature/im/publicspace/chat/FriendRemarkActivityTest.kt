package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The remark editor opens through the app's start; a blank remark shows the nickname and save needs a changed remark. */
@RunWith(RobolectricTestRunner::class)
class FriendRemarkActivityTest {

    @Test
    fun saveNeedsAChangedRemark() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendRemarkActivity::class.java)
            .putExtra("friendUserId", 5L).putExtra("friendNickname", " Tom ").putExtra("friendRemark", " ")
        val activity = Robolectric.buildActivity(FriendRemarkActivity::class.java, intent).setup().get()
        val remark = activity.requireViewById<EditText>(R.id.etRemark)
        val save = activity.requireViewById<TextView>(R.id.tvSave)
        assertEquals("Tom", remark.text.toString())
        assertFalse(save.isEnabled)

        remark.setText(" Tom ")
        assertFalse(save.isEnabled)

        remark.setText("Tommy")
        assertTrue(save.isEnabled)
        assertEquals("5/24", activity.requireViewById<TextView>(R.id.tvCounter).text.toString())
    }
}
