/*
 * Fetches one moment by ID, converts it to a list item, resolves its media and binds it to the
 * activity. On failure it calls handleMomentUnavailable with a finish flag.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import kotlin.coroutines.cancellation.CancellationException

/**
 * 动态详情加载操作：根据动态 ID 加载动态详情并绑定到界面，标签为空时补上当前标签；
 * 加载失败或动态不可用时交由 handleMomentUnavailable 处理。
 *
 * @param id                      动态 ID
 * @param preferArgsForNotFound   传给 handleMomentUnavailable 的 preferArgsForNotFound 标志
 */
internal suspend fun FeedMomentDetailActivity.loadMomentDetail(id: Long, preferArgsForNotFound: Boolean) {
    try {
        when (val result = momentRepository.getFeedDetail(id)) {
            is Resource.Success -> {
                hideLoading()
                val items = result.data
                // The single item is wrapped in a list for resolveMomentMedia. An empty result
                // means the media could not be resolved, and the moment is treated as unavailable.
                val item = resolveMomentMedia(listOf(items.toMomentListItem())).firstOrNull()
                if (item == null) {
                    handleMomentUnavailable(mustFinish = preferArgsForNotFound)
                    return
                }
                // Both post kinds follow the same rule: a blank tag is replaced with
                // currentMomentTag, and a non-blank one is kept.
                val appNavTag = currentMomentTag
                val niNavMoment = when (item) {
                    is FeedMomentListItem.ImagePost -> if (item.tag.isBlank()) item.copy(tag = appNavTag) else item
                    is FeedMomentListItem.VideoPost -> if (item.tag.isBlank()) item.copy(tag = appNavTag) else item
                }
                bindMoment(niNavMoment)
            }

            is Resource.Error -> {
                hideLoading()
                // The activity must finish when the caller asked for it or when the error is
                // recognised as not-found.
                handleMomentUnavailable(
                    result.msg,
                    mustFinish = preferArgsForNotFound || isMomentNotFoundError(result)
                )
            }

            Resource.Loading -> Unit
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as an
        // unavailable moment.
        if (e is CancellationException) throw e
        // Any other exception from the load or binding hides loading and reports the moment as
        // unavailable without a message.
        hideLoading()
        handleMomentUnavailable(
            mustFinish = preferArgsForNotFound
        )
    }
}
