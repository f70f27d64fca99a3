package com.ixrivel.feature.user.ui.settings

import android.os.Looper
import android.view.View
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A legal document given as a URL shows the loading overlay over the page; blank content hides the page. */
@RunWith(RobolectricTestRunner::class)
class UserLegalDocumentActivityTest {

    @Test
    fun urlContentShowsTheLoadingOverlayAndBlankContentHidesThePage() {
        val screen = Robolectric.buildActivity(UserLegalDocumentActivity::class.java).setup().get()
        val webView = screen.binding.webView

        screen.loadAgreementContent(webView, "  https://docs.invalid/user-agreement  ")
        shadowOf(Looper.getMainLooper()).idle()
        val overlay = screen.requireViewById<View>(R.id.loading_overlay_view).parent as View
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(View.VISIBLE, webView.visibility)

        screen.loadAgreementContent(webView, "   ")
        assertEquals(View.GONE, webView.visibility)
    }
}
