package app.util3

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallPushHandlerTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        app.location2.AppHelper.prefs = context.getSharedPreferences("call_push_test", android.content.Context.MODE_PRIVATE)
    }

    @Test
    fun blankBrokenOrNonCallPayloadsAreNotTaken() {
        assertFalse(CallPushHandler.handleCallPush(context, null))
        assertFalse(CallPushHandler.handleCallPush(context, "   "))
        assertFalse(CallPushHandler.handleCallPush(context, "{not json"))
        assertFalse(CallPushHandler.handleCallPush(context, "[1,2]"))
        assertFalse(CallPushHandler.handleCallPush(context, """{"pushType":"chat","conversationId":"c1","fromUserId":7}"""))
        // A call push without a positive sender is no call invite.
        assertFalse(CallPushHandler.handleCallPush(context, """{"pushType":"call","roomId":"r1","fromUserId":0}"""))
    }

    @Test
    fun expiredOrLoggedOutCallInviteIsTakenButNotPresented() {
        // Parsed and handed on; presentCallPush only logs them, so no call component is reached.
        assertTrue(CallPushHandler.handleCallPush(context, """{"pushType":"CALL_INVITE","roomId":"r1","fromUserId":7,"expireAt":1}"""))
        // A room and a sender make a call push whatever its type; with nobody logged in it is dropped.
        assertTrue(CallPushHandler.handleCallPush(context, """{"pushType":"chat","roomId":"r1","fromUserId":7}"""))
    }
}
