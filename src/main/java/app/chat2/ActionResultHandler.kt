/*
 * Loads the feed item by id through the loader from the application's Hilt entry point. It calls
 * onSuccess only on success, shows an error toast on failure and ignores Loading.
 */
package app.chat2

import android.content.Context
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import dagger.hilt.android.EntryPointAccessors

// 校验动态是否存在，存在时回调，否则提示错误信息
internal class ActionResultHandler(
    private val context: Context,
    private val id: Long,
    private val onSuccess: () -> Unit,
) {
    suspend fun run(): Unit {
        val loader = EntryPointAccessors.fromApplication(
            context.applicationContext,
            FeedDetailLoaderEntryPoint::class.java,
        ).feedDetailLoader()
        when (val result = loader.loadFeedDetail(id)) {
            is Resource.Success -> onSuccess()
            is Resource.Error -> {
                // A null or blank server message, such as "  ", falls back to the built-in
                // not-found text.
                val text = result.msg.orEmpty().takeIf { !it.isBlank() }
                    ?: "该动态已不存在"
                ToastHelper.showMessage(context, text)
            }
            Resource.Loading -> {}
        }
    }
}
