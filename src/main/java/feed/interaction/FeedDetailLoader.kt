/*
 * Checks that a feed still exists by loading its detail and keeping only the outcome. Failures
 * become user-facing errors. Non-positive ids fail at once with the fixed not-exists message and
 * make no request.
 */
package feed.interaction

import app.feed.service.FeedDetailService
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository

class FeedDetailLoader(private val repository: FeedMomentRepository) : FeedDetailService {
    override suspend fun loadFeedDetail(feedId: Long): Resource<Unit> {
        if (feedId <= 0L) {
            return Resource.Error("该动态已不存在")
        }

        // The loaded detail is discarded, and success carries only Unit.
        return when (val result = repository.getFeedDetail(feedId)) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> {
                val msg = result.msg
                val code = result.code
                // The feed counts as gone on an exact "feed not found", on code 404, or when the
                // trimmed message contains a marker. The Chinese markers match case-sensitively
                // and "not found" ignores case, so " Feed Not Found " qualifies.
                val unavailable = msg == "feed not found" ||
                    code == 404 ||
                    msg.orEmpty().trim().let { normalized ->
                        normalized.contains("不存在", ignoreCase = false) ||
                            normalized.contains("已删除", ignoreCase = false) ||
                            normalized.contains("not found", ignoreCase = true)
                    }

                Resource.Error(
                    msg = if (unavailable) {
                        "该动态已不存在"
                    } else {
                        // Any other error keeps its trimmed message, and a null or blank one falls
                        // back to the fixed message. The code is kept in both cases.
                        msg?.trim().orEmpty().takeIf { it.isNotEmpty() } ?: "该动态已不存在"
                    },
                    code = result.code,
                )
            }
            Resource.Loading -> Resource.Loading
        }
    }
}
