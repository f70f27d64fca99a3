package com.ixrivel.app.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.mall.MallSupport
import app.util3.AuthSession
import com.ixrivel.feature.im.shared.call.ImCallForegroundService
import cn.jpush.android.api.CustomMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend

/** A JPush pass-through message for a chat is posted as a system notification that opens the chat. */
@RunWith(RobolectricTestRunner::class)
class IxriVelJPushMessageReceiverTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun customMessagePostsAChatNotification() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000963"))
        val app = RuntimeEnvironment.getApplication()
        val message = CustomMessage().apply {
            messageId = "jp-1"
            extra = """{"conversationId":"p2p_7_9","conversationType":0,"senderNick":"Bob","preview":"Meet at noon"}"""
        }
        IxriVelJPushMessageReceiver().onMessage(app, message)
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Bob", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Meet at noon", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val chat = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals("p2p_7_9", chat.getStringExtra("conversationId"))
    }

    /** A pass-through message whose JSON comes in the message text shows the preview, not the JSON. */
    @Test
    fun payloadInTheMessageTextShowsThePreview() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000964"))
        val app = RuntimeEnvironment.getApplication()
        val message = CustomMessage().apply {
            messageId = "jp-2"
            this.message = """{"conversationId":"p2p_7_9","conversationType":0,"senderNick":"Bob","preview":"Meet at noon"}"""
        }
        IxriVelJPushMessageReceiver().onMessage(app, message)
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Meet at noon", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /** A call-invite push starts the call service: it rings under the caller's name, and the call screen's dismiss ends it. */
    @Test
    fun callInvitePushRingsThroughTheCallService() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13800037001"))
        val app = RuntimeEnvironment.getApplication()
        val invite = CustomMessage().apply { extra = """{"pushType":"call_invite","roomId":"room-37","fromUserId":77,"senderNick":"Carol"}""" }
        IxriVelJPushMessageReceiver().onMessage(app, invite)
        val service = Robolectric.buildService(ImCallForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        assertEquals("Carol", shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        MallSupport.dismissCallService(app)
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
