/*
 * Checks that a feed still exists before running a navigation callback, and turns the callback's
 * loading state on and off around the lookup.
 */
package app.feed.moments

import android.content.Context
import app.location2.ToastHelper
import app.main.ApplicationComponent
import app.util3.AppComponentProvider
import com.ixrivel.core.model.Resource
import feed.interaction.FeedDetailLoader

/**
 * 显示加载状态并查询动态详情；动态存在时执行 [navigationAction]，否则提示错误信息。
 */
internal suspend fun showLoadingAndNavigate(currentCallback: FeedCallback?, context: Context, feedId: Long, navigationAction: () -> Unit) {
    if (currentCallback != null) {
        // 按回调所属页面显示加载框
        currentCallback.onLoading(true)
    }
    val appContext = context.applicationContext
    // The loader comes from the application-level component, reached through the application
    // context.
    val entryPoint = AppComponentProvider.getAppComponent(appContext, ApplicationComponent::class.java)
    val loader = (entryPoint as ApplicationComponent).feedDetailSourceProvider.get()
    when (val result = (loader as FeedDetailLoader).loadFeedDetail(feedId)) {
        is Resource.Success -> {
            if (currentCallback != null) {
                currentCallback.onLoading(false)
            }
            // Only success is checked here, and the loaded detail itself is not used.
            navigationAction.invoke()
        }

        is Resource.Error -> {
            if (currentCallback != null) {
                currentCallback.onLoading(false)
            }
            // An error message that is null or blank after trimming falls back to the fixed
            // not-found text.
            ToastHelper.showMessage(
                context,
                result.msg?.trim()?.ifBlank { "该动态已不存在" } ?: "该动态已不存在"
            )
        }

        Resource.Loading -> Unit
    }
}
