package com.ixrivel.feature.im.publicspace.chat.forward

import android.os.Looper
import androidx.core.view.isVisible
import com.ixrivel.feature.im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The forward picker opens through the app's DI graph in single-select mode (title shown, no
 * next step); tapping the mode switch turns on multi-select with an empty selection.
 */
@RunWith(RobolectricTestRunner::class)
class ChatForwardPickActivityTest {

    @Test
    fun theModeSwitchTurnsOnMultiSelectWithAnEmptySelection() {
        val activity = Robolectric.buildActivity(ChatForwardPickActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.chat_forward_pick_title), activity.binding.tvModeSwitch.text.toString())
        assertFalse(activity.binding.btnNextStep.isVisible)
        assertEquals(activity.getString(R.string.chat_forward_send_action), activity.binding.footerView.text.toString())

        activity.binding.tvModeSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.viewModel.uiState.value.multiSelectMode)
        assertEquals(activity.getString(R.string.chat_forward_select_chats_prompt), activity.binding.tvModeSwitch.text.toString())
        assertFalse(activity.binding.btnNextStep.isVisible)
    }
}
