package com.ixrivel.feature.user.ui.auth

import android.graphics.Color
import android.os.Looper
import com.ixrivel.feature.user.model.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.clickRow
import stubserver.layOut
import stubserver.liesInWindow
import stubserver.toastText

/** The form lies on the screen; the gender chips select one at a time; an empty nickname is refused with the view model's message. */
@RunWith(RobolectricTestRunner::class)
class FillProfileActivityTest {

    @Test
    fun genderChipsSelectOneAtATimeAndAnEmptyNicknameIsRefused() {
        val screen = Robolectric.buildActivity(FillProfileActivity::class.java).setup().get()
        val binding = screen.binding
        // the nickname, the gender chips and the enter button lie on the screen
        screen.window.decorView.layOut()
        assertTrue(listOf(binding.etNickname, binding.layoutGenderMale, binding.tvGenderSecret, binding.btnEnter).all { it.liesInWindow() })

        assertEquals(listOf(R.string.user_edit_gender_male, R.string.user_edit_gender_female, R.string.user_edit_gender_secrecy).map(screen::getString),
            listOf(binding.tvGenderMale, binding.tvGenderFemale, binding.tvGenderSecret).map { it.text.toString() })
        // A tap on the word 男 reaches its chip, and the avatar sits in its tapped box (both sat beside them).
        binding.root.clickRow(screen.getString(R.string.user_edit_gender_male))
        assertEquals(Color.WHITE, binding.tvGenderMale.currentTextColor)
        binding.layoutGenderFemale.performClick()
        assertEquals(Color.WHITE, binding.tvGenderFemale.currentTextColor)
        assertNotEquals(Color.WHITE, binding.tvGenderMale.currentTextColor)
        assertEquals(binding.layoutAvatar, binding.ivAvatar.parent)

        binding.etNickname.setText("")
        binding.root.clickRow(screen.getString(R.string.done))
        shadowOf(Looper.getMainLooper()).idle()
        val toastText = toastText()
        assertEquals(screen.getString(R.string.complete_profile_nickname_empty), toastText)
    }
}
