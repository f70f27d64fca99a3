/*
 * Extends the picture selector's preview page to keep the edit button and media metadata in step
 * with the current item. A page-change listener is registered in onViewCreated and removed in
 * onDestroyView, and the editor is updated once for the starting page. After an edit, the current
 * video's new duration and file size are copied onto it and its compare copy.
 */
package app.location2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.Locale

/**
 * 图片、视频预览的 fragment，处理编辑后的媒体信息
 */
class MediaPreviewFragment : PictureSelectorPreviewFragment() {

    companion object {
        /**
         * 编辑
         */
        const val EDIT_REQUEST_CODE: Int = 0
    }

    override fun getFragmentTag(): String {
        return "CorePictureSelectorPreviewFragment"
    }

    private val pageChangeListener = PageChangeListener(this)

    /**
     * Hides the editor for audio or GIF mime types and for paths ending in .gif or containing
     * .gif? (a GIF URL with a query); does nothing when the bar has no editor button.
     */
    fun updateEditorVisibility(media: LocalMedia) {
        val editorBtn = bottomNarBar.editor ?: return
        val mimeType = media.mimeType.orEmpty()
        val path = media.availablePath.orEmpty()
        editorBtn.visibility = when {
            PictureMimeType.isHasAudio(mimeType) -> View.GONE
            PictureMimeType.isHasGif(mimeType) -> View.GONE
            path.lowercase(Locale.ROOT).let { it.endsWith(".gif") || it.contains(".gif?") } -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Works only on a video at the current pager position; a null intent, empty list or
     * out-of-range index does nothing.
     */
    fun applyEditedDuration(data: Intent?) {
        if (data == null || mData.isEmpty()) {
            return
        }
        val position = viewPager.currentItem
        if (position !in mData.indices) {
            return
        }
        val localMedia = mData[position]
        if (PictureMimeType.isHasVideo(localMedia.mimeType).not()) {
            return
        }

        val outputUri = Crop.getOutput(data)
        val durationFromIntent = data.getLongExtra("ixrivel_edited_media_duration_ms", 0L)
        // The intent's duration extra wins; the output file is read only when that extra is
        // missing or not positive, and 0 means unknown, so the old duration stays.
        val durationFromUri = if (durationFromIntent > 0L) 0L else outputUri?.let { readDurationMs(it) } ?: 0L
        val durationMs = when {
            durationFromIntent > 0L -> durationFromIntent
            durationFromUri > 0L -> durationFromUri
            else -> 0L
        }
        if (durationMs > 0L) {
            localMedia.duration = durationMs
            localMedia.compareLocalMedia?.duration = durationMs
        }

        // Size comes from the output URI path, else the item's cut path, and is kept only for an
        // existing, non-empty file.
        val outputPath = outputUri?.path?.takeIf { it.isNotBlank() } ?: localMedia.cutPath?.takeIf { it.isNotBlank() }
        if (outputPath.isNullOrBlank().not()) {
            val file = File(outputPath.orEmpty())
            if (file.isFile && file.length() > 0L) {
                localMedia.size = file.length()
                localMedia.compareLocalMedia?.size = file.length()
            }
        }
    }

    /**
     * Reads the duration metadata in milliseconds, returning 0 on a detached fragment, missing
     * path, unreadable value or any exception; the finally block releases the retriever on every
     * path.
     */
    private fun readDurationMs(outputUri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            val context: Context = this.context ?: return 0L
            when {
                // File URIs and scheme-less URIs are read by path; other schemes go through the
                // context's content resolver.
                outputUri.scheme == ContentResolver.SCHEME_FILE || outputUri.scheme.isNullOrBlank() ->
                    retriever.setDataSource(outputUri.path ?: return 0L)
                else -> retriever.setDataSource(context, outputUri)
            }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
                ?.coerceAtLeast(0L)
                ?: 0L
        } catch (_: Exception) {
            0L
        } finally {
            runCatching { retriever.release() }
        }
    }

    fun updateForPosition(position: Int) {
        if (position !in mData.indices) {
            return
        }
        val localMedia = mData[position]
        updateEditorVisibility(localMedia)
        // Repeats the update on the bar's message queue, so it also applies after work already
        // queued there.
        bottomNarBar.post {
            updateEditorVisibility(localMedia)
        }
    }

    override fun onDestroyView() {
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onEditMedia(data: Intent?) {
        // Applied both before and after the base handling, so the current item carries the edited
        // values either way.
        applyEditedDuration(data)
        super.onEditMedia(data)
        applyEditedDuration(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        updateForPosition(viewPager.currentItem)
    }

}
