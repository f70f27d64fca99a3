package com.ixrivel.feature.user.ui.settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.openRoute

/** The stranger-message screen, opened by its route: the choice (the pattern of the local option screens) is kept and read back. */
@RunWith(RobolectricTestRunner::class)
class UserStrangerMessageActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun strangerMessageChoiceIsReadBack() {
        AppBackend.loginAs("13900006141")
        val screen = Robolectric.buildActivity(UserStrangerMessageActivity::class.java, openRoute("/user/stranger_message")).setup().get()
        screen.binding.optionFriendsOnly.root.performClick()
        assertTrue(screen.isFinishing)

        val again = Robolectric.buildActivity(UserStrangerMessageActivity::class.java, openRoute("/user/stranger_message")).setup().get()
        assertEquals(2131232658, shadowOf(again.binding.optionFriendsOnly.check.drawable).createdFromResId)
    }
}
