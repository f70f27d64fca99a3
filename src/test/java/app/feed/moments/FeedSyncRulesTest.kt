package app.feed.moments

import feed.discover.spirit.FollowStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedSyncRulesTest {
    @Test
    fun likeSyncDropsBadIdsClampsCountAndKeepsLatest() {
        FeedMomentLikeSyncKt.publishLikeSync(5, 0L, true)
        assertFalse(FeedMomentLikeSyncKt.likeEvents.containsKey(0L))
        FeedMomentLikeSyncKt.publishLikeSync(-3, 42L, true)
        assertEquals(FeedMomentLikeSyncEvent(0, 42L, true), FeedMomentLikeSyncKt.likeEvents[42L])
        FeedMomentLikeSyncKt.publishLikeSync(7, 42L, false)
        assertEquals(FeedMomentLikeSyncEvent(7, 42L, false), FeedMomentLikeSyncKt.likeSyncSharedFlow.value)
        assertTrue(MomentEventRegistry.registry.contains(TabType.LIKED))
    }

    @Test
    fun followStateIgnoresNonPositiveIds() {
        FollowStateHolder.emitFollowed(0L)
        assertFalse(FollowStateHolder.followedAuthorIds.containsKey(0L))
        FollowStateHolder.emitFollowed(9L)
        assertEquals(true, FollowStateHolder.followedAuthorIds[9L])
    }
}
