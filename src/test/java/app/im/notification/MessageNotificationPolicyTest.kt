package app.im.notification

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.location2.AppHelper
import com.ixrivel.service.im.api.ImMessageNotificationEvent
import com.ixrivel.service.im.api.ImMessageNotificationForegroundGate
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageNotificationPolicyTest {
    private fun event(id: String, scope: Int) = ImMessageNotificationEvent(id, scope, 0, "hi", 7L, "Ann", "", false, "m1")

    @Before
    fun setUp() {
        AppHelper.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("policy_test", Context.MODE_PRIVATE)
        AppHelper.prefs.edit().clear().commit()
        ImMessageNotificationForegroundGate.register { id, _ -> id == "open" }
    }

    @After
    fun tearDown() = ImMessageNotificationForegroundGate.unregister()

    @Test
    fun foregroundConversationIsNeverNotified() {
        assertFalse(MessageNotificationPolicy.shouldNotify(event("open", 0)))
        assertTrue(MessageNotificationPolicy.shouldNotify(event("other", 0)))
    }

    @Test
    fun publicScopeFollowsTheGlobalSwitch() {
        AppHelper.prefs.edit().putBoolean("im_message_notification_enabled", false).commit()
        assertFalse(MessageNotificationPolicy.shouldNotify(event("other", 0)))
    }

    @Test
    fun privateScopeNotifiesOnlyWhenMasked() {
        assertFalse(MessageNotificationPolicy.shouldNotify(event("other", 1)))
        AppHelper.prefs.edit().putLong("im_private_space_notification_mode", 1L).commit()
        assertTrue(MessageNotificationPolicy.shouldNotify(event("other", 1)))
    }
}
