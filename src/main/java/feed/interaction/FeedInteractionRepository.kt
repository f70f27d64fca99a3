/*
 * Keeps the interaction badge counts in a state flow and keeps them in step with the server.
 * refreshBadgeCount throttles and merges calls, then runs fetchBadgeCount on its own IO scope.
 * fetchBadgeCount maps the API response to a Resource, publishes the counts to mutableBadgeCount
 * and stamps lastRefreshMillis. markTabRead posts the read mark, zeroes one tab's count locally
 * and forces a refresh. refreshJob, guarded by mutex, is the shared state that lets concurrent
 * refreshes reuse one request and lets markTabRead wait for an older one.
 */
package feed.interaction

import badge.BadgeCount
import badge.InteractionTab
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.interaction.FeedInteractionBadgeCountDto
import com.ixrivel.feature.feed.data.interaction.toBadgeCount
import com.ixrivel.feature.feed.network.FeedInteractionApi
import app.util3.CurrentUserHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException

class FeedInteractionRepository : ImMainSettings {

    val api = RetrofitManager.create(FeedInteractionApi::class.java)
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later refreshes can still
     * start on it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mutex = Mutex()

    /**
     * Starts at all zeros, so collectors see zero counts until the first successful fetch.
     */
    val mutableBadgeCount = MutableStateFlow(BadgeCount(0, 0, 0, 0))
    val badgeCount = mutableBadgeCount.asStateFlow()

    /**
     * Holds the request that concurrent refresh callers share; it is read and written under mutex
     * and reset to null once it has completed.
     */
    @Volatile
    var refreshJob: Deferred<Resource<BadgeCount>>? = null

    /**
     * Time of the last successful fetch; 0 means none yet, which turns off the throttle in
     * refreshBadgeCount.
     */
    @Volatile
    var lastRefreshMillis: Long = 0L

    /**
     * Calls the API directly, with no throttle or sharing; only success publishes counts and the
     * timestamp, so an error leaves the last known counts in the flow.
     */
    suspend fun fetchBadgeCount(): Resource<BadgeCount> {
        val result: Resource<FeedInteractionBadgeCountDto> =
            try {
                val response = api.getBadgeCount()
                if (response.isSuccess) {
                    val data = response.data
                    // A blank or whitespace-only message becomes null, e.g. "  " gives null.
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    // Unit stands in for the payload only when the payload type is Unit.
                    val unitData: Any = Unit
                    if (data != null) {
                        Resource.Success(data, message)
                    } else if (unitData is FeedInteractionBadgeCountDto) {
                        Resource.Success(unitData, message)
                    } else {
                        // A successful response without data is still treated as an error; the
                        // server message, if any, is kept over the fallback text.
                        Resource.Error(
                            msg = message ?: "empty data",
                            code = response.code
                        )
                    }
                } else {
                    // Responses that are not a success pass their code and message to
                    // notifyRequiresReLogin before being turned into an error.
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(response.msg, response.code)
                }
            } catch (e: Exception) {
                // A 401 while no user is logged in gives an error that carries only the code and
                // no message.
                if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                    Resource.Error(null, e.code())
                } else {
                    // Only HTTP failures have a status code; other exceptions give a null code and
                    // a mapped message.
                    val code = (e as? HttpException)?.code()
                    Resource.Error(
                        msg = RetrofitManager.mapApiExceptionMessage(e),
                        code = code,
                    )
                }
            }

        return when (result) {
            is Resource.Success -> {
                // The DTO is converted once, and the same value is both published and returned.
                val count = result.data.toBadgeCount()
                mutableBadgeCount.value = count
                lastRefreshMillis = System.currentTimeMillis()
                Resource.Success(count)
            }
            is Resource.Error -> Resource.Error(result.msg, result.code)
            // Kept for exhaustiveness; the try block above only builds Success or Error.
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * The error of the mark-read call is returned unchanged; after it succeeds, the outcome no
     * longer depends on the follow-up refresh.
     */
    override suspend fun markTabRead(tab: InteractionTab): Resource<Unit> {
        val result: Resource<Any?> =
            try {
                val response = api.markTabRead(tab.code)
                if (response.isSuccess) {
                    val data = response.data
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    // Both branches succeed; the payload is not used, only whether the call went
                    // through.
                    if (data != null) {
                        Resource.Success(data, message)
                    } else {
                        Resource.Success(null, message)
                    }
                } else {
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(response.msg, response.code)
                }
            } catch (e: Exception) {
                if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                    Resource.Error(null, e.code())
                } else {
                    val code = (e as? HttpException)?.code()
                    Resource.Error(
                        msg = RetrofitManager.mapApiExceptionMessage(e),
                        code = code,
                    )
                }
            }

        when (result) {
            is Resource.Success -> Unit
            is Resource.Error -> return Resource.Error(result.msg, result.code)
            Resource.Loading -> return Resource.Loading
        }

        // The read tab's counts are cleared locally right away, and then a forced refresh follows.
        // That refresh's result is ignored, so mark-read still reports success if it fails.
        // A refresh already in flight finishes first, so its older counts cannot overwrite the clear.
        mutex.lock()
        // The mutex is released before join, so the refresh caller, which locks it again after
        // await, can finish its cleanup.
        val earlierJob = try { refreshJob } finally { mutex.unlock() }
        earlierJob?.join()
        // Each branch zeroes exactly one field and keeps the rest, e.g. FOLLOWER on likes 3,
        // followers 5, comments 2 leaves likes 3 and comments 2.
        mutableBadgeCount.value = mutableBadgeCount.value.let {
            when (tab) {
                InteractionTab.LIKE -> it.copy(likeCount = 0)
                InteractionTab.FOLLOWER -> it.copy(followerCount = 0)
                InteractionTab.COMMENT -> it.copy(commentCount = 0)
            }
        }
        // Forced, so the 500 ms throttle cannot hand back the locally cleared value in place of
        // server counts.
        refreshBadgeCount(true)
        return Resource.Success(Unit)
    }

    suspend fun refreshBadgeCount(force: Boolean): Resource<BadgeCount> {
        if (!force) {
            val now = System.currentTimeMillis()
            // Returns cached counts if the last success was under 500 ms ago, e.g. last 10000, now
            // 10300 gives 300 and skips the call; a negative gap falls outside the range and
            // fetches.
            if (lastRefreshMillis > 0L && now - lastRefreshMillis in 0L until 500L) {
                return Resource.Success(mutableBadgeCount.value)
            }
        }

        // Concurrent callers share one running request.
        mutex.lock()
        val job = try {
            // An active job is joined rather than duplicated; a finished one is replaced by a new
            // async fetch.
            refreshJob?.takeIf { it.isActive }
                ?: scope.async { fetchBadgeCount() }.also { refreshJob = it }
        } finally {
            mutex.unlock()
        }
        // Awaiting happens without the lock, so other callers can attach to the same job
        // meanwhile.
        val result = job.await()
        mutex.lock()
        try {
            // Clears the slot only if it still holds this caller's job, so a newer request started
            // by another caller is not dropped.
            if (refreshJob === job && job.isCompleted) refreshJob = null
        } finally {
            mutex.unlock()
        }
        return result
    }
}
