package app.chat2

import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.chat.ui.ActivityChatDetailBindingInflater
import app.im.sticker.StickerStore
import app.main.ActivityRetainedComponentImpl
import app.main.ApplicationComponent
import app.main.ViewModelComponentImpl2
import app.privatespace.chat.ChatInputAccessor
import app.util3.AuthSession
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** A chat image's "add sticker" action files it among the user's stickers and says so; a second add finds it there. */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentAddStickerTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun imageMessageIsAddedToStickers() {
        val bob = AppBackend.loginAs("13800000962")
        val alice = AppBackend.loginAs("13800000961")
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

        val picture = File(app.cacheDir, "received.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val message = ChatMessage(id = "m1", senderId = "2", senderName = "Bob", senderAvatar = "", type = MessageType.IMAGE, content = "", imageLocalPath = picture.path)

        host.onMessageAction(MessageViewType.ADD_STICKER, message)
        waitFor("the added sticker's tip") { host.toaster.tipView?.text?.toString() == "已添加到表情" }
        assertEquals(1, (StickerStore.stickers.value as List<*>).size)

        host.onMessageAction(MessageViewType.ADD_STICKER, message)
        waitFor("the already-added tip") { host.toaster.tipView?.text?.toString() == "已在表情中" }
        assertEquals(1, (StickerStore.stickers.value as List<*>).size)
    }
}
