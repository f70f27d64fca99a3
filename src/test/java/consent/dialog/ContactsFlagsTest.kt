package consent.dialog

import app.location2.AppHelper
import app.util3.PrivacyConsentUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsFlagsTest {
    @Test
    fun sdkStartWaitsForStoredPolicyAndConsentInThisProcess() {
        AppHelper.context = RuntimeEnvironment.getApplication()
        ContactsFlags.isReady = true
        ContactsFlags.agreed = true
        ContactsFlags.exitPending = false
        assertFalse(ContactsFlags.isInitAllowed())
        PrivacyConsentUtil.acceptPolicy()
        assertTrue(ContactsFlags.isInitAllowed())
        ContactsFlags.exitPending = true
        assertFalse(ContactsFlags.isInitAllowed())
        ContactsFlags.isReady = false
        ContactsFlags.agreed = false
        ContactsFlags.exitPending = false
    }
}
