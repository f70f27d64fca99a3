/*
 * Loads three paged discover feeds (recommend, plaza and nearby) from FeedDiscoverApi, and passes
 * follow actions on to UserSocialRepository. Each load runs in two stages. First the response
 * envelope becomes a Resource: data, a server message or an error code, with a re-login check on
 * failed envelopes and cancellation rethrown. Then the DTO list is mapped into a FeedDiscoverPage
 * that carries the server's hasMore flag. Every feed request uses the same PAGE_SIZE, and the
 * Retrofit api instance is the only state the repository keeps.
 */
package com.ixrivel.feature.feed.data

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.data.model.DrabeZaItem
import com.ixrivel.feature.feed.data.model.DrabeZaListPageDto
import com.ixrivel.feature.feed.data.model.FeedRecommendListPageDto
import com.ixrivel.feature.feed.data.model.toPlazaItem
import com.ixrivel.feature.feed.data.model.toVideoItem
import com.ixrivel.feature.feed.network.FeedDiscoverApi
import app.profile.UserSocialRepository
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 发现流：广场（plaza）、推荐（recommend）、附近（nearby）。
 */
class FeedDiscoverRepository(
    private val userSocialRepository: UserSocialRepository,
) {

    /**
     * Built once for each repository instance, and shared by all three feed loads.
     */
    private val api: FeedDiscoverApi = RetrofitManager.create(FeedDiscoverApi::class.java)

    /**
     * pageNum is passed to the API unchanged; the caller tracks paging through the returned
     * hasMore.
     */
    suspend fun loadRecommendFeed(pageNum: Int): Resource<FeedDiscoverPage<FeedDiscoverVideoItem>> {
        val result: Resource<FeedRecommendListPageDto> = try {
            val root = api.getRecommendFeedList(pageNum = pageNum, pageSize = PAGE_SIZE)
            if (root.isSuccess) {
                // A blank message counts as absent, so "  " becomes null and never becomes error
                // text.
                val msg = root.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = root.data
                when {
                    // Data takes priority over the message, so a success envelope carrying both
                    // data and "ok" gives Success with "ok" attached.
                    data != null -> Resource.Success(data, msg)
                    // A success flag with null data is still an error, using the server message if
                    // non-blank, otherwise "empty data".
                    msg != null -> Resource.Error(msg, root.code)
                    else -> Resource.Error("empty data", root.code)
                }
            } else {
                // For a failed envelope, RetrofitManager decides from the code whether a re-login
                // is triggered; the raw message, possibly null, is kept.
                RetrofitManager.notifyRequiresReLogin(root.code, root.msg)
                Resource.Error(root.msg, root.code)
            }
        } catch (e: Exception) {
            // Cancellation must propagate so the calling coroutine stops, rather than turning into
            // an Error value.
            if (e is CancellationException) throw e
            // A 401 while logged out is reported without a message
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // Only HttpException supplies a code; other failures such as IO errors give a null
                // code with a mapped message.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                // Entries whose toVideoItem returns null are dropped, so a page can hold fewer
                // than PAGE_SIZE items while hasMore still follows the server.
                val list = result.data.list.mapNotNull { it.toVideoItem() }
                // Only the page is forwarded; the success message from stage one is not passed on.
                Resource.Success(
                    FeedDiscoverPage(
                        items = list,
                        hasMore = result.data.hasMore,
                    ),
                )
            }

            is Resource.Error -> Resource.Error(result.msg, result.code)
            // Stage one never produces Loading, but the when must be exhaustive over Resource.
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Same two-stage flow as the recommend feed, over the plaza DTO page.
     */
    suspend fun loadPlazaFeed(pageNum: Int): Resource<FeedDiscoverPage<DrabeZaItem>> {
        val result: Resource<DrabeZaListPageDto> = try {
            val root = api.getPlazaFeedList(pageNum = pageNum, pageSize = PAGE_SIZE)
            if (root.isSuccess) {
                val msg = root.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = root.data
                when {
                    data != null -> Resource.Success(data, msg)
                    msg != null -> Resource.Error(msg, root.code)
                    else -> Resource.Error("empty data", root.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(root.code, root.msg)
                Resource.Error(root.msg, root.code)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A 401 while logged out is reported without a message
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                // Uses map rather than mapNotNull, so every plaza DTO gives exactly one item.
                val list = result.data.list.map { it.toPlazaItem() }
                Resource.Success(
                    FeedDiscoverPage(
                        items = list,
                        hasMore = result.data.hasMore,
                    ),
                )
            }

            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * lat and lng may be null and are sent as given; only city is normalised.
     */
    suspend fun loadNearbyFeed(
        pageNum: Int,
        lat: Double?,
        lng: Double?,
        city: String? = null,
    ): Resource<FeedDiscoverPage<FeedDiscoverVideoItem>> {
        // Trims the city and treats blank as absent, e.g. "  " becomes null and " Paris " becomes
        // "Paris".
        val cityAccepted = city?.trim()?.takeIf { it.isNotEmpty() }
        val result: Resource<FeedRecommendListPageDto> = try {
            val root =
                api.getNearbyFeedList(
                    pageNum = pageNum,
                    pageSize = PAGE_SIZE,
                    lat = lat,
                    lng = lng,
                    city = cityAccepted,
                )
            if (root.isSuccess) {
                val msg = root.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = root.data
                when {
                    data != null -> Resource.Success(data, msg)
                    msg != null -> Resource.Error(msg, root.code)
                    else -> Resource.Error("empty data", root.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(root.code, root.msg)
                Resource.Error(root.msg, root.code)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A 401 while logged out is reported without a message
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                val list = result.data.list.mapNotNull { it.toVideoItem() }
                Resource.Success(
                    FeedDiscoverPage(
                        items = list,
                        hasMore = result.data.hasMore,
                    ),
                )
            }

            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Rejects non-positive ids locally with no network call, e.g. 0 gives Error("invalid user")
     * without a code.
     */
    suspend fun followUser(userId: Long): Resource<Unit> {
        if (userId <= 0L) return Resource.Error("invalid user")
        // Re-wraps the social repository result to drop its payload while keeping msg and code.
        return when (val r = userSocialRepository.followUser(userId)) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> Resource.Error(r.msg, r.code)
            Resource.Loading -> Resource.Loading
        }
    }

    companion object {
        /**
         * One page size for all three feeds.
         */
        const val PAGE_SIZE = 10
    }
}
