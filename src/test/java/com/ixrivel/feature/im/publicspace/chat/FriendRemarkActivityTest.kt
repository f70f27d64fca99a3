package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.view.View
import app.util3.PrivacyConsentUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The friend remark screen: a blank remark starts from the nickname, save waits for a change, 24 characters at most. */
@RunWith(RobolectricTestRunner::class)
class FriendRemarkActivityTest {

    private fun launch(remark: String): FriendRemarkActivity {
        PrivacyConsentUtil.acceptPolicy()
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendRemarkActivity::class.java)
            .putExtra("friendUserId", 7L).putExtra("friendNickname", " Tom ").putExtra("friendRemark", remark)
        return Robolectric.buildActivity(FriendRemarkActivity::class.java, intent).setup().get()
    }

    @Test
    fun saveNeedsAChangedRemarkAndTheTextIsCappedAt24() {
        val screen = launch("  ")
        val binding = screen.binding
        assertEquals("Tom", binding.etRemark.text.toString())
        assertFalse(binding.tvSave.isEnabled)
        assertEquals(View.VISIBLE, binding.ivClear.visibility)

        binding.etRemark.setText(" Tom ")
        assertFalse(binding.tvSave.isEnabled)

        binding.etRemark.setText("x".repeat(30))
        assertEquals(24, binding.etRemark.text.length)
        assertEquals("24/24", binding.tvCounter.text.toString())
        assertTrue(binding.tvSave.isEnabled)

        binding.ivClear.performClick()
        assertEquals(View.GONE, binding.ivClear.visibility)
    }
}
