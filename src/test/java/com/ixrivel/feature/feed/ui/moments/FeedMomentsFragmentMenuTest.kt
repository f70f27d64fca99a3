package com.ixrivel.feature.feed.ui.moments

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MenuAdapter
import app.util3.PrivacyConsentUtil
import com.ixrivel.app.MainActivity
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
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
import stubserver.waitFor

/** On the mine tab's moments the more menu of the user's own moment offers to delete it. */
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

    @Test
    fun theOwnMomentsMenuOffersDelete() {
        PrivacyConsentUtil.acceptPolicy()
        AppBackend.loginAs("13700002301")
        val feedId = runBlocking {
            RetrofitManager.create(FeedApi::class.java).publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "我的动态")).data!!
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("select_tab_path", "/user/mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("/user/mine")!!
        waitFor("the own moments") { mine.tree().any { it is FeedMomentsFragment && it.viewModel.items.value.moments.any { m -> m.id == feedId } } }
        val moments = mine.tree().first { it is FeedMomentsFragment } as FeedMomentsFragment

        moments.onMomentMoreClick(feedId, moments.requireView())
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(2131364041)
        assertEquals(listOf("删除"), (menu!!.adapter as MenuAdapter).items.map { it.title })
    }
}
