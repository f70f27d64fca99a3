package com.ixrivel.feature.user.ui.settings

import android.widget.TextView
import app.util3.Router
import com.ixrivel.core.model.AgreementDocType
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor

/** The legal-document screen, opened as Router.openLegalDocument opens it, shows the privacy policy the stand-in serves, under its title. */
@RunWith(RobolectricTestRunner::class)
class UserLegalDocumentLoadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsThePrivacyPolicy() {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        Router.openLegalDocument(AgreementDocType.PRIVACY_POLICY)
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(UserLegalDocumentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertEquals(screen.getString(R.string.agreement_title_privacy_policy), screen.findViewById<TextView>(R.id.tv_title)?.text?.toString())
        val page = shadowOf(screen.binding.webView)
        waitFor("the privacy policy") { page.lastLoadDataWithBaseURL?.data?.contains("<h3>隐私政策</h3>") == true }
    }
}
