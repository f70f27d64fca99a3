package app.feed.service

import com.ixrivel.core.model.Resource

/** Checks that a feed still exists before a screen opens it; FeedDetailLoader implements it. */
interface FeedDetailService {
    suspend fun loadFeedDetail(feedId: Long): Resource<Unit>
}
