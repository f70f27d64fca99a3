package com.ixrivel.feature.feed.ui.moments

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MenuAdapter
import app.util3.PrivacyConsentUtil
import com.ixrivel.app.MainActivity
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
import kotlinx.coroutines.runBlocking
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import consent.dialog.ContactsFlags
import com.ixrivel.feature.im.publicspace.home.ImMainFragment
import com.ixrivel.feature.im.network.ImSocialApi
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
import stubserver.clickRow
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.shows
import stubserver.texts
import stubserver.toastText
import stubserver.waitFor

/**
 * On the mine tab's moments the more menu of the user's own moment deletes it (with the list's own toast), and a
 * like given on the moment's detail shows on the list.
 */
@RunWith(RobolectricTestRunner::class)
class FeedMomentsFragmentMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun Fragment.tree(): Sequence<Fragment> = childFragmentManager.fragments.asSequence().flatMap { sequenceOf(it) + it.tree() }

    /** [phone] posts a moment and opens the mine tab; gives its moments list once the moment is in it, and the moment's id. */
    private fun ownMoments(phone: String): Pair<FeedMomentsFragment, Long> {
        PrivacyConsentUtil.acceptPolicy()
        ContactsFlags.isReady = true
        AppBackend.loginAs(phone)
        val feedId = runBlocking {
            RetrofitManager.create(FeedApi::class.java).publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "我的动态")).data!!
        }
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        val intent = Intent(app, MainActivity::class.java).putExtra("select_tab_path", "/user/mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("/user/mine")!!
        waitFor("the own moments") { mine.tree().any { it is FeedMomentsFragment && it.viewModel.items.value.moments.any { m -> m.id == feedId } } }
        return mine.tree().first { it is FeedMomentsFragment } as FeedMomentsFragment to feedId
    }

    @Test
    fun theOwnMomentsMenuDeletesIt() {
        val (moments, feedId) = ownMoments("13700002301")
        moments.onMomentMoreClick(feedId, moments.requireView())
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(2131364041)!!
        assertEquals(listOf("删除"), (menu.adapter as MenuAdapter).items.map { it.title })
        menu.layOut().clickRow("删除")
        shadowOf(Looper.getMainLooper()).idle()
        (moments.requireActivity().supportFragmentManager.findFragmentByTag("DeleteConfirmSheet") as DialogFragment).requireView().clickRow("删除")
        waitFor("the deleted moment's toast") { toastText() == "该动态已删除" }
        assertTrue(moments.viewModel.items.value.moments.none { it.id == feedId })
    }

    /**
     * The IM tab's moments page, opened by its tab word, heads its list with its two tabs, friends and following, each with its word;
     * a friend request's badge sits on the header's contacts icon.
     */
    @Test
    fun theImTabsMomentsShowTheFriendsAndFollowingTabs() {
        PrivacyConsentUtil.acceptPolicy()
        ContactsFlags.isReady = true
        val me = AppBackend.loginAs("13700002303").userInfo!!.userId
        AppBackend.loginAs("13700002304")
        runBlocking { RetrofitManager.create(ImSocialApi::class.java).sendFriendRequest(me, "hi") }
        AppBackend.loginAs("13700002303")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        val intent = Intent(app, MainActivity::class.java).putExtra("select_tab_path", "/im/main")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val im = main.supportFragmentManager.findFragmentByTag("/im/main") as ImMainFragment
        main.window.decorView.layOut()
        assertTrue("the IM tab's search, contacts and plus show", with(im.binding.tabHolder) { listOf(leftAction, rightAction, plusButton) }
            .all { it.shows() })
        // The request's badge overlaps the contacts icon (it stood under the header).
        val badge = im.binding.tabHolder.numRed
        waitFor("the friend-request badge") { badge.visibility == View.VISIBLE }
        main.window.decorView.layOut()
        val (onBadge, onIcon) = listOf(badge, im.binding.tabHolder.rightAction)
            .map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("the badge $onBadge lies on the contacts icon $onIcon", Rect.intersects(onBadge, onIcon))
        // A tap on the tab word 动态 reaches its tab (the words were blank and sat beside the tabs).
        im.binding.root.clickRow("动态")
        waitFor("the IM tab's moments") { im.tree().any { it is FeedMomentsFragment && it.view != null } }
        val moments = im.tree().first { it is FeedMomentsFragment } as FeedMomentsFragment
        assertEquals(listOf("好友", "关注"), moments.binding.layoutImHeader.root.texts())
    }

    @Test
    fun aLikeGivenOnTheDetailShowsOnTheList() {
        val (moments, feedId) = ownMoments("13700002302")
        // the list's differ applies the rows after the view model has them
        waitFor("the moment's row") { moments.binding.rvFeedMoments.layOut().findViewHolderForAdapterPosition(0) != null }
        moments.binding.rvFeedMoments.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(FeedMomentDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("the detail") { detail.currentMomentItem != null }
        detail.binding.layoutLike.performClick()
        waitFor("the like on the list") { (moments.viewModel.items.value.moments.single { it.id == feedId } as FeedMomentListItem.ImagePost).liked }
    }
}
