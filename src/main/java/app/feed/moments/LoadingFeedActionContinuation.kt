package app.feed.moments

import android.content.Context
import app.location2.ToastHelper
import app.main.ApplicationComponent
import app.util3.AppComponentProvider
import callback.FeedLoadingCallback
import com.ixrivel.core.base.BaseActivity
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity
import entrypoint.AppEntryPoint
import feed.interaction.FeedDetailLoader
import source.FeedDetailSource

/**
 * 显示加载状态并查询动态详情；动态存在时执行 [navigationAction]，否则提示错误信息。
 */
internal suspend fun showLoadingAndNavigate(currentCallback: FeedCallback?, context: Context, feedId: Long, navigationAction: () -> Unit) {
    if (currentCallback != null) {
        // 按回调所属页面显示加载框
        val loadingCallback = currentCallback as FeedLoadingCallback
        // type selects the host class: 0 plaza fragment, 1 moments fragment, 2 received comments,
        // anything else received likes. A host of another class throws.
        when (loadingCallback.type) {
            0 -> ((loadingCallback.host as FeedDiscoverPlazaFragment).activity as? BaseActivity)?.showLoading()
            1 -> ((loadingCallback.host as FeedMomentsFragment).activity as? BaseActivity)?.showLoading()
            2 -> (loadingCallback.host as FeedReceivedCommentsActivity).showLoading()
            else -> (loadingCallback.host as FeedReceivedLikesActivity).showLoading()
        }
    }
    val appContext = context.applicationContext
    val entryPoint = AppComponentProvider.getAppComponent(appContext, AppEntryPoint::class.java)
    val loader = (entryPoint as ApplicationComponent).feedDetailSourceProvider.get() as FeedDetailSource
    // The loading indicator is hidden on Success and Error only; Loading leaves it showing.
    when (val result = (loader as FeedDetailLoader).loadFeedDetail(feedId)) {
        is Resource.Success -> {
            if (currentCallback != null) {
                (currentCallback as FeedLoadingCallback).hideLoadingIndicator()
            }
            navigationAction.invoke()
        }

        is Resource.Error -> {
            if (currentCallback != null) {
                (currentCallback as FeedLoadingCallback).hideLoadingIndicator()
            }
            // Null or blank messages, after trimming, fall back to the default "moment no longer
            // exists" text.
            ToastHelper.showMessage(
                context,
                result.msg?.trim()?.ifBlank { "该动态已不存在" } ?: "该动态已不存在"
            )
        }

        Resource.Loading -> Unit
    }
}
