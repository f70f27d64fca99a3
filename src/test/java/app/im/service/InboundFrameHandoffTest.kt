package app.im.service

import com.ixrivel.service.im.api.IImCallService
import com.ixrivel.service.im.data.dao.ChatMessageDao
import com.ixrivel.service.im.data.dao.ConversationDao
import com.ixrivel.service.im.data.dao.ImSeqGapDao
import com.ixrivel.service.im.protocol.ImInboundEvent
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An inbound WS frame is parsed once and every event reaches the call service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InboundFrameHandoffTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun callFramesReachTheCallService() {
        val received = mutableListOf<ImInboundEvent>()
        val callService = Proxy.newProxyInstance(IImCallService::class.java.classLoader, arrayOf(IImCallService::class.java)) { _, m, args ->
            if (m.name == "onInboundCallEvent") received += args[0] as ImInboundEvent
            null
        } as IImCallService
        val service = ImRealtimeServiceImpl(RuntimeEnvironment.getApplication(), unused<ChatMessageDao>(), unused<ConversationDao>(), unused<ImSeqGapDao>())
        service.callService = callService

        service.handleRawMessage("""{"cmd":13,"data":{"roomId":"r1","fromUserId":7,"toUserId":8,"mediaType":"video","sdp":"v=0"}}""")
        service.handleRawMessage("""{"event":"KICKED","message":"bye","userId":8}""")

        assertEquals(
            listOf(ImInboundEvent.CallInvite("r1", 7L, 8L, "video", "v=0", "offer"), ImInboundEvent.SessionKicked("bye", 8L, 0)),
            received
        )
    }
}
