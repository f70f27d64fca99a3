/*
 * Binds one chat message to its reused row views and loads the media the row shows. bindMessage is
 * the entry point: it hides and resets every content child, then styles the bubble and fills the
 * child for the message type, and bindReplyQuote handles the quote strip last. Image references
 * pass through resolveImageUrl, resolveLocalPath and isImageMissing, which all rely on the
 * injected urlResolver. loadImage and loadThumbnail then hand the result to Glide. Loads tag the
 * ImageView with the URL being loaded, so a rebind of the same URL can skip the request. Callbacks
 * compare the row's message id tag so an old load does not update a row that now shows another
 * message.
 */
package app.chat.bubble

import app.chat2.ChatTheme
import app.location2.MediaPermissionHelper
import app.oss.OssAccessHelper
import app.chat.media.MediaFileUtils
import app.chat.media.VoicePlaybackManager
import app.util3.BubbleStyler
import app.util3.ReplyQuoteHelper
import app.util3.SizeUtils
import feed.discover.spirit.RoundedOutlineProvider
import com.ixrivel.core.databinding.LayoutCoreShareCardBinding as ShareCardBinding
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.common.unit.Pair2
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.ixrivel.core.share.CoreShareCardBinder
import com.ixrivel.core.share.CoreShareCardKind
import com.ixrivel.core.share.CoreShareCardUiModel
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.im.shared.model.SendStatus
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import kotlin.math.roundToInt

/**
 * 聊天消息绑定器：负责各种类型消息的 UI 绑定和资源加载。
 */
