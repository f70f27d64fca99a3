package app.chat2

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.chat.ui.ActivityChatDetailBindingInflater
import app.main.ActivityRetainedComponentImpl
import app.main.ApplicationComponent
import app.main.ViewModelComponentImpl2
import app.privatespace.chat.ChatInputAccessor
import app.util3.AuthSession
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.texts

/** A long press on a friend's text message opens the action popup with its labelled actions: delete, but no recall. */
@RunWith(RobolectricTestRunner::class)
class MessageActionMenuTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun longPressShowsActionMenu() {
        val bob = AppBackend.loginAs("13800000972")
        val alice = AppBackend.loginAs("13800000971")
        AuthSession.saveAuthResult(alice)
        val app = RuntimeEnvironment.getApplication()
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
        val vmComponent = ViewModelComponentImpl2(component, ActivityRetainedComponentImpl(component), SavedStateHandle())
        val vm = (vmComponent.hiltViewModelMap[ChatDetailViewModel::class.java] as Provider<*>).get() as ChatDetailViewModel
        val conversationId = ImConversationIds.buildP2p(alice.userInfo!!.userId, bob.userInfo!!.userId)
        val intent = Intent().putExtra("conversationId", conversationId).putExtra("conversationType", 0).putExtra("userName", "Bob")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java, intent).create()
        val activity = controller.get()
        val binding = ActivityChatDetailBindingInflater.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val host = ChatFragment(activity, ChatInputAccessor(binding), vm, ChatDataSource { _, _, _ -> }, null, null)
        controller.start().resume()

        val anchor = FrameLayout(activity)
        binding.root.let { (it as ViewGroup).addView(anchor) }
        val message = ChatMessage(id = "m1", senderId = "2", senderName = "Bob", senderAvatar = "", type = MessageType.TEXT, content = "hello")
        MessageActionMenu(host).showActionMenu(anchor, message)

        val popup = PopupHelper.instance.popupWindow!!
        val labels = popup.contentView.texts()
        val showing = popup.isShowing
        popup.dismiss() // PopupHelper keeps it in a static, which a later test's chat would dismiss
        assertTrue(labels.toString(), showing && "复制" in labels && "转发" in labels && "删除" in labels && "撤回" !in labels)
    }
}
