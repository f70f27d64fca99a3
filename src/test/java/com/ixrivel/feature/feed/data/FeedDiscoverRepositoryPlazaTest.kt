package com.ixrivel.feature.feed.data

import android.app.Application
import app.profile.UserSocialRepository
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedCommentPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedLikeOperateRequestDto
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
import com.ixrivel.feature.feed.network.FeedMomentApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** The feed job through the app's FeedApi, FeedMomentApi and FeedDiscoverRepository: publish, see, like, comment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedDiscoverRepositoryPlazaTest {
    @Test
    fun publicPostReachesThePlazaAndPrivateOneDoesNot() = runBlocking {
        AppBackend.bootstrap()
        val feedApi = RetrofitManager.create(FeedApi::class.java)
        val moments = RetrofitManager.create(FeedMomentApi::class.java)
        val viewer = AppBackend.loginAs("13800000022")
        AppBackend.loginAs("13800000021")
        val shown = feedApi.publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "今天的茶")).data!!
        val hidden = feedApi.publishFeed(FeedPublishRequest(feedType = 1, visibility = 3, isYouvision = 0, content = "只给自己")).data!!

        AuthSession.saveAuthResult(viewer)
        val plaza = FeedDiscoverRepository(UserSocialRepository()).loadPlazaFeed(1) as Resource.Success
        // Other tests' public posts share the stand-in server, so only this test's two posts are checked.
        assertFalse(plaza.data.items.any { it.feedId == hidden })
        assertEquals("今天的茶", plaza.data.items.single { it.feedId == shown }.content)
        assertTrue(moments.operateLike(FeedLikeOperateRequestDto(targetType = 1, targetId = shown)).data!!.isLike)
        moments.publishComment(FeedCommentPublishRequestDto(feedId = shown, content = "好茶"))
        val detail = moments.getFeedDetail(shown).data!!
        assertEquals(1, detail.likeCount)
        assertEquals(1, detail.commentCount)
    }
}
