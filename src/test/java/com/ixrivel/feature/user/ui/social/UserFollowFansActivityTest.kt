package com.ixrivel.feature.user.ui.social

import android.content.Intent
import android.view.View
import app.profile.UserSocialRepository
import com.ixrivel.feature.user.data.SocialListTab
import com.ixrivel.feature.user.model.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import stubserver.waitFor
import user.social.UserSocialListFragment

/** Own lists show the text tabs, whose words switch the page; another user's lists show the chips; only "fans" opens page 1. */
@RunWith(RobolectricTestRunner::class)
class UserFollowFansActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun launch(extras: Intent.() -> Unit): UserFollowFansActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserFollowFansActivity::class.java).apply(extras)
        return Robolectric.buildActivity(UserFollowFansActivity::class.java, intent).setup().get()
    }

    @Test
    fun ownListsOpenOnFollowWithTextTabs() {
        val activity = launch { putExtra("initial_tab", "FANS") }
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, activity.binding.layoutTextTabs.visibility)
        assertEquals(View.GONE, activity.binding.layoutChipTabs.visibility)
        val words = listOf(R.string.user_social_tab_following, R.string.user_social_tab_fans).map(activity::getString)
        assertEquals(words + words, listOf(activity.binding.followText, activity.binding.fansText, activity.binding.followChip, activity.binding.fansChip).map { it.text.toString() })
        // A tap on the word 粉丝 itself reaches its tab area (the words sat beside the empty areas).
        activity.binding.layoutTextTabs.clickRow(words[1])
        assertEquals(1, activity.binding.viewPager.currentItem)
    }

    @Test
    fun anotherUsersFansOpenOnPageOneWithChips() {
        val activity = launch { putExtra("initial_tab", "fans"); putExtra("target_user_id", 7L) }
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, activity.binding.layoutChipTabs.visibility)
        assertEquals(View.GONE, activity.binding.layoutTextTabs.visibility)
    }

    @Test
    fun ownFollowListShowsTheFollowedUsersWithMutualStatus() {
        val other = AppBackend.loginAs("13900007355").userInfo!!.userId
        val me = AppBackend.loginAs("13900007353").userInfo!!.userId
        val mutual = AppBackend.loginAs("13900007354").userInfo!!.userId
        runBlocking { UserSocialRepository().followUser(me) }
        AppBackend.loginAs("13900007353")
        runBlocking { UserSocialRepository().followUser(mutual); UserSocialRepository().followUser(other) }

        val activity = launch { }
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<UserSocialListFragment>().first { it.adapter.tab == SocialListTab.FOLLOWING } }
        waitFor("the follow list") { runCatching { page().adapter.data.size == 2 }.getOrDefault(false) }
        assertEquals(mapOf(mutual to 2, other to 1), page().adapter.data.associate { it.userId to it.followStatus })
    }

    /** Unfollowing from the follow list: the confirm dialog's 确定 unfollows (its labels had the other button's callback). */
    @Test
    fun confirmedUnfollowLeavesTheRowUnfollowed() {
        val other = AppBackend.loginAs("13900381006").userInfo!!.userId
        AppBackend.loginAs("13900381007")
        runBlocking { UserSocialRepository().followUser(other) }
        val activity = launch { }
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<UserSocialListFragment>().first { it.adapter.tab == SocialListTab.FOLLOWING } }
        waitFor("the follow list") { runCatching { page().adapter.data.size == 1 }.getOrDefault(false) }
        page().binding.rvList.layOut().getChildAt(0).clickRow("已关注")
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.clickRow("确定")
        waitFor("the unfollow") { page().adapter.data.single().followStatus == 0 }
    }

    /** The title bar's back arrow (btn_back, which had no listener) leaves with RESULT_OK once a fan is followed back, so the mine tab refreshes. */
    @Test
    fun backArrowLeavesWithTheChangedStats() {
        val me = AppBackend.loginAs("13900420111").userInfo!!.userId
        AppBackend.loginAs("13900420112")
        runBlocking { UserSocialRepository().followUser(me) }
        AppBackend.loginAs("13900420111")
        val activity = launch { putExtra("initial_tab", "fans") }
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<UserSocialListFragment>().first { it.adapter.tab == SocialListTab.FANS } }
        waitFor("the fans list") { runCatching { page().adapter.data.size == 1 }.getOrDefault(false) }
        page().binding.rvList.layOut().getChildAt(0).clickRow("回关")
        waitFor("the follow back") { page().adapter.data.single().followStatus == 2 }
        activity.findViewById<View>(com.ixrivel.feature_user.R.id.btn_back)!!.performClick()
        assertEquals(true, activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
