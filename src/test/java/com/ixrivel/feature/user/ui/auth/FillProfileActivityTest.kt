package com.ixrivel.feature.user.ui.auth

import android.graphics.Color
import android.os.Looper
import com.ixrivel.feature.user.model.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.toastText

/** The gender chips select one at a time; an empty nickname is refused with the view model's message. */
@RunWith(RobolectricTestRunner::class)
class FillProfileActivityTest {

    @Test
    fun genderChipsSelectOneAtATimeAndAnEmptyNicknameIsRefused() {
        val screen = Robolectric.buildActivity(FillProfileActivity::class.java).setup().get()
        val binding = screen.binding

        binding.layoutGenderMale.performClick()
        assertEquals(Color.WHITE, binding.tvGenderMale.currentTextColor)
        binding.layoutGenderFemale.performClick()
        assertEquals(Color.WHITE, binding.tvGenderFemale.currentTextColor)
        assertNotEquals(Color.WHITE, binding.tvGenderMale.currentTextColor)

        binding.etNickname.setText("")
        binding.btnEnter.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toastText = toastText()
        assertEquals(screen.getString(R.string.complete_profile_nickname_empty), toastText)
    }
}
