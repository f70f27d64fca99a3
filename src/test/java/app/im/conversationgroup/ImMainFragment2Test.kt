package app.im.conversationgroup

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import app.ui.binding2.SwipeMenuItemBinding
import com.ixrivel.app.MainActivity
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity
import com.ixrivel.feature.im.privatespace.ui.settings.openSpace
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity
import kotlinx.coroutines.runBlocking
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
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.waitFor
import stubserver.withText

/**
 * The IM tab's message list against the backend stand-in: a friend's chat beside a group, a folder of chats as one
 * row that opens its detail, and a chat taken into the private space leaving the list.
 */
@RunWith(RobolectricTestRunner::class)
class ImMainFragment2Test {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private lateinit var main: MainActivity

    private fun Fragment.tree(): Sequence<Fragment> = childFragmentManager.fragments.asSequence().flatMap { sequenceOf(it) + it.tree() }

    /** The main screen opened on the IM tab; gives its message page once shown. */
    private fun openImTab(): ImMainFragment2 {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("select_tab_path", "/im/main")).setup().get()
        var page: ImMainFragment2? = null
        waitFor("the IM tab's messages") {
            page = main.supportFragmentManager.fragments.asSequence().flatMap { sequenceOf(it) + it.tree() }.filterIsInstance<ImMainFragment2>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    /** The list's conversation rows as laid out, top first. */
    private fun ImMainFragment2.rows(): List<SwipeMenuItemBinding> {
        main.window.decorView.layOut()
        return (0 until binding.recyclerView.childCount).mapNotNull {
            ((binding.recyclerView.getChildViewHolder(binding.recyclerView.getChildAt(it)) as? BaseQuickAdapter.BaseViewHolder<*>)?.binding as? SwipeMenuItemBinding)
        }
    }

    /** A friend's chat with two unread messages shows beside a later group chat, with its name, last message, time and count. */
    @Test
    fun aFriendsChatShowsBesideTheGroup() {
        val carol = AppBackend.loginAs("13900057003").userInfo!!.userId
        val f = OnlineFriends("13900057001", "13900057002")
        ImChatFixtures.befriend(f.a, carol)
        val groupId = runBlocking { RetrofitManager.create(ImSocialApi::class.java).createGroup(listOf(f.b, carol)).data!!.groupId!!.toLong() }
        ImChatFixtures.text(f.b, f.a, "hello")
        ImChatFixtures.text(f.b, f.a, "again")
        ImChatFixtures.groupText(carol, groupId, "hi all")
        runBlocking { f.im.fetchConversations(f.a.toString()) }

        val page = openImTab()
        waitFor("both chats") { page.adapter.data.size == 2 }
        val rows = page.rows()
        assertEquals(listOf("用户7001、用户7002、用户7003", "用户7002"), rows.map { it.actionText.text.toString() })
        val friend = rows[1]
        assertEquals("again", friend.priceText.text.toString())
        assertTrue("a readable time: ${friend.dateText.text}", friend.dateText.text.matches(Regex("\\d{2}:\\d{2}")))
        assertEquals("2", friend.statusText.text.toString())
    }

    /** A chat moved into a new folder by its row's move action leaves the list for one folder row, with the chat's preview and unread; its tap opens the folder. */
    @Test
    fun aFolderShowsAsOneRowAndOpensItsDetail() {
        val f = OnlineFriends("13900057011", "13900057012")
        ImChatFixtures.text(f.b, f.a, "first")
        ImChatFixtures.text(f.b, f.a, "second")
        runBlocking { f.im.fetchConversations(f.a.toString()) }
        val page = openImTab()
        waitFor("the chat") { page.adapter.data.size == 1 }

        page.rows().single().titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("JoinConversationGroupSheet") as JoinConversationGroupBottomSheet
        sheet.binding.createGroupButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val create = main.supportFragmentManager.findFragmentByTag("CreateConversationGroupSheet") as CreateGroupSheet
        create.binding.etName.setText("Work")
        create.binding.btnConfirm.performClick()
        waitFor("the new folder") { sheet.adapter.data.isNotEmpty() }
        sheet.binding.doneButton.performClick()

        waitFor("the folder row") { page.adapter.data.singleOrNull()?.isConversationGroupFolder == true }
        val row = page.rows().single()
        assertEquals("Work", row.actionText.text.toString())
        assertTrue("the chat's preview: ${row.priceText.text}", "second" in row.priceText.text.toString())
        assertEquals("2", row.statusText.text.toString())
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        row.contentLayout.performClick()
        val opened = nextStarted()
        assertEquals(ConversationGroupDetailActivity::class.java.name, opened.component?.className)
        assertEquals(sheet.adapter.data.single().id, opened.getStringExtra("conversationGroupId"))
    }

    /** A friend taken into the private space: his chat leaves the list, also once the space's own list is fetched. */
    @Test
    fun aChatTakenIntoThePrivateSpaceLeavesTheList() {
        val f = OnlineFriends("13900057021", "13900057022")
        ImChatFixtures.text(f.b, f.a, "hello")
        openSpace("13900057021", "135790")
        runBlocking { f.im.fetchConversations(f.a.toString()) }
        val page = openImTab()
        waitFor("the chat") { page.adapter.data.size == 1 }

        val add = Robolectric.buildActivity(PrivateSpaceAddFriendActivity::class.java).setup().get()
        waitFor("the friend candidates") { add.adapter.data.size == 1 }
        add.binding.rvCandidates.layOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        add.binding.root.withText(add.getString(com.ixrivel.feature.im.R.string.common_confirm))!!.performClick()
        waitFor("the friend added") { add.isFinishing }
        runBlocking { f.im.fetchPrivateConversations(f.a.toString()) }
        waitFor("the chat gone") { page.adapter.data.isEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), page.adapter.data.map { it.conversationId })
    }
}
