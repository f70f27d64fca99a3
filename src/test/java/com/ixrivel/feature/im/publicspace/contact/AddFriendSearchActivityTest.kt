package com.ixrivel.feature.im.publicspace.contact

import android.view.inputmethod.EditorInfo
import app.util3.AuthSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/** The add-friend search against the backend stand-in: a registered user's phone number opens that user's profile. */
@RunWith(RobolectricTestRunner::class)
class AddFriendSearchActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun searchingAPhoneNumberOpensTheRegisteredUsersProfile() {
        val carol = AppBackend.loginAs("13900000112")
        val dave = AppBackend.loginAs("13800000092")
        AuthSession.saveAuthResult(dave)

        val screen = Robolectric.buildActivity(AddFriendSearchActivity::class.java).setup().get()
        screen.binding.etSearch.setText("13900000112")
        screen.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val app = shadowOf(screen.application)
        waitFor("the profile screen to open") { app.peekNextStartedActivity() != null }
        val opened = app.nextStartedActivity
        assertNotNull(opened.component)
        assertEquals("com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity", opened.component!!.className)
        assertEquals(carol.userInfo!!.userId, opened.getLongExtra("target_user_id", 0L))
        assertEquals(false, screen.viewModel.state.value.showNoResult)
    }
}