class ChatMessageBinder(
    val theme: ChatTheme,
    actions: () -> Boolean,
) {
    val actions: () -> Boolean = actions

    /** Receives the taps on message contents and quotes; null ignores them. */
    @JvmField
    var listener: ChatMessageListener? = null

    /** 外部注入的 URL 解析器（私有 objectKey → 可加载地址） */
    var urlResolver: (String) -> String = { "" }

    var cachedFirstIndex: Int = -1
    var cachedLastIndex: Int = -1
    var cachedFirstOffset: Int = Int.MIN_VALUE
    var cachedLastOffset: Int = Int.MIN_VALUE

    /** The text rows' bubble padding in px, resolved once by the adapter; -1 until then. */
    var textPaddingHorizontal: Int = -1
    var textPaddingVertical: Int = -1

    /** The text rows' own and received text colours, resolved once; Int.MIN_VALUE until then. */
    var textColorMine: Int = Int.MIN_VALUE
    var textColorOther: Int = Int.MIN_VALUE

    /** 无背景气泡时清空容器背景和 padding，否则恢复默认气泡样式 */
    fun setBubbleBackground(views: MessageViews, clearBackground: Boolean) {
        // Both branches end with zero container padding: the clear branch sets it directly, and
        // resetBubbleLayout zeroes it after restoring the default style.
        if (clearBackground) {
            val container: View = views.container
            container.background = null
            container.setPadding(0, 0, 0, 0)
        } else {
            resetBubbleLayout(views)
        }
    }

    /** 卡片类内容套用气泡样式，并按发送方向在气泡尾巴一侧留出额外 padding */
    fun applyRowPadding(layout: LinearLayout, isMine: Boolean) {
        // The theme style is applied first, and the padding set below then overrides any padding
        // that style gave the card.
        BubbleStyler.applyStyle(layout, isMine, theme)
        layout.clipChildren = true
        layout.clipToPadding = true
        val resources: Resources = layout.context.resources
        val padding: Int = resources.getDimensionPixelSize(R.dimen.bubble_horizontal_padding)
        val gap: Float = resources.getDimensionPixelSize(R.dimen.common_gap_2).toFloat()
        // The tail padding is an unnamed dimension resource plus the common gap, rounded to whole
        // pixels. For example, 6.4px plus a 4px gap gives 10.4, which rounds to 10.
        val tailPadding: Int = (resources.getDimension(2131165725) + gap).roundToInt()
        // The relative start and end follow layout direction. A card sent by the user gets the
        // extra tail padding at its end, and a received card gets it at its start; base padding
        // goes on all four sides. With a base of 12 and a tail of 10, a received card gets start
        // 22 and end 12.
        layout.setPaddingRelative(
            (if (isMine) 0 else tailPadding) + padding,
            padding,
            (if (isMine) tailPadding else 0) + padding,
            padding
        )
    }

    /** 分享卡片的气泡样式和文字颜色 */
    fun bindCardStyle(binding: ShareCardBinding, isMine: Boolean, isProduct: Boolean) {
        val root: LinearLayout = binding.root
        val context: Context = root.context
        applyRowPadding(root, isMine)
        val titleColor: Int = ContextCompat.getColor(context, R.color.color_c6d1e2)
        binding.tvTitle.setTextColor(titleColor)
        val tvSubtitle: TextView = binding.tvSubtitle
        // The subtitle colour is only changed while the subtitle is visible. Product cards get an
        // unnamed colour resource and every other card gets the lighter grey, so a hidden subtitle
        // keeps whatever colour it had.
        if (tvSubtitle.visibility == View.VISIBLE && isProduct) {
            tvSubtitle.setTextColor(ContextCompat.getColor(context, 2131099777))
        } else if (tvSubtitle.visibility == View.VISIBLE) {
            tvSubtitle.setTextColor(ContextCompat.getColor(context, R.color.color_b0bfd0))
        }
        val labelColor: Int = ContextCompat.getColor(context, R.color.color_b0bfd0)
        binding.tvTypeLabel.setTextColor(labelColor)
        val dividerColor: Int = ContextCompat.getColor(context, R.color.bottom_bg_1c2840)
        binding.vDivider.setBackgroundColor(dividerColor)
    }

    /** 按消息类型绑定气泡内容：先隐藏并复位所有内容子视图，再显示对应类型 */
    fun bindMessage(item: ChatMessage, views: MessageViews) {
        // Row views are reused across messages, so every content child is hidden first. The type
        // branch below then shows only the child it needs, and no child from the previous message
        // stays visible.
        val tvMessage = views.messageText
        tvMessage.visibility = View.GONE
        val imageViews = views.includeImage
        val ivImageContainer = imageViews?.root
        ivImageContainer?.visibility = View.GONE
        val ivMessageIcon = views.messageIcon
        ivMessageIcon.visibility = View.GONE
        val voiceViews = views.voiceContent
        val voiceContent = voiceViews?.root
        voiceContent?.visibility = View.GONE
        val callViews = views.callRecordContent
        val callContent = callViews?.root
        callContent?.visibility = View.GONE
        val includeVideo = views.includeVideo
        val videoContainer = includeVideo?.root
        videoContainer?.visibility = View.GONE
        val includeFile = views.includeFile
        val fileContent = includeFile?.root
        fileContent?.visibility = View.GONE
        val locationViews = views.includeLocation
        val locationContent = locationViews?.root
        locationContent?.visibility = View.GONE
        val includeCard = views.includeCard
        val cardContent = includeCard?.root
        cardContent?.visibility = View.GONE
        val shareCardViews = views.includeShareCard
        val shareCardContent = shareCardViews?.root
        shareCardContent?.visibility = View.GONE
        val includeSecurityGuard = views.includeSecurityGuardCard
        val securityGuardContainer = includeSecurityGuard?.root
        securityGuardContainer?.visibility = View.GONE
        val replyQuoteViews = views.quoteViews
        val replyQuoteContainer = replyQuoteViews?.root
        replyQuoteContainer?.visibility = View.GONE
        // Every content root goes back to WRAP_CONTENT because the image, video, voice and card
        // branches set fixed pixel sizes that would otherwise carry over to the next message.
        var mLayoutParams = tvMessage.layoutParams
        mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        tvMessage.layoutParams = mLayoutParams
        mLayoutParams = ivMessageIcon.layoutParams
        mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        ivMessageIcon.layoutParams = mLayoutParams
        ivImageContainer?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
        }
        imageViews?.let {
            // The loading mask, spinner and grey missing-image background may have been set by a
            // previous image bind, so they are cleared here. updateMediaProgress shows them again
            // only when the current message needs them.
            it.vMediaMask.visibility = View.GONE
            it.pbMediaCenter.visibility = View.GONE
            it.root.setBackgroundColor(Color.TRANSPARENT)
        }
        voiceContent?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
        }
        callContent?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
            // Click listeners are cleared on the children that get one per type, so a stale
            // listener cannot fire with an earlier message.
            it.setOnClickListener(null)
        }
        videoContainer?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
        }
        includeVideo?.let {
            it.vMediaMask.visibility = View.GONE
            it.pbMediaCenter.visibility = View.GONE
            it.root.setBackgroundColor(Color.TRANSPARENT)
        }
        fileContent?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
        }
        locationContent?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
            it.setPaddingRelative(0, 0, 0, 0)
        }
        cardContent?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
            it.setPaddingRelative(0, 0, 0, 0)
            it.setOnClickListener(null)
        }
        shareCardContent?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
            it.setPaddingRelative(0, 0, 0, 0)
            it.background = null
            it.setPadding(0, 0, 0, 0)
            it.setOnClickListener(null)
        }
        securityGuardContainer?.let {
            mLayoutParams = it.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = mLayoutParams
            it.setPaddingRelative(0, 0, 0, 0)
            it.background = null
            it.setPadding(0, 0, 0, 0)
            it.setOnClickListener(null)
        }
        // Restoring the default bubble before the type branch lets text, voice and call rows rely
        // on it. The media and card branches then clear it again when they want no bubble.
        resetBubbleLayout(views)
        // 根据消息类型设置内容
        when (item.type) {
            // Text and emoji share one path: the default bubble, text padding from dimension
            // resources, and a size of 32 for emoji or 16 for text. setTextSize with one argument
            // uses scaled pixels.
            MessageType.TEXT, MessageType.EMOJI -> {
                setBubbleBackground(views, false)
                val mTextSize: Float = if (item.type == MessageType.EMOJI) {
                    // 表情使用更大字号
                    32f
                } else {
                    16f
                }
                val mContext: Context = tvMessage.context
                val paddingH: Int =
                    mContext.getResources().getDimensionPixelSize(R.dimen.bubble_text_padding_h)
                val paddingTop: Int =
                    mContext.getResources().getDimensionPixelSize(R.dimen.bubble_text_padding_top)
                tvMessage.setPadding(
                    paddingH,
                    paddingTop,
                    paddingH,
                    paddingTop
                )
                tvMessage.setTextSize(mTextSize)
                // textColorFor returns a colour resource id, not a colour, so it is resolved
                // through ContextCompat here.
                tvMessage.setTextColor(ContextCompat.getColor(mContext, textColorFor(views.sendByMe)))
                mLayoutParams = tvMessage.layoutParams
                mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvMessage.layoutParams = mLayoutParams
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = item.content
            }

            // Images use no bubble background. Either the image container or, when there is no
            // container, the ImageView itself is rounded, sized from the media dimensions and
            // tagged with the message id.
            MessageType.IMAGE -> {
                setBubbleBackground(views, true)
                ivImageContainer?.visibility = View.VISIBLE
                ivMessageIcon.visibility = View.VISIBLE
                // 有容器时圆角加在容器上，没有容器时直接加在 ImageView 上
                val roundedTarget: View = ivImageContainer ?: ivMessageIcon
                val corner: Float = roundedTarget.getResources().getDimension(R.dimen.bubble_image_radius)
                roundedTarget.setOutlineProvider(RoundedOutlineProvider(corner, 9))
                roundedTarget.setClipToOutline(true)
                var imageUrl = item.imageUrl
                // A blank imageUrl falls back to the message content, so the content text can act
                // as the image reference.
                if (imageUrl.isBlank()) {
                    imageUrl = item.content
                }
                val resolvedLocal: String? = MediaFileUtils.resolveMediaPath(
                    item.imageThumbLocalPath,
                    item.imageLocalPath
                )
                // The local thumbnail and local file are tried first, then resolveLocalPath. That
                // call can return a URL from urlResolver rather than a file, so localPath may hold
                // a remote address.
                val localPath: String =
                    resolvedLocal ?: resolveLocalPath(item.imageLocalPath, imageUrl) ?: ""
                val context: Context = ivMessageIcon.getContext()
                // 根据实际像素尺寸计算显示大小（dp）
                val dpSize: Pair<Int, Int> =
                    SizeUtils.thumbnailSize(item.mediaWidth, item.mediaHeight)
                // The container gets the pixel size when it exists, otherwise the ImageView does.
                // For example, if thumbnailSize returns 120 by 160 dp, a density of 3 gives 360 by
                // 480 px.
                val sizeTargetView: View = if (ivImageContainer != null) ivImageContainer else ivMessageIcon
                mLayoutParams = sizeTargetView.layoutParams
                mLayoutParams.width = SizeUtils.dpToPx(context, dpSize.first)
                mLayoutParams.height = SizeUtils.dpToPx(context, dpSize.second)
                sizeTargetView.layoutParams = mLayoutParams
                // When the container carries the size, the ImageView inside it fills it with
                // MATCH_PARENT.
                if (ivImageContainer != null) {
                    mLayoutParams = ivMessageIcon.layoutParams
                    mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    ivMessageIcon.layoutParams = mLayoutParams
                }
                // A blank clientMsgId falls back to the server id. The value is stored as the
                // long-click tag and is compared again in the load callback to see whether the row
                // still shows this message.
                val clientMsgId: String = item.clientMsgId.ifBlank { item.id }
                val actionTarget: View = ivImageContainer ?: ivMessageIcon
                actionTarget.setTag(R.id.tag_long_click_item, clientMsgId)
                // The spinner is shown in place of an image only for received messages that have
                // no local path and whose image isImageMissing reports as missing.
                val showGifLoading: Boolean =
                    !item.isSendByMe && localPath.isBlank() && isImageMissing(item.imageLocalPath, imageUrl)
                // 本地路径需要 URL 解析时，解析后再检查是否已在加载
                val resolvedUrl: String =
                    if (localPath.isBlank()) "" else resolveImageUrl(localPath)
                // needsResolve is true for a received message whose resolved address is not local,
                // meaning a network load is coming. alreadyLoading is true when the ImageView's
                // loading tag already holds that URL and a drawable is present, so the spinner is
                // not shown again on a rebind.
                val needsResolve: Boolean =
                    !item.isSendByMe && !resolvedUrl.isBlank() && !isLocalPath(
                        resolvedUrl
                    )
                val alreadyLoading: Boolean =
                    needsResolve && ivMessageIcon.getTag(R.id.tag_loading_image_url) == resolvedUrl && ivMessageIcon.getDrawable() != null
                // With no path to load there are three cases. A received missing image gets a
                // cleared view on an unnamed background colour. Any other missing image gets the
                // placeholder only if the view is empty. Everything else gets the default
                // placeholder.
                if (localPath.isBlank()) {
                    if (showGifLoading) {
                        // Clearing the loading tag makes sure a later loadImage for this view does
                        // not treat a stale URL as already loaded.
                        ivMessageIcon.setTag(R.id.tag_loading_image_url, null)
                        ivMessageIcon.setImageDrawable(null)
                        if (ivImageContainer != null) {
                            ivImageContainer.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    2131099955
                                )
                            )
                        }
                    } else if (isImageMissing(item.imageLocalPath, imageUrl)) {
                        showPlaceholderIfEmpty(ivMessageIcon)
                    } else {
                        resetImage(ivMessageIcon)
                    }
                    updateMediaProgress(item, views, showGifLoading)
                } else {
                    if (ivImageContainer != null) {
                        ivImageContainer.setBackgroundColor(Color.TRANSPARENT)
                    }
                    // The overlay shows only while a remote load is actually starting. The load
                    // callback below hides it again.
                    updateMediaProgress(item, views, needsResolve && !alreadyLoading)
                    // The image is loaded as a GIF when any of its three references looks like a
                    // GIF, so a GIF is still detected when the extension is only on the remote
                    // URL.
                    val isGif: Boolean = MediaFileUtils.isGifImage(MediaFileUtils.instance, localPath)
                            || MediaFileUtils.isGifImage(MediaFileUtils.instance, item.imageLocalPath)
                            || MediaFileUtils.isGifImage(MediaFileUtils.instance, imageUrl)
                    // loadImage may call this callback synchronously, for example on a blank URL
                    // or an already loaded image, or later from Glide.
                    loadImage(
                        ivMessageIcon, localPath, isGif,
                        { _: Boolean ->
                            // The loading overlay goes once the load ends, unless the row now
                            // shows another message.
                            if ((ivImageContainer ?: ivMessageIcon).getTag(R.id.tag_long_click_item) == clientMsgId) {
                                updateMediaProgress(item, views, false)
                            }
                        }
                    )
                }
                // Both the container and the ImageView get the same listener, with the action code
                // 3, so a tap on either reaches the same handler.
                val imageClickListener = ChatMessageActionListener(
                    this,
                    item,
                    3
                )
                if (ivImageContainer != null) {
                    ivImageContainer.setOnClickListener(imageClickListener)
                    ivMessageIcon.setOnClickListener(imageClickListener)
                } else {
                    ivMessageIcon.setOnClickListener(imageClickListener)
                }
            }

            // A video row shows only when its view binding exists; without it the row stays empty
            // with the default bubble. The thumbnail and display size are resolved through
            // separate fallback chains.
            MessageType.VIDEO -> {
                val binding = includeVideo
                if (binding != null) {
                    setBubbleBackground(views, true)
                    val container: FrameLayout = binding.root
                    container.visibility = View.VISIBLE
                    val cornerRadius: Float = container.resources.getDimension(R.dimen.bubble_image_radius)
                    container.outlineProvider = RoundedOutlineProvider(cornerRadius, 9)
                    container.clipToOutline = true
                    // As with images, the message id goes in the container's long-click tag and is
                    // checked again by the cover load callback.
                    val clientIdTag: String = item.clientMsgId.ifBlank { item.id }
                    container.setTag(R.id.tag_long_click_item, clientIdTag)
                    val coverUrl: String = item.videoThumbnail
                    val localThumb: String? = MediaFileUtils.resolveMediaPath(
                        item.videoThumbLocalPath,
                        item.videoCoverLocalPath
                    )
                    // The cover path tries the local thumbnail or cover first, then
                    // resolvePreviewPath on the cover URL and local cover path.
                    val thumbPath: String? = if (localThumb == null || localThumb.isBlank()) {
                        MediaFileUtils.resolvePreviewPath(coverUrl, item.videoCoverLocalPath)
                    } else localThumb
                    // The injected resolver is used only if the earlier steps gave nothing and the
                    // cover URL is not blank. An empty resolver result becomes null.
                    val resolvedThumb: String? =
                        if ((thumbPath == null || thumbPath.isBlank()) && !coverUrl.isBlank()) {
                            urlResolver(coverUrl).takeIf(CharSequence::isNotEmpty)
                        } else thumbPath

                    val imageView: ImageView = binding.ivVideoCover
                    val ctx: Context = imageView.context
                    // 计算显示尺寸：优先使用消息自带的 mediaWidth/mediaHeight
                    val knownW: Int = item.mediaWidth
                    val knownH: Int = item.mediaHeight
                    // Display dimensions come from the first source that gives a value: the
                    // message's own width and height when both are positive, then the size of the
                    // local cover file, then for a remote non-video cover the thumbnail size cache
                    // or the matching local file.
                    val rawDims: Pair<Int, Int> = if (knownW > 0 && knownH > 0) {
                        Pair(knownW, knownH)
                    } else {
                        val coverFileDims: Pair<Int, Int>? =
                            MediaFileUtils.getValidImageSize(item.videoCoverLocalPath)?.let { Pair(it.first, it.second) }
                        if (coverFileDims != null) {
                            coverFileDims
                        } else {
                            // 远程封面（排除视频文件）：先查尺寸缓存，再尝试对应的本地文件
                            val coverRef: String = item.videoThumbnail.trim()
                            var coverDims: Pair<Int, Int>? = null
                            // Video-file references are skipped because their dimensions cannot be
                            // read as an image. The cache is keyed by the trimmed cover reference
                            // and stores Pair2 values that are converted to Pair.
                            if (coverRef.isNotEmpty() && !MediaFileUtils.isVideoFile(coverRef)) {
                                val cacheKey: String = coverRef.trim()
                                val cachedRemoteCoverDims: Pair<Int, Int>? =
                                    if (cacheKey.isEmpty()) null else (MediaFileUtils.thumbnailCache[cacheKey] as Pair2<Int, Int>?)?.let { Pair(it.first, it.second) }
                                coverDims = cachedRemoteCoverDims
                                    ?: MediaFileUtils.normalizeLocalPath(coverRef)?.let {
                                        MediaFileUtils.getValidImageSize(it)?.let { size -> Pair(size.first, size.second) }
                                    }
                            }
                            // If nothing gives a size, the message's own values are kept even
                            // though they are zero or negative. That is why the cover load below
                            // checks for positive dimensions before choosing a path.
                            coverDims ?: Pair(knownW, knownH)
                        }
                    }
                    // The container gets the pixel size from thumbnailSize, and the cover view
                    // fills it with MATCH_PARENT.
                    val dpSize: Pair<Int, Int> = SizeUtils.thumbnailSize(rawDims.first, rawDims.second)
                    mLayoutParams = container.layoutParams
                    mLayoutParams.width = SizeUtils.dpToPx(ctx, dpSize.first)
                    mLayoutParams.height = SizeUtils.dpToPx(ctx, dpSize.second)
                    container.layoutParams = mLayoutParams
                    mLayoutParams = imageView.layoutParams
                    mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    imageView.layoutParams = mLayoutParams
                    // There are two cover paths. With a cover, the container background is cleared
                    // and the image is loaded. Without one, either the view is cleared on a grey
                    // background when the cover is missing, or the default placeholder is shown.
                    if (resolvedThumb != null && !resolvedThumb.isBlank()) {
                        container.setBackgroundColor(Color.TRANSPARENT)
                        val thumbUrl: String = resolvedThumb
                        container.setTag(thumbUrl)
                        val imageUrl: String = resolveImageUrl(thumbUrl)
                        // 有封面时也要检测是否需要显示加载动画
                        val showLoading: Boolean = !item.isSendByMe && !imageUrl.isBlank() && !isLocalPath(
                            imageUrl
                        )
                        // alreadyLoading works the same way as for images: the cover ImageView's
                        // loading tag equals the URL and a drawable is present, so the spinner
                        // stays hidden on a rebind.
                        val alreadyLoading: Boolean =
                            showLoading && imageView.getTag(R.id.tag_loading_image_url) == imageUrl && imageView.getDrawable() != null
                        // For VIDEO, updateMediaProgress ignores the indeterminate flag and shows
                        // the overlay only while sending, so this value has no visible effect in
                        // the shown code.
                        updateMediaProgress(item, views, showLoading && !alreadyLoading)
                        val thumbClickListener = { _: Boolean ->
                            // The loading overlay goes once the cover load ends, unless the row
                            // now shows another message.
                            if (binding.root.getTag(R.id.tag_long_click_item) == clientIdTag) {
                                updateMediaProgress(item, views, false)
                            }
                        }
                        // No Glide request is made while the context's activity is invalid. With
                        // known positive dimensions the cover goes through loadImage; otherwise a
                        // placeholder is shown first and loadThumbnail loads the cover, passing
                        // the container along.
                        if (!ActivityCompatHelper.assertValidRequest(imageView.getContext())) {
                            // Activity 已销毁，不触发 Glide 加载
                        } else if (rawDims.first > 0 && rawDims.second > 0) {
                            loadImage(imageView, thumbUrl, false, thumbClickListener)
                        } else {
                            // The placeholder is applied only to an empty view when the cover is
                            // missing; otherwise the default image is forced with FIT_START.
                            if (isImageMissing("", thumbUrl)) {
                                showPlaceholderIfEmpty(imageView)
                            } else {
                                imageView.scaleType = ImageView.ScaleType.FIT_START
                                imageView.setImageResource(R.drawable.bg_msg)
                            }
                            // 封面图尺寸未知：先显示默认图，再加载封面
                            loadThumbnail(
                                container,
                                imageView,
                                thumbUrl,
                                thumbClickListener
                            )
                        }
                    } else {
                        if (isImageMissing(item.videoCoverLocalPath, coverUrl)) {
                            imageView.setImageDrawable(null)
                            container.setBackgroundColor(
                                ContextCompat.getColor(
                                    ctx,
                                    2131099955
                                )
                            )
                        } else {
                            imageView.scaleType = ImageView.ScaleType.FIT_START
                            imageView.setImageResource(R.drawable.bg_msg)
                        }
                        // The overlay is shown only for received videos whose cover is missing,
                        // and updateMediaProgress then shows it only while sending, so it appears
                        // only if both hold.
                        updateMediaProgress(
                            item,
                            views,
                            item.isSendByMe.not() && isImageMissing(item.videoCoverLocalPath, coverUrl)
                        )
                    }
                    // 视频时长
                    val durationMs: Long = item.videoDurationMs
                    val tvDuration: TextView = binding.tvVideoDuration
                    // The duration label is hidden when the duration is zero or negative.
                    if (durationMs > 0) {
                        tvDuration.visibility = View.VISIBLE
                        // Milliseconds are truncated to whole seconds and split into minutes and
                        // seconds. For example, 75,400 ms is 75 s, shown as 1:15, and 9,999 ms is
                        // 9 s, shown as 0:09.
                        val durationSeconds: Long = (item.videoDurationMs / 1000L).coerceAtLeast(0L)
                        val mins: Long = durationSeconds / 60
                        val secs: Long = durationSeconds % 60
                        tvDuration.text = if (mins > 0) {
                            String.format("%d:%02d", mins, secs)
                        } else {
                            String.format("0:%02d", secs)
                        }
                    } else {
                        tvDuration.visibility = View.GONE
                    }
                    container.setOnClickListener(
                        ChatMessageActionListener(
                            this,
                            item,
                            7
                        )
                    )
                }
            }

            // File rows use a fixed card width with row padding and colours. The file name is
            // shortened in the middle to fit the width left beside the icon.
            MessageType.FILE -> {
                val binding = includeFile
                if (binding != null) {
                    setBubbleBackground(views, true)
                    val root: LinearLayout = binding.root
                    // 文件消息固定宽度
                    applyFixedWidth(root)
                    root.visibility = View.VISIBLE
                    val context: Context = root.context
                    // The padding set here is read back a few lines below, so this call must come
                    // before the width is measured.
                    applyRowPadding(root, views.sendByMe)
                    val titleColor: Int = ContextCompat.getColor(context, R.color.color_c6d1e2)
                    binding.title.setTextColor(titleColor)
                    val timeColor: Int = ContextCompat.getColor(context, R.color.color_b0bfd0)
                    binding.subtitle.setTextColor(timeColor)
                    val dividerColor: Int = ContextCompat.getColor(context, R.color.bottom_bg_1c2840)
                    binding.time.setBackgroundColor(dividerColor)
                    val fileResources: Resources = root.context.getResources()
                    val fileNameContext: Context = root.context
                    // A blank fileName falls back to the message content before resolveFileName
                    // formats it.
                    val fileName: String = MediaFileUtils.resolveFileName(
                        fileNameContext,
                        if (item.fileName.isBlank()) item.content else item.fileName
                    )
                    // 按卡片可用宽度逐像素测量，过长时中间省略
                    val parentWidth: Int = fileResources.getDimensionPixelSize(R.dimen.chat_card_fixed_width)
                    val titleView: TextView = binding.title
                    val pl: Int = root.paddingStart
                    val pr: Int = root.paddingEnd
                    val iconW: Int = fileResources.getDimensionPixelSize(R.dimen.file_icon_size)
                    val iconMargin: Int = fileResources.getDimensionPixelSize(R.dimen.spacing_12)
                    // The space for the name is the fixed card width minus both paddings, the icon
                    // and its margin, floored at zero. For example, 240 - 22 - 12 - 40 - 12 = 154
                    // px.
                    val availableWidth: Int = (parentWidth - pl - pr - iconW - iconMargin).coerceAtLeast(0)
                    val paint: TextPaint = titleView.paint
                    // The name is shortened only when it is non-empty, there is room, and its
                    // measured width is too wide. TruncateAt.MIDDLE keeps the start and the
                    // extension. In every other case the full name is used.
                    val displayName: CharSequence = fileName.takeIf(String::isNotEmpty)
                        ?.takeIf { availableWidth > 0 }
                        ?.takeIf { paint.measureText(it) > availableWidth }
                        ?.let { name ->
                            TextUtils.ellipsize(
                                name, paint, availableWidth.toFloat(), TextUtils.TruncateAt.MIDDLE
                            )
                        } ?: fileName
                    titleView.text = displayName
                    // 文件大小
                    val size: String = SizeUtils.formatFileSize(item.fileSize)
                    // An empty formatted size hides the subtitle line.
                    binding.subtitle.text = size
                    binding.subtitle.visibility = if (size.isBlank()) View.GONE else View.VISIBLE
                    root.setOnClickListener(
                        ChatMessageActionListener(
                            this,
                            item,
                            6
                        )
                    )
                }
            }

            // Location rows use the fixed card width and row padding. The location name is shown
            // with the content as a fallback, and the trimmed address only when it is not empty.
            MessageType.LOCATION -> {
                val binding = locationViews
                if (binding != null) {
                    setBubbleBackground(views, true)
                    val root: LinearLayout = binding.root
                    // 位置消息固定宽度
                    applyFixedWidth(root)
                    root.visibility = View.VISIBLE
                    val context: Context = root.context
                    root.setClipChildren(true)
                    root.setClipToPadding(true)

                    applyRowPadding(root, views.sendByMe)

                    // The lighter title colour goes on subtitleText, which holds the location
                    // name, and the grey goes on titleText, which holds the address.
                    val titleColor: Int = ContextCompat.getColor(context, R.color.color_c6d1e2)
                    binding.subtitleText.setTextColor(titleColor)
                    val subtitleColor: Int = ContextCompat.getColor(context, R.color.color_b0bfd0)
                    binding.titleText.setTextColor(subtitleColor)

                    val iconContext: Context = root.context
                    val radius: Float = iconContext.resources.getDimension(R.dimen.share_card_icon_radius)
                    // The left icon is clipped to rounded corners of the card icon radius and gets
                    // a foreground drawable over it.
                    binding.leftIcon.apply {
                        clipToOutline = true
                        outlineProvider = RoundedOutlineProvider(radius, 8)
                        foreground = ContextCompat.getDrawable(
                            iconContext,
                            R.drawable.share_card_icon_foreground
                        )
                    }

                    val locationName: String = item.locationName
                    binding.subtitleText.text =
                        if (locationName.isBlank()) item.content else locationName
                    val address: String = item.locationAddress.trim()
                    binding.titleText.text = address
                    binding.titleText.visibility =
                        if (address.isNotEmpty()) View.VISIBLE else View.GONE

                    root.setOnClickListener(
                        ChatMessageActionListener(
                            this,
                            item,
                            1
                        )
                    )
                }
            }

            // Call record rows keep the default bubble. The text and the video or audio icon are
            // tinted with the same colour from textColorFor, and the icon's content description
            // names the call kind.
            MessageType.CALL_RECORD -> {
                val binding = callViews
                if (binding != null) {
                    setBubbleBackground(views, false)
                    val root: View = binding.root
                    root.visibility = View.VISIBLE
                    val text: String = item.content
                    val recordTextView: TextView = binding.callRecord
                    recordTextView.text = text
                    val textColor: Int = textColorFor(views.sendByMe)
                    val iconColor: Int = ContextCompat.getColor(root.context, textColor)
                    recordTextView.setTextColor(iconColor)
                    val iconRes: Int = if (item.callRecordIsVideo) {
                        R.drawable.ic_vedio
                    } else {
                        R.drawable.chat_audio_call
                    }
                    val iconView: ImageView = binding.callIcon
                    iconView.setImageResource(iconRes)
                    // Tinting with a ColorStateList makes the icon match the record text colour
                    // for both directions and themes.
                    ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(iconColor))
                    iconView.contentDescription =
                        root.context.getString(
                            if (item.callRecordIsVideo) R.string.video_call else R.string.audio_call
                        )
                    root.setOnClickListener(
                        ChatMessageActionListener(
                            this,
                            item,
                            0
                        )
                    )
                }
            }

            // The voice bubble width grows with the rounded duration, and the play icon either
            // animates or stays static depending on whether this message is the one now playing.
            MessageType.VOICE -> {
                val binding = voiceViews
                if (binding != null) {
                    setBubbleBackground(views, false)
                    val root: View = binding.root
                    root.visibility = View.VISIBLE
                    // 根据时长计算气泡宽度：最小 84dp，每秒增加 4dp，最大 220dp
                    val durationMs: Long = item.voiceDurationMs.coerceAtLeast(1000L)
                    val seconds: Long = if (durationMs <= 0) 1 else
                        Math.rint(durationMs / 1000.0).toLong().coerceIn(1L, 60L)
                    // The width is 80dp plus 4dp per second, capped at 220dp. For example, 2,500
                    // ms rounds to 2 s and gives 88dp, 3,500 ms rounds to 4 s and gives 96dp, and
                    // anything from 35 s up hits the cap.
                    var widthDp: Int = 80 + (seconds * 4).toInt()
                    if (widthDp > 220) widthDp = 220
                    val context: Context = root.context
                    val widthPx: Int = SizeUtils.dpToPx(context, widthDp)
                    val voiceParams = root.layoutParams
                    voiceParams.width = widthPx
                    root.layoutParams = voiceParams
                    val messageId: String = item.id
                    val playIcon: ImageView = binding.ivVoicePlay
                    // 停止之前可能遗留的动画
                    val oldDrawable: Drawable? = playIcon.getDrawable()
                    if (oldDrawable is AnimationDrawable) oldDrawable.stop()
                    // 着色
                    val tintColor: Int = if (views.sendByMe) {
                        playIcon.context.getColor(R.color.color_ff6d26)
                    } else {
                        playIcon.context.getColor(R.color.color_fceddd)
                    }
                    ImageViewCompat.setImageTintList(playIcon, ColorStateList.valueOf(tintColor))
                    // Only the message VoicePlaybackManager reports as playing gets the animation
                    // drawable, mirrored with scaleX of -1 and started after it is set. Every
                    // other message gets the static icon at normal scale.
                    if (VoicePlaybackManager.isPlayingMessage(messageId)) {
                        // 水平翻转
                        playIcon.setScaleX(-1f)
                        val animId: Int = if (views.sendByMe) R.drawable.flip_voice_right_bubble else R.drawable.flip_voice_left_bubble
                        playIcon.setImageResource(animId)
                        val animDrawable: Drawable? = playIcon.getDrawable()
                        if (animDrawable is AnimationDrawable) animDrawable.start()
                    } else {
                        // 恢复水平正向
                        playIcon.setScaleX(1f)
                        val iconRes: Int = if (views.sendByMe) R.drawable.voice_3 else R.drawable.voice_dark_in
                        playIcon.setImageResource(iconRes)
                    }
                    // 格式化文字（时长四舍五入）
                    val durationSeconds: Long = if (durationMs <= 0) 1 else
                        Math.rint(durationMs / 1000.0).toLong().coerceIn(1L, 60L)
                    // The label uses the same rounded seconds as the width, followed by a double
                    // quote mark. For example, 4,600 ms shows as 5".
                    val durationText: String = "$durationSeconds\""
                    val tvDuration: TextView = binding.tvVoiceDuration
                    tvDuration.text = durationText
                    // 文字颜色
                    val textColor: Int = if (views.sendByMe) R.color.color_ff6d26 else R.color.color_fceddd
                    val durationTextColor: Int = ContextCompat.getColor(root.context, textColor)
                    tvDuration.setTextColor(durationTextColor)
                    root.setOnClickListener(
                        ChatMessageActionListener(
                            this,
                            item,
                            4
                        )
                    )
                }
            }

            // Contact cards are drawn with the shared card binder. The outer bubble is removed
            // because the card root gets its own bubble style through bindCardStyle.
            MessageType.CARD -> {
                val binding = shareCardViews
                if (binding != null) {
                    // 名片使用无背景气泡，去掉容器默认背景和 padding
                    val outerContainer: View = views.container
                    outerContainer.background = null
                    outerContainer.setPadding(0, 0, 0, 0)
                    val root: LinearLayout = binding.root
                    applyFixedWidth(root)
                    root.visibility = View.VISIBLE
                    // Without a nickname, the content's card prefix is stripped and the rest
                    // trimmed. For example, "[名片] Amy" becomes "Amy".
                    val displayName: String = if (item.cardNickname.isBlank()) {
                        item.content.removePrefix("[名片]").trim()
                    } else {
                        item.cardNickname
                    }
                    // The card model uses the GROUP kind, the resolved avatar URL, the display
                    // name and the card label string.
                    val model: CoreShareCardUiModel = CoreShareCardUiModel(
                        CoreShareCardKind.GROUP,
                        resolveImageUrl(item.cardAvatar),
                        true,
                        displayName,
                        null,
                        false,
                        root.context.getString(R.string.chat_history_card_label)
                    )
                    CoreShareCardBinder.bind(binding, model)
                    bindCardStyle(binding, views.sendByMe, false)
                    root.setOnClickListener(
                        ChatMessageActionListener(
                            this,
                            item,
                            5
                        )
                    )
                }
            }

            // Share cards show only when the message carries a shareCard. Security-guard cards use
            // their own binding; every other kind goes through the shared card binder.
            MessageType.SHARE_CARD -> {
                val shareCard = item.shareCard
                if (shareCard != null) {
                    // 商品/安全卡片使用无背景气泡，去掉容器默认背景和 padding
                    val outerContainer: View = views.container
                    outerContainer.background = null
                    outerContainer.setPadding(0, 0, 0, 0)
                    // Only the SECURITY_GUARD kind uses the security binding; any other kind falls
                    // through to the generic card path.
                    if (shareCard.kind == CoreShareCardKind.SECURITY_GUARD) {
                        // 安全卡片
                        val securityCard = includeSecurityGuard
                        if (securityCard != null) {
                            val cardRoot: LinearLayout = securityCard.root
                            applyFixedWidth(cardRoot)
                            val bindingRoot: View = securityCard.root
                            bindingRoot.visibility = View.VISIBLE
                            val mTitle: TextView = securityCard.title
                            var title: String = shareCard.title
                            // A blank title is replaced with the saved-and-encrypted status
                            // string.
                            if (title.isBlank()) {
                                title = securityCard.root.context
                                    .getString(R.string.security_guard_status_save_encrypted)
                            }
                            mTitle.setText(title)
                            val imgUrl: String = resolveImageUrl(shareCard.mediaUrl).trim()
                            // A blank resolved image shows the fallback drawable directly.
                            // Otherwise the image is loaded center-cropped with the same drawable
                            // as placeholder and error image.
                            if (imgUrl.isEmpty()) {
                                securityCard.mediaImage.setImageResource(R.drawable.ic_esg_back_fill)
                            } else {
                                MediaPermissionHelper.loadCenterCropImage(
                                    securityCard.mediaImage.context,
                                    imgUrl,
                                    securityCard.mediaImage,
                                    R.drawable.ic_esg_back_fill,
                                    R.drawable.ic_esg_back_fill,
                                    true,
                                )
                            }
                            val mSecurityGuardRoot: LinearLayout = securityCard.root
                            // The padding is set by hand here instead of through applyRowPadding,
                            // so that top and bottom use the top-space dimension instead of the
                            // horizontal padding.
                            BubbleStyler.applyStyle(mSecurityGuardRoot, views.sendByMe, theme)
                            mSecurityGuardRoot.clipChildren = true
                            mSecurityGuardRoot.clipToPadding = true
                            val resources: Resources = mSecurityGuardRoot.context.resources
                            val basePadding: Int = resources.getDimensionPixelSize(R.dimen.bubble_horizontal_padding)
                            val verticalPadding: Int = resources.getDimensionPixelSize(R.dimen.bubble_top_space)
                            val gap: Float =
                                resources.getDimensionPixelSize(R.dimen.common_gap_2).toFloat()
                            val horizontalPadding: Int =
                                (resources.getDimension(2131165725) + gap).roundToInt()
                            // The tail padding goes on the same side as in applyRowPadding: at the
                            // end for messages sent by the user and at the start for received
                            // ones.
                            val padStart: Int = if (views.sendByMe) 0 else horizontalPadding
                            val padEnd: Int = if (views.sendByMe) horizontalPadding else 0
                            mSecurityGuardRoot.setPaddingRelative(
                                padStart + basePadding,
                                verticalPadding,
                                basePadding + padEnd,
                                verticalPadding
                            )
                            securityCard.root.setOnClickListener(
                                ChatMessageActionListener(
                                    this,
                                    item,
                                    8
                                )
                            )
                        }
                    } else {
                        // 商品等分享卡片
                        val binding = shareCardViews
                        if (binding != null) {
                            val root: LinearLayout = binding.root
                            applyFixedWidth(root)
                            root.visibility = View.VISIBLE
                            // The card is bound from a copy whose media URL has gone through
                            // resolveImageUrl, so the message's own shareCard keeps its original
                            // reference.
                            CoreShareCardBinder.bind(
                                binding,
                                shareCard.copy(mediaUrl = resolveImageUrl(shareCard.mediaUrl))
                            )
                            // isProduct only changes the subtitle colour in bindCardStyle.
                            bindCardStyle(binding, views.sendByMe, shareCard.kind == CoreShareCardKind.PRODUCT)
                            root.setOnClickListener(
                                ChatMessageActionListener(
                                    this,
                                    item,
                                    2
                                )
                            )
                        }
                    }
                }
            }

            // System rows show only the recall notice in the message text view, with no bubble, no
            // padding and no container margins.
            MessageType.SYSTEM -> {
                // 撤回提示没有气泡背景，去掉容器默认背景和 padding
                val outerContainer: View = views.container
                outerContainer.background = null
                outerContainer.setPadding(0, 0, 0, 0)
                // 清除容器外边距
                var mParams: ViewGroup.MarginLayoutParams? = null
                // Margins are cleared only when the container's layout params support them. Other
                // layout params keep their own margins.
                val cParams = outerContainer.layoutParams
                if (cParams is ViewGroup.MarginLayoutParams) {
                    mParams = cParams
                }
                if (null != mParams) {
                    mParams.marginStart = 0
                    mParams.marginEnd = 0
                    mParams.topMargin = 0
                    mParams.bottomMargin = 0
                    outerContainer.layoutParams = mParams
                }
                // The container is set back to WRAP_CONTENT after the margin update so that both
                // changes are applied.
                var cLayoutParams: ViewGroup.LayoutParams
                cLayoutParams = outerContainer.layoutParams
                cLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                cLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                outerContainer.layoutParams = cLayoutParams

                // The text view is centred at 12sp with no padding. bindRevokeNotice then sets the
                // colour, text and click behaviour.
                tvMessage.visibility = View.VISIBLE
                tvMessage.setTextSize(12f)
                tvMessage.setGravity(Gravity.CENTER)
                tvMessage.setPadding(0, 0, 0, 0)
                cLayoutParams = tvMessage.layoutParams
                cLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                cLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvMessage.layoutParams = cLayoutParams
                bindRevokeNotice(item, tvMessage)
            }

            else -> {}
        }
        // System rows and the new-messages divider never show a quote. Passing null makes
        // bindReplyQuote hide the quote strip and clear its listeners.
        val quote: ChatReplyQuote? = if (item.type != MessageType.SYSTEM && item.type != MessageType.NEW_MESSAGES_DIVIDER) item.replyQuote else null
        bindReplyQuote(quote, views.quoteViews)
    }

    /** 绑定消息下方的引用回复区域：文字、缩略图以及点击/长按处理 */
    fun bindReplyQuote(quote: ChatReplyQuote?, quoteViews: ReplyQuoteViews?) {
        // Without quote views there is nothing to bind. Null or recalled quotes clear the strip
        // and return early; otherwise it shows either a thumbnail with its text or text only.
        quoteViews ?: return
        val tvLine: View? = quoteViews.thumbContainer
        val ivThumb: ImageView? = quoteViews.ivThumb
        val thumbContainer: TextView = quoteViews.tvLine
        val root: View = quoteViews.root
        // A null quote hides the strip and also clears its text, thumbnail and listeners so a
        // reused row keeps nothing from the earlier message.
        if (quote == null) {
            root.visibility = View.GONE
            thumbContainer.text = ""
            tvLine?.visibility = View.GONE
            ivThumb?.setImageDrawable(null)
            clearClickListeners(quoteViews)
            return
        }
        val context: Context = thumbContainer.context
        root.visibility = View.VISIBLE
        // A recalled quote shows only its description, at the narrow maximum width, with no
        // thumbnail and no click handling.
        if (quote.revoked) {
            thumbContainer.maxWidth = context.resources.getDimensionPixelSize(R.dimen.quote_bubble_max_width)
            thumbContainer.text = ReplyQuoteHelper.describeQuote(context, quote)
            tvLine?.visibility = View.GONE
            ivThumb?.setImageDrawable(null)
            clearClickListeners(quoteViews)
            return
        }
        val thumbUrl: String = quote.thumbUrl.trim()
        val imagePath: String
        // 解析引用缩略图路径：视频消息需区分缩略图和实际视频文件
        if (thumbUrl.isNotEmpty()) {
            // For video quotes, a thumb URL that is itself a video gives no image. Otherwise a
            // cached preview or the resolver result is used, and it is dropped if it also points
            // to a video.
            if (ReplyQuoteHelper.isVideoQuote(quote) || ReplyQuoteHelper.isVideoUrl(thumbUrl)) {
                imagePath = if (ReplyQuoteHelper.isVideoUrl(thumbUrl)) {
                    ""
                } else {
                    val cachedThumb: String? = MediaFileUtils.resolvePreviewPath(thumbUrl, thumbUrl)
                    val urlFallback: String? = if (cachedThumb != null && !cachedThumb.isBlank()) {
                        cachedThumb
                    } else {
                        urlResolver(thumbUrl).takeIf { it.isNotEmpty() }
                    }
                    urlFallback?.takeUnless { ReplyQuoteHelper.isVideoUrl(it) } ?: ""
                }
            } else {
                // Other quotes try a local file first through resolveLocalPath, which may also
                // return a resolver URL, and then resolveImageUrl on the thumb URL.
                val localPath: String = resolveLocalPath("", thumbUrl) ?: ""
                imagePath = localPath.takeIf { it.isNotBlank() }
                    ?: resolveImageUrl(thumbUrl)
            }
        } else {
            imagePath = ""
        }
        // 判断是否展示缩略图：媒体类引用且有 URL
        val isMediaQuote: Boolean = ReplyQuoteHelper.isMediaQuote(quote)
        // showPlaceholder only picks which click listener the text-only branch uses. It holds for
        // a media quote whose thumb URL is set but gave no image path and counts as missing.
        val showPlaceholder: Boolean = isMediaQuote && !quote.thumbUrl.isBlank() && imagePath.isBlank() && isImageMissing("", quote.thumbUrl)
        // A thumbnail is shown only for media quotes that have an image path and a thumbnail view.
        // The text's maximum width shrinks to leave room for it.
        val hasThumb: Boolean = isMediaQuote && !imagePath.isBlank() && ivThumb != null
        thumbContainer.maxWidth = context.resources.getDimensionPixelSize(
            if (hasThumb) R.dimen.quote_bubble_max_width_with_thumb else R.dimen.quote_bubble_max_width
        )
        // A quote without a server message id still gets the long-click listener object, but the
        // strip is made not long-clickable at the end.
        val hasServerMsgId: Boolean = !quote.serverMsgId.isBlank()
        val longClickListener = ReplyQuoteLongClickListener(hasServerMsgId, this, quote)
        if (hasThumb) {
            thumbContainer.text = ReplyQuoteHelper.describeQuote(context, quote)
            tvLine?.visibility = View.VISIBLE
            quoteViews.ivVideoPlay?.visibility = if (ReplyQuoteHelper.isVideoQuote(quote)) View.VISIBLE else View.GONE
            val thumbView: ImageView = ivThumb!!
            val resolvedPath: String = imagePath.trim()
            val displayUrl: String = resolveImageUrl(resolvedPath)
            // A resolved URL that is blank gets the placeholder or the default image instead of a
            // load.
            if (displayUrl.isBlank()) {
                if (isImageMissing("", resolvedPath)) {
                    showPlaceholderIfEmpty(thumbView)
                } else {
                    resetImage(thumbView)
                }
            } else {
                // The load is skipped when the view already holds a drawable for this URL. A
                // different URL or an empty view starts a new load.
                val existingUrl: Any? = thumbView.getTag(R.id.tag_loading_image_url)
                val hasDrawable: Boolean = thumbView.drawable != null
                val needsUpdate: Boolean = (existingUrl != displayUrl) || !hasDrawable
                if (needsUpdate) {
                    val thumbContext: Context = thumbView.context
                    val cornerRadius: Int = thumbContext.resources.getDimensionPixelSize(R.dimen.message_image_radius)
                    thumbView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val isLocal: Boolean = isLocalPath(displayUrl)
                    // The tag is set before the load starts so the next bind of the same quote
                    // sees the URL and skips the load.
                    thumbView.setTag(R.id.tag_loading_image_url, displayUrl)
                    // Local thumbnails load with no placeholder (resource 0) and remote ones use
                    // the default placeholder, with corners of the message image radius.
                    MediaPermissionHelper.loadRoundedImage(
                        thumbContext,
                        displayUrl,
                        thumbView,
                        cornerRadius,
                        if (isLocal) 0 else R.drawable.bg_msg,
                        0,
                        false,
                        false
                    )
                }
            }
            // The thumbnail, the text and the root all share one click listener (code 0) and one
            // long-click listener.
            val previewClickListener = ReplyQuoteClickListener(this, quote, 0)
            thumbView.setOnClickListener(previewClickListener)
            thumbView.setOnLongClickListener(longClickListener)
            thumbContainer.setOnClickListener(previewClickListener)
            thumbContainer.setOnLongClickListener(longClickListener)
            root.setOnClickListener(previewClickListener)
            root.setOnLongClickListener(longClickListener)
            root.isClickable = true
        } else {
            // 纯文字引用（缩略图缺失或非媒体类）
            val displayText: String = if (quote.revoked) {
                context.getString(R.string.quote_attachment_unavailable)
            } else {
                val sender: String = ReplyQuoteHelper.getSenderLabel(context, quote)
                val preview: String = ReplyQuoteHelper.getPreviewText(context, quote)
                if (sender.isNotEmpty()) context.getString(R.string.quote_sender_prefix, sender, preview) else preview
            }
            // In the text-only case the text shows the sender prefix when there is a sender label,
            // otherwise just the preview. The thumbnail view is cleared and left without
            // listeners.
            thumbContainer.text = displayText
            tvLine?.visibility = View.GONE
            ivThumb?.setImageDrawable(null)
            ivThumb?.setOnClickListener(null)
            ivThumb?.setOnLongClickListener(null)
            // The click code is 1 when showPlaceholder holds and 2 otherwise; the long-click
            // listener is the same in both cases.
            if (showPlaceholder) {
                val phClickListener = ReplyQuoteClickListener(this, quote, 1)
                thumbContainer.setOnClickListener(phClickListener)
                thumbContainer.setOnLongClickListener(longClickListener)
                root.setOnClickListener(phClickListener)
                root.setOnLongClickListener(longClickListener)
            } else {
                val fallbackClickListener = ReplyQuoteClickListener(this, quote, 2)
                thumbContainer.setOnClickListener(fallbackClickListener)
                thumbContainer.setOnLongClickListener(longClickListener)
                root.setOnClickListener(fallbackClickListener)
                root.setOnLongClickListener(longClickListener)
            }
            root.isClickable = true
        }
        // Setting an OnLongClickListener on an Android view makes it long-clickable, so this line
        // has to run after those calls to leave quotes without a server id not long-clickable.
        root.isLongClickable = hasServerMsgId
    }

    /** 根据撤回消息是否可编辑配置文本、样式和点击处理 */
    fun bindRevokeNotice(item: ChatMessage, tvNotice: TextView) {
        // 配置撤回提示文字样式
        tvNotice.setTextColor(ContextCompat.getColor(tvNotice.context, R.color.color_f95355))
        // Colour, size and gravity are set here as well as in the SYSTEM branch, so this method
        // styles the notice fully on its own.
        tvNotice.setTextSize(12f)
        tvNotice.setGravity(Gravity.CENTER)
        // Editing is offered only when all four hold: the recalled text is not blank, the notice
        // extension JSON is not blank, the decoded notice says the current user did the recall,
        // and no more than 120 seconds have passed since the message timestamp.
        val canEdit: Boolean = item.revokedOriginalText.trim().isNotEmpty()
                && !item.revokeNoticeExtJson.isBlank()
                && ImRevokeNoticeCodec.isOperatorCurrentUser(
            ImRevokeNoticeCodec.decode(item.revokeNoticeExtJson)
        )
                && System.currentTimeMillis() - item.timestamp <= 120 * 1000L
        if (canEdit) {
            // 可编辑：提示文字后拼接可点击的编辑入口并高亮
            val originalContent: String = item.content
            val editText: String = tvNotice.context.getString(R.string.revoke_notice_click_to_edit)
            val fullText: String = "$originalContent  $editText"
            val spannable: SpannableString = SpannableString(fullText)
            // The span covers only the trailing edit label. For example, content of length 9, two
            // spaces and a 4-character label give a 15-character text with the span from 11 to 15.
            val editStart: Int = fullText.length - editText.length
            val editEnd: Int = fullText.length
            val highlightColor: Int = ContextCompat.getColor(
                tvNotice.context,
                R.color.color_ea7937
            )
            val editSpan = ChatMessageClickSpan(
                this,
                item,
                highlightColor
            )
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            spannable.setSpan(editSpan, editStart, editEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvNotice.text = spannable
            // LinkMovementMethod passes taps on the text to its spans, and a highlight colour of 0
            // hides the selection tint on a tap.
            tvNotice.movementMethod = LinkMovementMethod.getInstance()
            tvNotice.highlightColor = 0
        } else {
            // 不可编辑：纯文本
            tvNotice.movementMethod = null
            // Clearing the movement method keeps a reused text view from passing taps on to spans
            // the plain text no longer has.
            tvNotice.text = item.content
        }
    }

    /** 根据主题和是否发送方决定消息文字颜色 */
    fun textColorFor(isMine: Boolean): Int {
        // Returns a colour resource id, not a colour. The PRIVATE theme uses its own pair of text
        // colours, and every other theme uses orange for messages sent by the user and the light
        // colour for received ones.
        val textColor: Int
        if (theme == ChatTheme.PRIVATE && isMine) {
            textColor = R.color.chat_text_mine_dark
        } else if (theme == ChatTheme.PRIVATE && !isMine) {
            textColor = R.color.chat_text_other_dark
        } else if (isMine) {
            textColor = R.color.color_ff6d26
        } else {
            textColor = R.color.color_fceddd
        }
        return textColor
    }

    /** 检测图片消息是否缺失（本地文件不存在且 URL 无法解析）。 */
    fun isImageMissing(localPath: String?, imageUrl: String): Boolean {
        // A found local source means the image is present. A blank reference is never counted as
        // missing. Local or content URIs, and HTTP URLs that are not private references, also
        // count as present.
        val sourcePath: String? = MediaFileUtils.resolveSourcePath(localPath, imageUrl, true)
        if (sourcePath != null) return false
        val ref: String = imageUrl.trim()
        if (ref.isEmpty()) return false
        val isLocal: Boolean = OssAccessHelper.isLocalOrContentUri(ref)
        val isHttp: Boolean = OssAccessHelper.isHttpUrl(ref)
        // 本地/远程路径直接放行，不算缺失
        val isFullPath: Boolean = isLocal || isHttp && !OssAccessHelper.isPrivateRef(ref)
        // The && binds tighter than ||, so every local URI passes here, but an HTTP URL passes
        // only if it is not a private reference.
        if (isFullPath) return false
        val alreadyResolved: Boolean = OssAccessHelper.isPrivateRef(ref)
        // A private reference that reaches this point always counts as missing. Any other
        // reference counts as missing only when urlResolver returns an empty string for it.
        val isMissing: Boolean = alreadyResolved || urlResolver(ref).isEmpty()
        return isMissing
    }

    /**
     * 统一图片加载入口，[isGif] 为 true 时按 GIF 加载。
     */
    fun loadImage(
        imageView: ImageView,
        sourceRef: String,
        isGif: Boolean,
        onLoaded: ((Boolean) -> Unit)?
    ) {
        // The reference is trimmed and resolved first. A blank result shows the placeholder or the
        // default image and reports failure right away.
        val normalizedSourceRef: String = sourceRef.trim()
        val displayUrl: String = resolveImageUrl(normalizedSourceRef)
        if (displayUrl.isBlank()) {
            if (isImageMissing("", normalizedSourceRef)) {
                showPlaceholderIfEmpty(imageView)
            } else {
                resetImage(imageView)
            }
            onLoaded?.invoke(false)
            return
        }
        val currentDrawable: Drawable? = imageView.drawable
        val currentGifDrawable = currentDrawable as? GifDrawable
        // A rebind is skipped when the view's loading tag equals the URL and it has a drawable.
        // For a GIF the drawable must also be a GifDrawable, so a static frame does not block an
        // animated load.
        val isSameImageAlreadyLoaded: Boolean = imageView.getTag(R.id.tag_loading_image_url) == displayUrl
            && currentDrawable != null
            && (!isGif || currentGifDrawable != null)
        if (isSameImageAlreadyLoaded) {
            // A GIF that stopped, for example after the view went off screen, is restarted rather
            // than loaded again. The callback is still told the load succeeded.
            if (currentGifDrawable != null && !currentGifDrawable.isRunning) {
                currentGifDrawable.start()
            }
            onLoaded?.invoke(true)
            return
        }
        val context: Context = imageView.context
        // 圆角 8dp
        val cornerRadius: Int = (8 * context.resources.displayMetrics.density).roundToInt()
        // The corner radius is 8dp in pixels. For example, a density of 2.75 gives 22 px.
        val placeholderRes: Int = R.drawable.bg_msg
        imageView.scaleType = ImageView.ScaleType.FIT_START
        // The tag is set before the activity check, so a rejected request still leaves the URL tag
        // on the view.
        imageView.setTag(R.id.tag_loading_image_url, displayUrl)

        // No request is made when the context's activity is invalid, and the callback receives
        // failure.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            onLoaded?.invoke(false)
            return
        }

        // GIFs load through asGif with the placeholder as the error image and no rounded-corner
        // transform. On success they are set to loop forever and started.
        if (isGif) {
            var reqBuilder = Glide.with(context)
                .asGif()
                .load(OssAccessHelper.resolveRef(displayUrl))
                .apply(
                    RequestOptions()
                        .error(placeholderRes)
                )
            if (onLoaded != null) {
                reqBuilder = reqBuilder.listener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                        if (!resource.isRunning) resource.start()
                        onLoaded(true)
                        // Returning false from both listener methods lets Glide still set the
                        // resource or error drawable into the view.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoaded(false)
                        return false
                    }
                })
            }
            reqBuilder.into(imageView)
        } else {
            // Static images get the rounded-corner transform and the error placeholder. They are
            // loaded from OssAccessHelper.resolveRef of the resolved URL.
            var reqBuilder = Glide.with(context)
                .load(OssAccessHelper.resolveRef(displayUrl))
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(cornerRadius))
                        .error(placeholderRes)
                        .let {
                            // In this branch isGif is always false, so dontAnimate always applies
                            // and the image replaces the placeholder without a crossfade.
                            if (!isGif) {
                                it.dontAnimate()
                            } else {
                                it
                            }
                        }
                )
            if (onLoaded != null) {
                reqBuilder = reqBuilder.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoaded(true)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoaded(false)
                        return false
                    }
                })
            }
            reqBuilder.into(imageView)
        }
    }

    /** 重置气泡布局参数和 padding 到统一默认值 */
    fun resetBubbleLayout(views: MessageViews) {
        // Sets the bubble container to WRAP_CONTENT and applies the default style for the message
        // direction and theme.
        val container: View = views.container
        val mLayoutParams = container.layoutParams
        mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        container.layoutParams = mLayoutParams
        // The padding is zeroed after resetStyle, so any padding the style sets does not stay on
        // the container.
        BubbleStyler.resetStyle(container, views.sendByMe, theme)
        container.setPadding(0, 0, 0, 0)
    }

    /** 将 locator 解析为可供图片控件加载的 URL 或本地路径 */
    fun resolveImageUrl(ref: String): String {
        // Resolution order: a blank reference gives an empty string. Local and content URIs are
        // returned unchanged. Private references go only through urlResolver, first in full and
        // then by object key. Plain HTTP URLs are returned unchanged, and anything else goes
        // through urlResolver.
        val trimmed: String = ref.trim()
        if (trimmed.isEmpty()) return ""
        if (OssAccessHelper.isLocalOrContentUri(trimmed)) return trimmed
        // For a private reference whose full form does not resolve, the object key is tried only
        // when it differs from the reference. If neither resolves, the result is empty, never the
        // raw key.
        if (OssAccessHelper.isPrivateRef(trimmed)) {
            // 私有引用只使用解析结果，解析失败不回退原始 key
            val fullResolved: String? = urlResolver(trimmed).trim().takeIf {
                it.isNotEmpty()
            }
            if (fullResolved != null) return fullResolved
            // 换成 objectKey 后重试
            val relativeKey: String = OssAccessHelper.objectKeyOf(trimmed)
            if (relativeKey != trimmed) {
                val relativeResolved: String? = urlResolver(relativeKey).trim().takeIf {
                    it.isNotEmpty()
                }
                if (relativeResolved != null) return relativeResolved
            }
            return ""
        }
        // Public HTTP URLs skip the resolver. Any other reference that the resolver cannot map
        // ends as an empty string.
        if (OssAccessHelper.isHttpUrl(trimmed)) return trimmed
        val resolvedUrl: String? = urlResolver(trimmed).trim().takeIf {
            it.isNotEmpty()
        }
        return resolvedUrl.orEmpty()
    }

    /**
     * 优先解析本地路径，不存在时通过 URL 解析器获取可加载地址。
     */
    fun resolveLocalPath(localPath: String?, imageRef: String): String? {
        // A local source found by MediaFileUtils is returned first. Otherwise the resolver result
        // for the trimmed reference is returned, which may be a remote URL. The result is null
        // when the reference is blank or the resolver returns nothing.
        val sourcePath: String? = MediaFileUtils.resolveSourcePath(localPath, imageRef, true)
        if (sourcePath != null) {
            return sourcePath
        }
        val ref: String = imageRef.trim()
        if (ref.isEmpty()) {
            return null
        }
        return urlResolver(ref).trim().takeIf { it.isNotEmpty() }
    }

    /**
     * 加载尺寸未知的视频封面；远程地址先下载为文件，再交给 CoverImageTarget 处理。
     */
    fun loadThumbnail(
        frameContainer: FrameLayout,
        imageView: ImageView,
        sourceRef: String,
        onLoaded: (Boolean) -> Unit
    ) {
        // Covers that do not resolve get the placeholder or the default image and report failure.
        // Covers that resolve to something other than http or https go through loadImage without a
        // size hint.
        val displayUrl: String = resolveImageUrl(sourceRef)
        if (displayUrl.isBlank()) {
            if (isImageMissing("", sourceRef)) {
                showPlaceholderIfEmpty(imageView)
            } else {
                resetImage(imageView)
            }
            onLoaded.invoke(false)
            return
        }
        val isRemoteUrl: Boolean = displayUrl.startsWith("http://", ignoreCase = false)
                || displayUrl.startsWith("https://", ignoreCase = false)
        if (!isRemoteUrl) {
            loadImage(imageView, displayUrl, false, onLoaded)
            return
        }
        // Remote covers are downloaded as a file, and CoverImageTarget gets the container, view,
        // original and resolved references and the callback so it can size and show the cover.
        val requestBuilder = Glide.with(imageView.context)
            .downloadOnly()
            .load(displayUrl)
        val target = CoverImageTarget(
            frameContainer,
            sourceRef,
            this,
            imageView,
            displayUrl,
            onLoaded
        )
        // CoverImageTarget takes the downloaded file as a plain resource.
        @Suppress("UNCHECKED_CAST")
        requestBuilder.into(target as Target<java.io.File>)
    }

    companion object {
        val lock: Any = Any()

        /** Tag of a text row's container whose bubble is drawn on the text view itself. */
        const val BUBBLE_TAG: String = "chat_bubble_on_text"

        /** 将卡片容器设为固定宽度、高度自适应。 */
        fun applyFixedWidth(root: LinearLayout) {
            // The width comes from the fixed card width dimension and the height stays
            // WRAP_CONTENT. bindMessage uses the same dimension to measure file names.
            val width: Int = root.resources.getDimensionPixelSize(R.dimen.chat_card_fixed_width)
            val layoutParams = root.layoutParams
            layoutParams.width = width
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            root.layoutParams = layoutParams
        }

        /** 图片/视频消息上传进度显示：发送中显示进度条和遮罩 */
        fun updateMediaProgress(item: ChatMessage, views: MessageViews, isIndeterminate: Boolean) {
            // Only messages sent by the user with status SENDING and of type IMAGE or VIDEO count
            // as sending. Other message types return without changing any view.
            val isSending: Boolean = item.isSendByMe
                    && item.sendStatus == SendStatus.SENDING
                    && (item.type == MessageType.IMAGE || item.type == MessageType.VIDEO)
            when (item.type) {
                MessageType.IMAGE -> {
                    val binding = views.includeImage ?: return
                    val maskView: View = binding.vMediaMask
                    val progressBar: ProgressBar = binding.pbMediaCenter
                    val evaluatedIsIndeterminate = isIndeterminate
                    // Images show the overlay while sending or when the caller asks for an
                    // indeterminate spinner, for example during a remote load of a received image.
                    val isVisible: Boolean = isSending || isIndeterminate
                    applyMediaOverlay(maskView, progressBar, null, item, isSending, evaluatedIsIndeterminate, isVisible)
                }

                MessageType.VIDEO -> {
                    val binding = views.includeVideo ?: return
                    val maskView: View = binding.vMediaMask
                    val progressBar: ProgressBar = binding.pbMediaCenter
                    val playIcon: ImageView = binding.ivVideoPlay
                    val evaluatedIsIndeterminate = false
                    // Videos show the overlay only while sending. The caller's indeterminate flag
                    // is not used for this type.
                    val isVisible: Boolean = isSending
                    applyMediaOverlay(maskView, progressBar, playIcon, item, isSending, evaluatedIsIndeterminate, isVisible)
                }

                else -> return
            }
        }

        /** 将媒体消息的遮罩、进度条与播放按钮联动到同一份发送态。 */
        fun applyMediaOverlay(
            maskView: View,
            progressBar: ProgressBar,
            playIcon: ImageView?,
            item: ChatMessage,
            isSending: Boolean,
            isIndeterminate: Boolean,
            isVisible: Boolean
        ) {
            // The mask and the progress bar share one visibility. When hidden, the bar is made
            // determinate again.
            maskView.visibility = if (isVisible) View.VISIBLE else View.GONE
            progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                progressBar.isIndeterminate = isIndeterminate
                // Sending overrides the indeterminate flag: the bar shows upload progress clamped
                // to 0–100. For example, a value of 130 shows as 100 and -5 as 0.
                if (isSending) {
                    progressBar.isIndeterminate = false
                    progressBar.progress = item.uploadProgress.coerceIn(0, 100)
                }
            } else {
                progressBar.isIndeterminate = false
            }
            // The play icon is shown only on videos that are not being sent, so it never appears
            // above the upload progress.
            playIcon?.visibility = if (item.type == MessageType.VIDEO && !isSending) View.VISIBLE else View.GONE
        }

        /** 清理引用区域缩略图、文本和容器的点击/长按监听器 */
        fun clearClickListeners(quoteViews: ReplyQuoteViews) {
            // Clears click and long-click listeners on the thumbnail, the tvLine text and the
            // root, then marks the root as neither clickable nor long-clickable. Setting listeners
            // had turned those flags on.
            val ivThumb: ImageView? = quoteViews.ivThumb
            ivThumb?.setOnClickListener(null)
            ivThumb?.setOnLongClickListener(null)
            val thumbContainer: View = quoteViews.tvLine
            thumbContainer.setOnClickListener(null)
            thumbContainer.setOnLongClickListener(null)
            val root: View = quoteViews.root
            root.setOnClickListener(null)
            root.setOnLongClickListener(null)
            root.isClickable = false
            root.isLongClickable = false
        }

        fun showPlaceholderIfEmpty(thumbView: ImageView) {
            // Does nothing while the context's activity is invalid. An image already in the view
            // is kept; only an empty view gets the default placeholder.
            if (!ActivityCompatHelper.assertValidRequest(thumbView.context)) return
            if (thumbView.drawable == null) {
                resetImage(thumbView)
            }
        }

        /**
         * 判断路径是否为本地可访问路径（file://、content:// 或以 / 开头的绝对路径），用于区分本地文件和远程 URL。
         */
        fun isLocalPath(path: String): Boolean {
            val normalized: String = path.trim()
            if (normalized.isEmpty()) return false
            if (MediaFileUtils.isLocalPathOrUri(normalized)) return true
            if (normalized.startsWith("file://") || normalized.startsWith("content://")) return true
            // A leading single slash counts as an absolute file path, but a protocol-relative "//"
            // string and a private reference do not.
            return normalized.startsWith("/") && !normalized.startsWith("//") && !OssAccessHelper.isPrivateRef(
                normalized
            )
        }

        fun resetImage(thumbView: ImageView) {
            // Clearing the loading tag makes the next loadImage for this view start a new request
            // instead of treating the placeholder as the loaded image.
            thumbView.setTag(R.id.tag_loading_image_url, null as String?)
            thumbView.scaleType = ImageView.ScaleType.FIT_START
            thumbView.setImageResource(R.drawable.bg_msg)
        }
    }
}
