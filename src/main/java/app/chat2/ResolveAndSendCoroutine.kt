/*
 * Resolves a URL and opens the video preview with it, or shows a failure toast.
 */
package app.chat2

private suspend fun ChatFragment.resolveAndSend(rawUrl: String?, contentKey: String, forceRefreshAvatar: Boolean) {
        val url = viewModel.resolveAvatarUrl(rawUrl, contentKey, forceRefreshAvatar)
        // A null or blank result shows the toast and stops.
        if (url.isNullOrBlank()) {
            showToast(activity.getString(R.string.chat_video_preview_failed))
            return
        }
        openVideoPreview(url)
    }
