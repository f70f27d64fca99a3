package app.chat2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.chat.ui.ActivityChatDetailBindingInflater
import app.main.ActivityRetainedComponentImpl
import app.main.ApplicationComponent
import app.main.ViewModelComponentImpl2
import app.privatespace.chat.ChatInputAccessor
import app.util3.AuthSession
import com.ixrivel.core.network.SocketState
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import com.ixrivel.service.im.protocol.ImMsgStatus
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor
import stubserver.withText
import ui.graphics.SpeechTailDrawable

/** The chat screen's host, built as ChatDetailActivity builds it, sends a typed text over the IM socket to its peer and shows it in a tailed bubble. */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentSendTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun typedTextIsSentToTheBackend() {
        val bob = AppBackend.loginAs("13800000952")
        val alice = AppBackend.loginAs("13800000951")
        AuthSession.saveAuthResult(alice)
        val a = alice.userInfo!!.userId
        val b = bob.userInfo!!.userId
        val app = RuntimeEnvironment.getApplication()
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
        val im = component.imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.activateLoggedInUser(a) }
        waitFor("the IM socket") { im.connectionState.value is SocketState.Connected }
        val vmComponent = ViewModelComponentImpl2(component, ActivityRetainedComponentImpl(component), SavedStateHandle())
        val vm = (vmComponent.hiltViewModelMap[ChatDetailViewModel::class.java] as Provider<*>).get() as ChatDetailViewModel

        val intent = Intent().putExtra("conversationId", ImConversationIds.buildP2p(a, b)).putExtra("conversationType", 0).putExtra("userName", "Bob")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java, intent).create()
        val activity = controller.get()
        val binding = ActivityChatDetailBindingInflater.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val screen = ChatInputAccessor(binding)
        val host = ChatFragment(activity, screen, vm, ChatDataSource { _, _, _ -> }, null, null)
        host.setupWindowInsets()
        host.bindFromIntent(intent)
        host.startObservers()
        controller.start().resume().visible()
        screen.messageEditText.setText("hello from the chat screen")
        screen.sendButton.performClick()

        // The server acks the frame (the service marks the message sent); the list shows what the service stored.
        val text = "hello from the chat screen"
        waitFor("the sent message") { runBlocking { im.observeMessages(ImConversationIds.buildP2p(a, b), 0, 20).first() }.any { it.contentJson.contains(text) } }
        waitFor("the server's ack") {
            runBlocking { im.observeMessages(ImConversationIds.buildP2p(a, b), 0, 20).first() }.single { it.contentJson.contains(text) }.status == ImMsgStatus.SENT
        }
        waitFor("the sent message in the list") { host.chatAdapter.data.any { it.content == text } }
        waitFor("the message filed under the chat of the two") { text in ImChatFixtures.contents(a, b) }
        // An own text message's bubble carries its tail on the sender's (right) side.
        waitFor("the sent message's row") { binding.root.withText(text) != null }
        val bubble = binding.root.withText(text)!!.background
        assertTrue("own bubble: $bubble", bubble is SpeechTailDrawable && bubble.mirrored)
    }
}
