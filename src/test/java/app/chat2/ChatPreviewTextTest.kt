package app.chat2

import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonObject
import app.main.ActivityRetainedComponentImpl
import app.main.ApplicationComponent
import app.main.ViewModelComponentImpl2
import app.util3.AuthSession
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.MessageType
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend

/** The chat's quote previews and call-record texts come from the strings pinned at the code's raw numbers. */
@RunWith(RobolectricTestRunner::class)
class ChatPreviewTextTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun previewsAndCallRecordsShowTheirTexts() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000993"))
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
        val vmComponent = ViewModelComponentImpl2(component, ActivityRetainedComponentImpl(component), SavedStateHandle())
        val vm = (vmComponent.hiltViewModelMap[ChatDetailViewModel::class.java] as Provider<*>).get() as ChatDetailViewModel
        fun msg(type: MessageType, nick: String = "") = ChatMessage(id = "m", senderId = "2", senderName = "Bob", senderAvatar = "", type = type, content = "", cardNickname = nick)

        assertEquals("图片", vm.previewText(msg(MessageType.IMAGE)))
        assertEquals("文件", vm.previewText(msg(MessageType.FILE)))
        assertEquals("[个人名片] Bob", vm.previewText(msg(MessageType.CARD, "Bob")))
        assertEquals("[位置]", vm.previewText(msg(MessageType.LOCATION)))
        assertEquals("通话时长 1:01", vm.callSummary(JsonObject().apply { addProperty("durationMs", 61000) }, true))
        // A record with a status is named by its call type, as the more panel names it.
        assertEquals("视频通话 对方忙线中", vm.callSummary(JsonObject().apply { addProperty("status", "busy") }, true))
    }
}
