package app.im.service

import app.main.ApplicationComponent
import dagger.hilt.internal.GeneratedComponentManager
import com.ixrivel.service.im.protocol.ImConversationIds
import friend.sync.FriendSyncRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.OnlineFriends
import stubserver.waitFor

/** A friend's new nickname, synced by the friend repository, shows on the single chat's conversation row. */
@RunWith(RobolectricTestRunner::class)
class PeerProfileSyncTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun peerNicknameReachesTheConversation() {
        val friends = OnlineFriends("13800001791", "13800001792")
        val url = System.getProperty("backend.url")!!.replaceFirst("http", "ws") + "ws/"
        val bob = OkHttpClient().newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer ${friends.friend.token}").build(), object : WebSocketListener() {})
        bob.send("""{"cmd":5,"data":{"toUserId":${friends.a},"msgType":1,"content":"hi"}}""")
        val row = { runBlocking { friends.im.observeConversations().first() }.firstOrNull { it.conversationId == ImConversationIds.buildP2p(friends.a, friends.b) } }
        waitFor("Bob's conversation at Alice's") { row() != null }

        val component = (friends.app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
        runBlocking { (component.friendSyncRepository.get() as FriendSyncRepository).syncPeerProfile(friends.b, " Bobby ", null) }
        waitFor("the new nickname on the row") { row()?.nickName == "Bobby" }
        bob.close(1000, null)
    }
}
