package com.ixrivel.feature.feed.ui.discover

import android.content.Intent
import androidx.fragment.app.Fragment
import app.feed.base.FeedDiscoverVideoBaseFragment
import app.util3.PrivacyConsentUtil
import com.ixrivel.app.MainActivity
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLocalVideoFragment
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverRecommendVideoFragment
import com.ixrivel.feature.im.privatespace.ui.auth.standAt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor
import stubserver.nextStarted
import stubserver.clickRow
import stubserver.layOut
import stubserver.withText
import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity
import app.feed.city.SearchRow
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import app.feed.base.FeedVideoHolder
import android.view.View
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity
import com.ixrivel.feature.feed.data.FeedDiscoverRepository
import com.ixrivel.feature.feed.data.model.FeedFavoriteOperateRequestDto
import com.ixrivel.feature.feed.network.FeedMomentApi

/**
 * The discover page's plaza, local and recommend tabs, opened as the main screen opens them: each lists a moment
 * posted through the app's FeedApi; the video tabs only videos, the local tab those posted near the device. A like
 * given on a video row, or on its detail, is counted there, and so is a comment sent on its detail.
 */
@RunWith(RobolectricTestRunner::class)
class FeedDiscoverTabsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun post(content: String, video: Boolean, lat: Double? = null, lng: Double? = null): Long = runBlocking {
        val clip = if (video) AppBackend.server.baseUrl() + "stub/clip.mp4" else null
        RetrofitManager.create(FeedApi::class.java).publishFeed(
            FeedPublishRequest(feedType = if (video) 5 else 1, visibility = 1, isYouvision = 0, content = content, videoUrl = clip, lat = lat, lng = lng),
        ).data!!
    }

    private fun FeedDiscoverVideoBaseFragment.lists(feedId: Long) = feedAdapter.currentList.any { (it as FeedDiscoverVideoItem).feedId == feedId }

    private lateinit var main: org.robolectric.android.controller.ActivityController<MainActivity>

    /** A video that [poster] posts, as [viewer] sees it first on the recommend tab: its row, looked up afresh each call. */
    private fun recommendedVideoRow(poster: String, viewer: String, content: String): () -> FeedVideoHolder? {
        AppBackend.loginAs(poster)
        val feedId = post(content, video = true)
        AppBackend.loginAs(viewer)
        val tab = openTab<FeedDiscoverRecommendVideoFragment>("recommend")
        val row = { tab.binding.recyclerView.findViewHolderForAdapterPosition(0) as? FeedVideoHolder }
        waitFor("the video's row") { row()?.item?.feedId == feedId }
        return row
    }

    private inline fun <reified T : Fragment> openTab(key: String): T {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        PrivacyConsentUtil.acceptPolicy()
        val intent = Intent(app, MainActivity::class.java).putExtra("select_tab_path", "/feed/main").putExtra("discover_tab", key)
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val feed = main.get().supportFragmentManager.findFragmentByTag("/feed/main") as FeedDiscoverFragment
        waitFor("the $key tab") { feed.childFragmentManager.fragments.any { it is T && it.view != null } }
        return feed.childFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun plazaListsAPostedMoment() {
        AppBackend.loginAs("13700002201")
        val feedId = post("广场上的鸽子", video = false)
        val tab = openTab<FeedDiscoverPlazaFragment>("plaza")
        waitFor("the posted moment") { tab.adapter.data.any { it.feedId == feedId && it.content == "广场上的鸽子" } }
    }

    @Test
    fun theLogoTurnsLightOnAVideoTab() {
        AppBackend.loginAs("13735350015")
        val feed = openTab<FeedDiscoverRecommendVideoFragment>("recommend").parentFragment as FeedDiscoverFragment
        // The header is transparent over the black page there, so the logo must be light to show.
        assertEquals(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), feed.headerBinding.logoImage.colorFilter)
    }

    @Test
    fun recommendListsAPostedVideo() {
        AppBackend.loginAs("13700002202")
        val feedId = post("推荐的视频", video = true)
        // moments without a video, posted after it, do not take the first page
        repeat(FeedDiscoverRepository.PAGE_SIZE) { post("推荐页的文字", video = false) }
        val tab = openTab<FeedDiscoverRecommendVideoFragment>("recommend")
        waitFor("the posted video") { tab.lists(feedId) }
    }

    @Test
    fun localListsTheVideoPostedNearTheDevice() {
        standAt(25.0389, 102.7183)
        AppBackend.loginAs("13700002203")
        val near = post("翠湖的海鸥", video = true, lat = 25.0460, lng = 102.7050)
        repeat(FeedDiscoverRepository.PAGE_SIZE) { post("脚下的文字", video = false, lat = 25.0389, lng = 102.7183) }
        val far = post("远方的视频", video = true, lat = 39.9087, lng = 116.3975)
        val tab = openTab<FeedDiscoverLocalVideoFragment>("local")
        waitFor("the video posted nearby") { tab.lists(near) }
        assertFalse(tab.lists(far))
        // a tap on the local tab opens the city switch; the city picked there reloads the list from its first page
        val picked = post("外滩的夜景", video = true, lat = 31.2402, lng = 121.4903)
        val feed = tab.parentFragment as FeedDiscoverFragment
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() // the start's queued splash
        feed.headerBinding.tabDiscover.getTabAt(FeedDiscoverFragment.TAB_LOCAL)!!.view.performClick()
        val ask = nextStarted()
        val cities = Robolectric.buildActivity(FeedDiscoverCitySwitchActivity::class.java, ask).setup().get()
        waitFor("the city list") { cities.binding.root.layOut().withText("上海") != null }
        cities.binding.root.clickRow("上海")
        waitFor("the city's centre") { cities.isFinishing }
        shadowOf(feed.requireActivity()).receiveResult(ask, shadowOf(cities).resultCode, shadowOf(cities).resultIntent)
        waitFor("the video posted in the picked city") { tab.lists(picked) }
    }

    /** The city switch's search lists the cities of AMap's district search (its stand-in's); the row picked is the city handed back. */
    @Test
    fun aCitySearchedOnTheSwitchIsPicked() {
        AppBackend.loginAs("13735350007")
        val feed = openTab<FeedDiscoverLocalVideoFragment>("local").parentFragment as FeedDiscoverFragment
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() // the start's queued splash
        feed.headerBinding.tabDiscover.getTabAt(FeedDiscoverFragment.TAB_LOCAL)!!.view.performClick()
        val cities = Robolectric.buildActivity(FeedDiscoverCitySwitchActivity::class.java, nextStarted()).setup().get()
        cities.binding.etSearch.setText("上")
        waitFor("the searched city") { cities.adapter.currentList == listOf(SearchRow("上海")) }
        cities.binding.rvCity.layOut().clickRow("上海")
        waitFor("the city picked") { cities.isFinishing }
        assertEquals("上海", shadowOf(cities).resultIntent.getStringExtra("city_name"))
    }

    @Test
    fun aLikeGivenOnARecommendedVideoIsCountedOnItsRow() {
        val row = recommendedVideoRow("13735350003", "13735350004", "点赞的视频")
        // The icons and counts, and the product's picture and name, sit in the areas whose taps the row handles (they sat beside them).
        with(row()!!.binding) {
            assertEquals(listOf(btnAction0, btnAction0, btnAction1, btnAction2, btnAction2, btnShare, btnShare, layoutProduct, layoutProduct),
                listOf(ivLike, tvLikeCount, tvCommentCount, ivFavorite, tvFavoriteCount, ivShare, tvShareCount, ivProductImage, tvProductName).map { it.parent })
        }
        row()!!.binding.btnAction0.performClick()
        waitFor("the like counted") { row()!!.binding.tvLikeCount.text.toString() == "1" }
    }

    @Test
    fun aLikeGivenOnTheVideosDetailIsCountedOnItsRow() {
        val row = recommendedVideoRow("13735350005", "13735350006", "详情里点赞的视频")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        row()!!.binding.btnAction1.performClick()
        val started = nextStarted()
        assertEquals(FeedMomentDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(FeedMomentDetailActivity::class.java, started).setup().get()
        waitFor("the detail") { detail.currentMomentItem != null }
        detail.binding.layoutLike.performClick()
        waitFor("the like counted on the row") { row()!!.binding.tvLikeCount.text.toString() == "1" }
    }

    @Test
    fun aCommentSentOnTheVideosDetailIsCountedOnItsRow() {
        val row = recommendedVideoRow("13735350012", "13735350013", "详情里评论的视频")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        row()!!.binding.btnAction1.performClick()
        val detail = Robolectric.buildActivity(FeedMomentDetailActivity::class.java, nextStarted())
        main.pause().stop()
        val screen = detail.setup().get()
        waitFor("the detail") { screen.currentMomentItem != null }
        screen.binding.etComment.setText("好看")
        screen.binding.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the comment sent") { screen.binding.etComment.text.isEmpty() }
        screen.onBackPressedDispatcher.onBackPressed()
        main.restart().resume()
        waitFor("the comment counted on the row") { row()!!.binding.tvCommentCount.text.toString() == "1" }
    }

    @Test
    fun aFavouriteTakenBackOnAVideoRowStaysSoAfterARefresh() {
        AppBackend.loginAs("13735350010")
        val feedId = post("收藏过的视频", video = true)
        AppBackend.loginAs("13735350011")
        runBlocking { RetrofitManager.create(FeedMomentApi::class.java).operateFavorite(FeedFavoriteOperateRequestDto(feedId)) }
        val tab = openTab<FeedDiscoverRecommendVideoFragment>("recommend")
        val row = { tab.binding.recyclerView.findViewHolderForAdapterPosition(0) as? FeedVideoHolder }
        waitFor("the favourited video's row") { row()?.item?.feedId == feedId && row()!!.item!!.isFavorited }
        row()!!.binding.btnAction2.performClick()
        waitFor("the favourite taken back") { row()!!.binding.tvFavoriteCount.text.toString() == "0" }
        val later = post("后来的视频", video = true)
        tab.refresh()
        waitFor("the refreshed list") { tab.lists(later) }
        assertFalse(tab.feedAdapter.currentList.map { it as FeedDiscoverVideoItem }.single { it.feedId == feedId }.isFavorited)
    }

    @Test
    fun aFollowMadeInTheFullscreenReachesThePortraitRow() {
        AppBackend.loginAs("13735350008")
        val feedId = post("横屏里关注的视频", video = true)
        AppBackend.loginAs("13735350009")
        val tab = openTab<FeedDiscoverRecommendVideoFragment>("recommend")
        val row = { tab.binding.recyclerView.findViewHolderForAdapterPosition(0) as? FeedVideoHolder }
        waitFor("the video's playing row") { row()?.item?.feedId == feedId && row()?.player != null }
        assertEquals(View.VISIBLE, row()!!.binding.btnFollow.visibility)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        row()!!.binding.root.withText("全屏观看")!!.performClick()
        val full = Robolectric.buildActivity(FeedDiscoverLandscapeFullscreenActivity::class.java, nextStarted())
        main.pause().stop()
        full.setup().get().binding.ivLandscapeFollow.performClick()
        waitFor("the follow") { full.get().binding.ivLandscapeFollow.visibility != View.VISIBLE }
        full.get().onBackPressedDispatcher.onBackPressed()
        main.restart().resume()
        waitFor("the row's follow button gone") { row()!!.binding.btnFollow.visibility != View.VISIBLE }
    }

    @Test
    fun anUpwardSwipeOnTheLastVideoLoadsTheNextPage() {
        // past a page whose videos cannot play (no address), an upward swipe on the last video asks for the next page
        AppBackend.loginAs("13735350014")
        val next = post("下一页的视频", video = true)
        repeat(FeedDiscoverRepository.PAGE_SIZE) {
            runBlocking { RetrofitManager.create(FeedApi::class.java).publishFeed(FeedPublishRequest(feedType = 5, visibility = 1, isYouvision = 0, content = "无法播放的视频", videoUrl = "")) }
        }
        repeat(FeedDiscoverRepository.PAGE_SIZE) { post("第一页的视频", video = true) }
        val tab = openTab<FeedDiscoverRecommendVideoFragment>("recommend")
        val list = tab.binding.recyclerView
        val last = FeedDiscoverRepository.PAGE_SIZE - 1
        val playing = { at: Int -> (list.findViewHolderForAdapterPosition(at) as? FeedVideoHolder)?.player != null }
        waitFor("the first page playing") { tab.feedAdapter.itemCount == last + 1 && playing(0) }
        fun swipeUp() {
            val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 0.6f, MotionEvent.ACTION_MOVE to 0.2f, MotionEvent.ACTION_UP to 0.2f).forEachIndexed { i, (action, y) ->
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, list.width / 2f, list.height * y, 0))
            }
        }
        list.scrollToPosition(last)
        waitFor("the last video laid out") { list.findViewHolderForAdapterPosition(last) != null }
        swipeUp()
        waitFor("the last video playing and the unplayable page read") { playing(last) && tab.videoFeedViewModel.pageNumber == 3 }
        swipeUp()
        waitFor("the next page") { tab.lists(next) }
    }
}
