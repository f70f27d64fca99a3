/*
 * Binds a paged list of saved chat messages into three row layouts chosen by message type: a plain
 * text row, a "rich" row with icon, title and subtitle for locations, files and voice, and a
 * thumbnail row for images and videos. getDefItemViewType maps each item to view type 0, 1 or 2,
 * onCreateBinding inflates the binding for that number, and convert branches on the binding class
 * to fill it, so those three numbers must stay in step. Every row fills the shared footer through
 * bindFooter and wires the same content and delete clicks. Load-more is switched on at
 * construction, and thumbnail image requests are cleared when media rows are recycled.
 */
package com.ixrivel.feature.im.adapter.contact

import app.im.contacts.FavoriteClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import binding.MessageFavoriteFooterBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import app.im.contacts.MessageLayoutType
import databinding.MessageFavoriteMediaBinding
import databinding.MessageFavoriteRichBinding
import databinding.MessageFavoriteTextBinding
import addfriend.ui.MessageFavoriteListItem
import image.loadImageWithOptions
import app.ui.support.LoadMoreFooter
import app.chat.media.MediaFileUtils
import util.calendarOf
import util.daysBetween
import util.formatFileSize
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Items are MessageFavoriteListItem wrappers; the row layout depends only on
 * item.entry.messageType.
 */
