package com.ixrivel.feature.user.ui.settings

import com.ixrivel.core.model.AgreementDocType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute

/** The privacy settings screen, opened by its route, opens the legal document of the row tapped. */
@RunWith(RobolectricTestRunner::class)
class UserPrivacySettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun rowOpensItsDocument() {
        AppBackend.loginAs("13900006121")
        val screen = Robolectric.buildActivity(UserPrivacySettingsActivity::class.java, openRoute("/user/settings_privacy")).setup().get()
        screen.binding.sectionAgreements.container.clickRow(screen.getString(2131951767))

        val doc = nextStarted()
        assertEquals(UserLegalDocumentActivity::class.java.name, doc.component!!.className)
        assertEquals(AgreementDocType.THIRD_PARTY_SDK, doc.getIntExtra("agreement_doc_type", 0))
    }
}
