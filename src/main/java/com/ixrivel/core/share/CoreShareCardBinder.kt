/*
 * Fills a share card's texts, play icon and media thumbnail into its layout binding. bind sets the
 * texts and visibilities, then gives the media view a fixed size and shape before loadMedia loads
 * it. loadMedia picks a placeholder and loads public URLs directly. Private references need a
 * signed URL, which comes from the resolver's cache, a lifecycle-scoped coroutine, or a
 * DeferredShareAction posted on the view when no lifecycle owner is found. The view's
 * R.id.tag_share_media_src tag records the reference last bound, and bindResolvedMedia checks it
 * so that results arriving late for a reused view are dropped.
 */
package com.ixrivel.core.share

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.luck.picture.lib.utils.ActivityCompatHelper
import dagger.hilt.android.EntryPointAccessors
import com.ixrivel.core.databinding.LayoutCoreShareCardBinding
import di.MediaEntryPoint
import app.location2.MediaPermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.oss.OssAccessHelper
import app.oss.SignedUrlResolver

/**
 * 共享卡片绑定：标题、副标题、类型标签与媒体缩略图。
 */
object CoreShareCardBinder {

    fun bind(binding: LayoutCoreShareCardBinding, model: CoreShareCardUiModel) {
        binding.tvTitle.text = model.title
        binding.tvSubtitle.apply {
            // A null or blank subtitle hides the view, and its text is still reset to empty.
            visibility = if (model.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            text = model.subtitle.orEmpty()
        }
        binding.tvTypeLabel.text = model.typeLabel
        binding.ivPlay.visibility = if (model.showPlayIcon) View.VISIBLE else View.GONE

        val iv = binding.ivMedia
        applyMediaShape(iv, model.mediaCircle)
        loadMedia(iv, model.mediaUrl, model.mediaCircle, model.kind)
    }

    /** 私有地址需先解析：先显示占位图，再异步加载解析后的地址。 */
    private fun loadMedia(iv: ImageView, url: String, circleCrop: Boolean, kind: CoreShareCardKind) {
        val fallback = mediaPlaceholder(circleCrop, kind)
        val trimmed = url.trim()
        if (trimmed.isEmpty()) {
            // Clearing the tag means any resolution still pending for this view no longer matches
            // and is discarded.
            iv.setTag(R.id.tag_share_media_src, null)
            iv.setImageResource(fallback)
            return
        }
        val needsOssSign = OssAccessHelper.isPrivateRef(trimmed)
        // The tag is set before any async work so completions can compare against the latest
        // reference.
        iv.setTag(R.id.tag_share_media_src, trimmed)
        if (needsOssSign) {
            // The placeholder shows right away while the signed URL is not yet known.
            iv.setImageResource(fallback)
            val resolver = ossMediaResolver(iv.context)
            val cached = resolver?.resolveCachedUrl(trimmed)
            // A cached signed URL binds synchronously and skips the coroutine.
            if (!cached.isNullOrBlank()) {
                bindResolvedMedia(iv, trimmed, cached, circleCrop, fallback)
                return
            }
            val owner = iv.findViewTreeLifecycleOwner()
            if (owner != null) {
                loadMediaAsync(iv, trimmed, circleCrop, fallback)
            } else {
                // With no lifecycle owner found, the work is handed to a DeferredShareAction
                // posted on the view.
                iv.post(DeferredShareAction(iv, trimmed, circleCrop, fallback))
            }
        } else {
            // Non-private references load as they are, with no resolution step.
            loadInto(iv, trimmed, circleCrop, fallback)
        }
    }

    /**
     * Returns without doing anything when there is no lifecycle owner or no resolver, which leaves
     * the placeholder showing.
     */
    @JvmStatic
    fun loadMediaAsync(iv: ImageView, trimmed: String, circleCrop: Boolean, fallback: Int) {
        val owner = iv.findViewTreeLifecycleOwner() ?: return
        val resolver = ossMediaResolver(iv.context) ?: return
        // The coroutine is tied to the owner's lifecycle and is cancelled when that lifecycle is
        // destroyed.
        owner.lifecycleScope.launch {
            // Resolution runs on the IO dispatcher. The result is trimmed and null becomes empty,
            // and an empty result keeps the placeholder.
            val resolved = withContext(Dispatchers.IO) {
                resolver.resolveUrl(trimmed)
            }?.trim().orEmpty()
            if (resolved.isNotEmpty()) {
                bindResolvedMedia(iv, trimmed, resolved, circleCrop, fallback)
            }
        }
    }

    private fun bindResolvedMedia(
        iv: ImageView,
        bindRef: String,
        displayUrl: String,
        circleCrop: Boolean,
        placeholderRes: Int
    ) {
        // Stops when ActivityCompatHelper.assertValidRequest rejects the view's context.
        if (!ActivityCompatHelper.assertValidRequest(iv.context)) return
        // 视图已被复用绑定到其他地址时放弃加载
        if (iv.getTag(R.id.tag_share_media_src) != bindRef) return
        loadInto(iv, displayUrl, circleCrop, placeholderRes)
    }

    private fun loadInto(iv: ImageView, displayUrl: String, circleCrop: Boolean, placeholderRes: Int) {
        val helper = MediaPermissionHelper.quaternaryInstance
        // Circular media goes through the center-crop loader; other media uses loadImage with the
        // helper instance. Both use the same placeholder for the loading and error states.
        if (circleCrop) {
            MediaPermissionHelper.loadCenterCropImageDefaults(
                iv.context,
                displayUrl,
                iv,
                placeholderRes,
                placeholderRes,
                0
            )
        } else {
            MediaPermissionHelper.loadImage(helper, iv.context, displayUrl, iv, placeholderRes, placeholderRes, true, false, 64)
        }
    }

    /** 按圆形与卡片类型选择占位图。 */
    private fun mediaPlaceholder(circleCrop: Boolean, kind: CoreShareCardKind): Int {
        // The GROUP check runs first, so circular group cards get their own value. SECURITY_GUARD
        // is only reached for non-circular media: circle=true with SECURITY_GUARD returns the
        // general circular value.
        if (circleCrop && kind == CoreShareCardKind.GROUP) {
            return 2131232133
        }
        return if (circleCrop) {
            2131232122
        } else if (kind == CoreShareCardKind.SECURITY_GUARD) {
            2131232683
        } else {
            2131231057
        }
    }

    /** 通过 Hilt 入口获取 `SignedUrlResolver`；获取失败时返回 null。 */
    private fun ossMediaResolver(context: Context): SignedUrlResolver? {
        // Any exception during the entry-point lookup becomes null. Callers then skip the cache
        // and end async loading early.
        return runCatching {
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                MediaEntryPoint::class.java
            ).signedUrlResolver()
        }.getOrNull()
    }

    /** 固定尺寸的媒体框：圆形或圆角矩形。 */
    private fun applyMediaShape(iv: ShapeableImageView, circleCrop: Boolean) {
        // Width and height both take this size, so the media frame is square.
        val s = iv.resources.getDimensionPixelSize(R.dimen.share_contact_thumb_size)
        iv.layoutParams = (iv.layoutParams as ViewGroup.LayoutParams).apply {
            width = s
            height = s
        }
        val model = if (circleCrop) {
            ShapeAppearanceModel.Builder()
                .setAllCorners(CornerFamily.ROUNDED, s / 2f)
                .build()
        } else {
            ShapeAppearanceModel.Builder()
                .setAllCorners(CornerFamily.ROUNDED, iv.resources.getDimension(R.dimen.share_contact_media_radius))
                .build()
        }
        iv.shapeAppearanceModel = model
    }
}
