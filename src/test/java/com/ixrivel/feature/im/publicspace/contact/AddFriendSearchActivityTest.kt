package com.ixrivel.feature.im.publicspace.contact

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity
import app.util3.AuthSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** The add-friend search against the backend stand-in: a registered user's phone number opens that user's profile, whose apply bar sends the friend request. */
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
    fun searchingAPhoneNumberOpensTheProfileThatSendsTheRequest() {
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

        // The profile opened from the search offers its apply bar, whose send reaches the stand-in.
        val profile = Robolectric.buildActivity(FriendUserProfileActivity::class.java, opened).setup().get()
        val bar = profile.binding.layoutFriendProfileApplyBar
        waitFor("the apply bar") { bar.root.visibility == View.VISIBLE }
        bar.btnFriendProfileApply.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the friend request") { ImChatFixtures.pendingRequestsTo(carol.userInfo!!.userId) == listOf(dave.userInfo!!.userId) }
    }
}
