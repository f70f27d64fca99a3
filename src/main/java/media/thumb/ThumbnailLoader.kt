/*
 * Turns an ImageSource into a thumbnail for an ImageView. A local Uri or remote reference is
 * resolved to a URI string, its first video frame is read with MediaMetadataRetriever on the IO
 * dispatcher, and each successful frame is kept in bitmapCache under a "local:" or "ref:" key. The
 * load methods try this frame path first, then hand the resolved URL to MediaPermissionHelper, and
 * last show the placeholder when it is non-zero. With a tag, each step after a suspension
 * re-checks the view tag so a reused view is not filled with another item's image.
 */
package media.thumb

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.chat.media.MediaFileUtils
import app.location2.MediaPermissionHelper
import app.oss.SignedUrlResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 缩略图加载器：统一 [ImageSource] 的 OSS 解析、视频首帧提取、内存缓存与 [ImageView] 加载。 */
class ThumbnailLoader(
    private val appContext: Context,
    val ossMediaResolver: SignedUrlResolver,
) {

    // ── 缓存管理 ──────────────────────────────────────────────────────────────

    /** 专用于缩略图的内存缓存，上限 8MB，独立于 Glide 缓存 */
    val bitmapCache = ImageMemoryCache(8 * 1024 * 1024)

    // ── 视频帧提取 ────────────────────────────────────────────────────────────

    /** 从视频 Uri 提取首帧，通过 MediaMetadataRetriever 读取第 0 帧 */
    internal fun decodeUri(uri: Uri): Bitmap? {
        // Any exception from setting the source or reading the frame becomes null, so callers
        // treat it simply as no frame.
        return runCatching {
            // use releases the retriever whether the frame read succeeds or throws.
            MediaMetadataRetriever().use { retriever ->
                retriever.setDataSource(appContext, uri)
                // Time 0 with OPTION_CLOSEST_SYNC asks for the sync frame nearest the start; the
                // result may still be null.
                retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
        }.getOrNull()
    }

    // ── 核心加载 ──────────────────────────────────────────────────────────────

    /** 缓存键：本地 Uri 以 `local:` 为前缀，远程引用以 `ref:` 为前缀 */
    fun cacheKey(source: ImageSource): String =
        when (source) {
            is LocalUriRef -> "local:${source.uri}"
            else -> "ref:${(source as RemoteRef).ref.trim()}"
        }

    /** 未设置标记，或视图标记仍与 [tag] 一致时返回 true，避免视图复用后加载到错误位置 */
    private fun isTagCurrent(view: ImageView, tag: String?): Boolean {
        // A null tag means the caller does not track view reuse, so every check passes.
        if (tag == null) return true
        // Compares with the tag stored under this fixed key; any other value, including no tag,
        // fails the check.
        return view.getTag(2131364271) == tag
    }

    /**
     * 获取缩略图 Bitmap，优先查缓存，未命中则在 IO 线程提取。
     * - 本地 Uri：经 [decodeUri] 提取首帧
     * - 远程 Ref：经 [SignedUrlResolver] 签名后读取 `getFrameAtTime`（与 [resolveKey] 同源）
     */
    suspend fun getBitmap(source: ImageSource): Bitmap? {
        // For example, RemoteRef " a/b.mp4 " gives key "ref:a/b.mp4", so refs differing only in
        // surrounding spaces share one entry.
        val key = cacheKey(source)
        // 命中缓存直接返回，避免重复提取
        bitmapCache.get(key)?.let { return it }

        // 切 IO 线程执行提取，防止阻塞 UI
        val bitmap = withContext(Dispatchers.IO) {
            // When resolveKey returns null, extraction is skipped; resolving and frame reading
            // both run off the main thread.
            resolveKey(source)?.let { extractFrame(it) }
        }

        // 成功提取后写入缓存，供下次复用
        bitmap?.let { bitmapCache.put(key, it) }
        // Failures are not cached, so a later call for the same source tries extraction again.
        return bitmap
    }

    // ── URL 解析 ──────────────────────────────────────────────────────────────

    /**
     * 解析图片来源为可加载的 URL 字符串。
     * - 本地 Uri：直接取其字符串形式
     * - 远程 Ref：经 [SignedUrlResolver] 签名后返回完整 URL
     */
    suspend fun resolveKey(source: ImageSource): String? = when (source) {
        is LocalUriRef -> {
            // A blank Uri string yields null, which sends callers to the placeholder.
            source.uri.toString().trim().takeIf { it.isNotEmpty() }
        }
        else -> {
            // If the resolver returns null, the trimmed unsigned ref is used unchanged.
            val rawRef = (source as RemoteRef).ref.trim()
            // 经 SignedUrlResolver 解析，无结果时回退为原始引用
            val ref = ossMediaResolver.resolveUrl(rawRef) ?: rawRef
            // 转换为可加载的 URI 字符串
            MediaFileUtils.toUriString(ref).trim().takeIf { it.isNotEmpty() }
        }
    }

    /** 提取首帧：http(s) 地址直接由 MediaMetadataRetriever 读取，其余按 Uri 交给 [decodeUri] */
    internal fun extractFrame(raw: String): Bitmap? {
        val trimmed = raw.trim()
        // Empty input returns null before any retriever is created.
        if (trimmed.isEmpty()) return null
        return if (trimmed.startsWith("http://", ignoreCase = true) ||
            trimmed.startsWith("https://", ignoreCase = true)) {
            runCatching {
                // The URL is read with an empty header map.
                MediaMetadataRetriever().use { retriever ->
                    retriever.setDataSource(trimmed, HashMap<String, String>())
                    retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                }
            }.getOrNull()
        } else {
            decodeUri(Uri.parse(trimmed))
        }
    }

    // ── Glide 加载 ────────────────────────────────────────────────────────────

    /**
     * 加载远程缩略图到 [view]。
     * - 提取到 Bitmap：以模糊背景方式渲染到 [view]
     * - 否则按解析出的 URL 加载；无法解析时显示 [placeholderRes]（非 0 时）
     */
    suspend fun loadInto(view: ImageView, ref: RemoteRef, @DrawableRes placeholderRes: Int) {
        // A frame from the cache or from extraction wins over loading the URL.
        val bitmap = getBitmap(ref)
        if (bitmap != null) {
            MediaPermissionHelper.loadBlurBackground(view.context, bitmap, view)
            return
        }
        // Unit.also lets the elvis branch set the placeholder and then return.
        val key = resolveKey(ref) ?: return Unit.also {
            if (placeholderRes != 0) view.setImageResource(placeholderRes)
        }
        MediaPermissionHelper.quaternaryInstance.loadImageSafe(view.context, key, view, placeholderRes, placeholderRes)
    }

    /**
     * 同时加载主图与前景图（模糊背景 + 前景显示）。
     *
     * @param primaryView 主图视图
     * @param secondaryView 前景视图，同时用于校验 [tag]
     * @param source 图片来源定义
     * @param placeholderRes 占位图资源ID（无数据时显示，为 0 则不设置）
     * @param tag 视图标记，用于判断视图是否已被复用
     */
    suspend fun loadWithBlurBackground(
        primaryView: ImageView,
        secondaryView: ImageView,
        source: RemoteRef,
        @DrawableRes placeholderRes: Int,
        tag: String?,
    ) {
        // Checked before any work, so a view already rebound skips extraction.
        if (!isTagCurrent(secondaryView, tag)) return
        val bitmap = getBitmap(source)
        // Checked again after each suspension, since the view may be rebound while getBitmap or
        // resolveKey runs.
        if (!isTagCurrent(secondaryView, tag)) return
        if (bitmap != null) {
            MediaPermissionHelper.showBlurredImage(primaryView.context, bitmap, primaryView, secondaryView)
            return
        }
        // resolveKey runs again here, so a remote ref goes through the resolver a second time.
        val url = resolveKey(source)
        if (!isTagCurrent(secondaryView, tag)) return
        if (url != null) {
            MediaPermissionHelper.quaternaryInstance.loadImageWithForeground(
                primaryView.context, url, primaryView, secondaryView, placeholderRes, placeholderRes
            )
        } else if (placeholderRes != 0) {
            // With a zero placeholder, both views keep whatever they showed before.
            primaryView.setImageResource(placeholderRes)
            secondaryView.setImageResource(placeholderRes)
        }
    }

    /**
     * 加载缩略图到 [view]；[source] 为空时只显示占位图。
     * 先查缓存，未命中则提取首帧，仍失败时按解析出的 URL 加载。
     */
    suspend fun loadThumbnail(
        view: ImageView,
        source: ImageSource?,
        @DrawableRes placeholderRes: Int,
        tag: String?,
    ) {
        // A null source still goes through loadCenterCropImage, with a null URL and the
        // placeholder.
        if (source == null) {
            MediaPermissionHelper.loadCenterCropImage(view.context, null, view, placeholderRes, placeholderRes, true)
            return
        }
        // This cache probe lets a hit be shown without entering getBitmap and its IO switch.
        val cached = bitmapCache.get(cacheKey(source))
        if (cached != null) {
            // A stale view is left untouched, but the method still returns and ends the load.
            if (isTagCurrent(view, tag)) {
                view.setImageBitmap(cached)
            }
            return
        }
        // getBitmap probes the cache again; after the miss above, it goes on to extraction.
        val bitmap = getBitmap(source)
        if (!isTagCurrent(view, tag)) return
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
            return
        }
        val url = resolveKey(source)
        if (!isTagCurrent(view, tag)) return
        if (url != null) {
            MediaPermissionHelper.loadCenterCropImage(view.context, url, view, placeholderRes, placeholderRes, true)
        } else if (placeholderRes != 0) {
            view.setImageResource(placeholderRes)
        }
    }

}