class MessageFavoritesAdapter : BaseQuickAdapter<
        MessageFavoriteListItem,
        ViewBinding
    >(ArrayList()), LoadMoreModule {

    @JvmField
    var deleteClickListener: ((MessageFavoriteListItem) -> Unit)? = null
    @JvmField
    var contentClickListener: ((MessageFavoriteListItem) -> Unit)? = null

    init {
        // Automatic load-more with a footer view; with preLoadNumber 4 the next page is requested
        // a few rows before the user reaches the very last one.
        loadMoreModule.apply {
            loadMoreView = LoadMoreFooter(0)
            preLoadNumber = 4
            isAutoLoadMore = true
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // A null item or entry falls back to the text row, view type 0.
        val entry = getItem(position)?.entry
        // Location, file and voice share the rich layout; images and videos use the media layout.
        val layoutType = if (entry != null) {
            when (entry.messageType) {
                "LOCATION", "FILE", "VOICE" -> MessageLayoutType.RICH
                "IMAGE", "VIDEO" -> MessageLayoutType.MEDIA
                else -> MessageLayoutType.TEXT
            }
        } else {
            MessageLayoutType.TEXT
        }
        // These numbers are the ones onCreateBinding switches on; any view type other than 1 or 2
        // inflates the text binding.
        return when (layoutType) {
            MessageLayoutType.TEXT -> defaultViewType
            MessageLayoutType.MEDIA -> 1
            MessageLayoutType.RICH -> 2
        }
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return when (viewType) {
            1 -> MessageFavoriteMediaBinding.inflate(inflater, parent, false)
            2 -> MessageFavoriteRichBinding.inflate(inflater, parent, false)
            else -> MessageFavoriteTextBinding.inflate(inflater, parent, false)
        }
    }

    override fun convert(
        holder: ViewBinding,
        item: MessageFavoriteListItem,
        position: Int
    ) {
        val entry = item.entry
        when (holder) {
            is MessageFavoriteTextBinding -> {
                // A blank preview shows an em dash rather than an empty row.
                holder.tvContent.text = entry.preview.ifBlank { "—" }
                holder.layoutFooter.bindFooter(entry)
                bindClickListeners(
                    holder.layoutContent,
                    holder.btnSwipeDelete,
                    item
                )
            }

            is MessageFavoriteRichBinding -> {
                val root = holder.root
                val iconBg = holder.iconBackground
                val icon = holder.icon
                val tvTitle = holder.tvTitle
                val tvSubtitle = holder.tvSubtitle

                when (entry.messageType) {
                    "LOCATION" -> {
                        // The title prefers the location name, then the preview, then a dash; the
                        // address subtitle is hidden when it is empty after trimming.
                        val locationName = entry.locationName.ifBlank { entry.preview }
                        tvTitle.text = locationName.ifBlank { "—" }
                        val subtitle = entry.locationAddress.trim()
                        tvSubtitle.isVisible = subtitle.isNotEmpty()
                        tvSubtitle.text = subtitle
                        tvSubtitle.setTextColor(root.context.getColor(R.color.text_secondary))
                        iconBg.setBackgroundResource(R.drawable.bg_favorite_icon_location)
                        icon.setImageResource(R.drawable.ic_location_shared)
                    }
                    "FILE" -> {
                        // Cuts at the last dot: "a.b.pdf" gives "a.b". A leading dot
                        // (index 0) keeps the whole name, so ".env" stays ".env".
                        val fileName = entry.fileName.trim().let {
                            if (it.isEmpty()) "" else {
                                val dotIndex = it.lastIndexOf('.')
                                if (dotIndex > 0) it.substring(0, dotIndex) else it
                            }
                        }
                        tvTitle.text = fileName.ifBlank { entry.preview }.ifBlank { "—" }
                        // The extension below is read from the untrimmed original name, so
                        // "report.pdf" with 2048 bytes gives "PDF 2KB" and with 3145728 bytes
                        // gives "PDF 3.00MB"; a size of 0 or less leaves just "PDF".
                        val fileName2 = entry.fileName
                        val fileSize = entry.fileSize
                        // Extension plus size, or only the formatted size when there is no extension.
                        val meta = buildString {
                            val extension = fileName2.substringAfterLast('.', "")
                                .trim()
                                .uppercase(Locale.US)
                            if (extension.isNotBlank()) {
                                append(extension)
                                if (fileSize > 0) {
                                    val size = fileSize.toDouble()
                                    // KB values are rounded to a whole number by the formatter, so
                                    // 1536 bytes shows as "2KB"; under 1024 bytes the raw count is
                                    // printed, for example "500B".
                                    val fileSizeStr: String = when {
                                        size >= 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0))
                                        size >= 1024 -> String.format(Locale.US, "%.0fKB", size / 1024.0)
                                        else -> "${fileSize}B"
                                    }
                                    if (fileSizeStr.isNotEmpty()) {
                                        append(" ")
                                        append(fileSizeStr)
                                    }
                                }
                            } else {
                                // A name without an extension, such as "notes", uses the shared
                                // formatFileSize helper for the whole subtitle.
                                append(fileSize.formatFileSize())
                            }
                        }
                        tvSubtitle.isVisible = meta.isNotEmpty()
                        tvSubtitle.text = meta
                        tvSubtitle.setTextColor(root.context.getColor(R.color.author_text_color_3))
                        iconBg.setBackgroundResource(R.drawable.bg_favorite_icon_file)
                        icon.setImageResource(R.drawable.ic_file)
                    }
                    "VOICE" -> {
                        // Duration is whole seconds clamped to 1..60: zero or negative gives 1,
                        // 1600 ms rounds to 2, and anything above about a minute shows 60; the
                        // %02d pattern then renders 2 as "02″".
                        val seconds = if (entry.voiceDurationMs <= 0L) {
                            1L
                        } else {
                            kotlin.math.round(entry.voiceDurationMs.toDouble() / 1000.0)
                                .toLong()
                                .coerceIn(1L, 60L)
                        }
                        tvTitle.text = String.format(
                            Locale.getDefault(),
                            "%02d″",
                            seconds
                        )
                        tvSubtitle.isVisible = false
                        iconBg.setBackgroundResource(R.drawable.bg_favorite_icon_voice)
                        icon.setImageResource(R.drawable.ic_favorite_voice)
                    }
                    else -> {
                        tvTitle.text = entry.preview.ifBlank { "—" }
                        tvSubtitle.isVisible = false
                        iconBg.setBackgroundResource(R.drawable.bg_favorite_icon_file)
                        icon.setImageResource(R.drawable.ic_file)
                    }
                }
                holder.layoutFooter.bindFooter(entry)
                bindClickListeners(
                    holder.layoutContent,
                    holder.btnSwipeDelete,
                    item
                )
            }

            is MessageFavoriteMediaBinding -> {
                // Video rows show a dim overlay and play icon; image rows hide both, which also
                // resets a view reused from a video row.
                val isVideo = entry.messageType == "VIDEO"
                holder.viewMediaDim.isVisible = isVideo
                holder.ivPlay.isVisible = isVideo
                val root = holder.root
                // A 4dp corner radius converted to pixels, for example density 2.75 gives 11.
                val cornerRadius = (root.resources.displayMetrics.density * 4f).roundToInt()
                val thumbUrl = item.displayThumbUrl
                // With no thumbnail URL the placeholder is set directly and no image request is
                // made.
                if (thumbUrl.isBlank()) {
                    holder.ivThumb.setImageResource(R.drawable.bg_media_placeholder_dark)
                } else {
                    // Only image messages whose thumbnail URL is detected as a GIF are loaded with
                    // asBitmap true and without center cropping; every other thumbnail is
                    // center-cropped.
                    val isGif = !isVideo &&
                            entry.messageType == "IMAGE" &&
                            MediaFileUtils.isGifImage(MediaFileUtils.instance, thumbUrl)
                    root.context.loadImageWithOptions(
                        url = thumbUrl,
                        targetView = holder.ivThumb,
                        cornerRadius = cornerRadius,
                        placeholder = R.drawable.bg_media_placeholder_dark,
                        error = R.drawable.bg_media_placeholder_dark,
                        centerCrop = !isGif,
                        asBitmap = isGif
                    )
                }
                holder.layoutFooter.bindFooter(entry)
                bindClickListeners(
                    holder.layoutContent,
                    holder.btnSwipeDelete,
                    item
                )
            }
        }
    }

    // The content area gets a FavoriteClickListener built with 1 and the swipe delete button one
    // built with 0, each holding this adapter and the row's item.
    fun bindClickListeners(
        layoutContent: LinearLayout,
        btnSwipeDelete: ImageView,
        item: MessageFavoriteListItem
    ) {
        layoutContent.setOnClickListener(FavoriteClickListener(this, item, 1))
        btnSwipeDelete.setOnClickListener(FavoriteClickListener(this, item, 0))
    }

    // Clears any Glide load on the media thumbnail so a pending request cannot draw into the view
    // after it is reused; skipped when the view's context fails assertValidRequest. Other row
    // types need no cleanup here.
    override fun onViewRecycled(holder: BaseQuickAdapter.BaseViewHolder<ViewBinding>) {
        (holder.binding as? MessageFavoriteMediaBinding)?.let { binding ->
            if (ActivityCompatHelper.assertValidRequest(binding.ivThumb.context)) {
                Glide.with(binding.ivThumb).clear(binding.ivThumb)
            }
        }
        super.onViewRecycled(holder)
    }

    // Shows "today" / "yesterday", otherwise the full saved date.
    fun MessageFavoriteFooterBinding.bindFooter(entry: ChatMessageFavoriteEntry) {
        // A savedAt of 0 or less leaves the time empty; otherwise daysBetween against the current
        // clock, read fresh on every bind, picks "today" for 0 and "yesterday" for 1.
        source.text = entry.sourceLabel()
        val context = root.context
        val savedAt = entry.savedAt
        val now = System.currentTimeMillis()
        time.text = if (savedAt <= 0L) {
            ""
        } else {
            when (daysBetween(savedAt, now)) {
                0 -> context.getString(R.string.today)
                1 -> context.getString(R.string.yesterday)
                else -> {
                    val calendar = calendarOf(savedAt)
                    val year = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so one is added to get 1..12.
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    // Chinese locales use a fixed year-month-day pattern with zero-padded month
                    // and day; other languages pass the same three numbers to the
                    // favorite_date_format string resource.
                    if (Locale.getDefault().language.startsWith("zh")) {
                        String.format(Locale.CHINA, "%d年%02d月%02d日", year, month, day)
                    } else {
                        context.getString(R.string.favorite_date_format, year, month, day)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * View type of the text row; media and rich rows use 1 and 2.
         */
        const val defaultViewType = 0

        @JvmField
        val stability = 0
    }
}
