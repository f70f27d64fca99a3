/*
 * Binds product reviews into a paged list, where each row shows a masked reviewer name, an avatar,
 * a short date, a star rating with a numeric score, and a body that can be expanded or collapsed.
 * onCreateBinding inflates one row layout and gathers its child views into an IdleState holder,
 * failing at once if any view is absent; convert then fills that holder from a Comment. The only
 * state shared across rows is expandedCommentIds, which convert reads on every bind and the expand
 * toggle changes before asking for that row to be bound again. Raw scores on either a 1–5 or a
 * 10–50 scale are both mapped onto 0–5.
 */
package com.ixrivel.feature.mall.adapter.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.material.card.MaterialCardView
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.Comment
import databinding.IdleState
import app.ui.support.LoadMoreFooter
import app.location2.loadCenterCropImageDefaults
import views.ViewLookup
import java.util.Locale

/** 商城商品评价列表。 */
class MallProductCommentAdapter(
    val roundRating: Boolean = true,
) : BaseQuickAdapter<Comment, IdleState>(mutableListOf()), LoadMoreModule {

    /**
     * Ids of comments the user has expanded; it outlives view recycling, so binding a row again
     * restores its state. Comments with equal ids, including null ids, share one entry and expand
     * together, and nothing here ever clears the set.
     */
    val expandedCommentIds = mutableSetOf<Any?>()

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        // With automatic load-more on, the library asks for the next page once the list is within
        // this many items of its end.
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): IdleState {
        val view = inflater.inflate(2131558925, parent, false)
        // 逐个查找子视图，缺失时报告缺失视图的资源名
        var missingId = 2131362162
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception below names exactly that view.
        if ((ViewLookup.findView(2131362162, view) as MaterialCardView?) != null) {
            missingId = 2131362284
            val divider = ViewLookup.findView<View>(2131362284, view)
            if (divider != null) {
                missingId = 2131362673
                val ivAvatar = ViewLookup.findView(2131362673, view) as ImageView?
                if (ivAvatar != null) {
                    missingId = 2131362899
                    val star1 = ViewLookup.findView(2131362899, view) as ImageView?
                    if (star1 != null) {
                        missingId = 2131362900
                        val star2 = ViewLookup.findView(2131362900, view) as ImageView?
                        if (star2 != null) {
                            missingId = 2131362901
                            val star3 = ViewLookup.findView(2131362901, view) as ImageView?
                            if (star3 != null) {
                                missingId = 2131362902
                                val star4 = ViewLookup.findView(2131362902, view) as ImageView?
                                if (star4 != null) {
                                    missingId = 2131362903
                                    val star5 = ViewLookup.findView(2131362903, view) as ImageView?
                                    if (star5 != null) {
                                        missingId = 2131363350
                                        val starRow = ViewLookup.findView(2131363350, view) as LinearLayout?
                                        if (starRow != null) {
                                            missingId = 2131364922
                                            val content = ViewLookup.findView(2131364922, view) as TextView?
                                            if (content != null) {
                                                missingId = 2131364923
                                                val time = ViewLookup.findView(2131364923, view) as TextView?
                                                if (time != null) {
                                                    missingId = 2131364924
                                                    val more = ViewLookup.findView(2131364924, view) as TextView?
                                                    if (more != null) {
                                                        missingId = 2131364925
                                                        val userName = ViewLookup.findView(2131364925, view) as TextView?
                                                        if (userName != null) {
                                                            missingId = 2131364926
                                                            val score = ViewLookup.findView(2131364926, view) as TextView?
                                                            if (score != null) {
                                                                return IdleState(
                                                                    view as LinearLayout, divider, ivAvatar,
                                                                    star1, star2, star3, star4, star5, starRow,
                                                                    content, time, more, userName, score,
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed, so a layout that lacks a view crashes at inflation
        // instead of later during binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun convert(holder: IdleState, item: Comment, position: Int) {
        val ctx = holder.root.context
        // A null or blank name falls back to the localized default name.
        val userName = item.userName?.trim().takeUnless { it.isNullOrEmpty() }
            ?: ctx.getString(R.string.mall_product_comment_default_user)
        val safeUserName = userName.trim()
        val displayName = if (safeUserName.isEmpty()) {
            userName
        } else {
            // Only the first whitespace-separated token is masked, and only when it holds a Latin
            // letter and is longer than three characters: "abcdefg xyz" becomes "abc***g xyz",
            // while "abc" or a name with no Latin letters is shown unchanged.
            val parts = safeUserName.split("\\s+".toRegex())
            val firstToken = parts.firstOrNull().orEmpty()
            val isEnglish = firstToken.any { it in 'A'..'Z' || it in 'a'..'z' }
            if (isEnglish && firstToken.length > 3) {
                val maskedFirst = "${firstToken.take(3)}***${firstToken.takeLast(1)}"
                if (parts.size > 1) {
                    "$maskedFirst ${parts.drop(1).joinToString(" ")}"
                } else {
                    maskedFirst
                }
            } else {
                safeUserName
            }
        }
        holder.userName.text = displayName

        loadCenterCropImageDefaults(
            ctx,
            item.avatarUrl,
            holder.ivAvatar,
            R.drawable.bg_default_avatar_round,
            R.drawable.bg_default_avatar_round,
        )

        // yyyy-MM-dd 开头的时间只显示 MM-dd，其余原样显示
        val createTime = item.createTime?.trim().orEmpty()
        val timePart = if (createTime.isEmpty()) {
            ""
        } else {
            // The pattern is anchored only at the start, so anything after the date, such as a
            // time of day, is dropped and only the month and day groups are kept.
            val dateMatch = Regex("^(\\d{4})-(\\d{2})-(\\d{2})").find(createTime)
            if (dateMatch != null) {
                "${dateMatch.groupValues[2]}-${dateMatch.groupValues[3]}"
            } else if (Regex("^\\d{2}-\\d{2}$").matches(createTime)) {
                createTime
            } else {
                createTime
            }
        }
        // An empty or null time hides the view instead of leaving a blank gap.
        if (timePart.isNotEmpty()) {
            holder.time.visibility = View.VISIBLE
            holder.time.text = timePart
        } else {
            holder.time.visibility = View.GONE
        }

        // A score at or below zero gives 0, which hides the stars and the score text together.
        val ratingValue = commentListRatingValue(item.score)
        if (ratingValue > 0f) {
            holder.starRow.visibility = View.VISIBLE
            val stars = listOf(holder.star1, holder.star2, holder.star3, holder.star4, holder.star5)
            if (roundRating) {
                // Adding 0.25 and then truncating rounds fractions of .75 and above up: 3.8 gives
                // 4.05, so 4 filled stars, while 3.7 gives 3.95, so 3.
                val rounded = (ratingValue + 0.25f).toInt().coerceIn(0, stars.size)
                stars.forEachIndexed { index, iv ->
                    val filled = index < rounded
                    iv.setImageResource(
                        if (filled) R.drawable.ic_star_round_filled
                        else R.drawable.ic_star_round_outline,
                    )
                }
            } else {
                stars.forEachIndexed { index, iv ->
                    val threshold = index + 1f
                    iv.setImageResource(
                        when {
                            // Star n is filled from n − 0.01 and half from n − 0.75; for a rating
                            // of 3.5, stars one to three fill, star four is half (3.5 ≥ 3.25) and
                            // star five stays outlined.
                            ratingValue >= threshold - 0.01f -> R.drawable.ic_star_filled
                            ratingValue >= threshold - 0.75f -> R.drawable.ic_star_half
                            else -> R.drawable.ic_star_outline
                        },
                    )
                }
            }
            val accent = ContextCompat.getColor(ctx, if (roundRating) R.color.indicator_active else R.color.mall_admin_warning_text)
            holder.score.setTextColor(accent)
            val rawScore = item.score
            // Repeats commentListRatingValue in Double so the label matches the stars: a raw 45
            // shows "4.5" and a raw 3 shows "3.0".
            val scoreValue = when {
                rawScore <= 0 -> 0.0
                rawScore in 10..50 -> rawScore / 10.0
                else -> rawScore.coerceIn(1, 5).toDouble()
            }
            holder.score.text = String.format(Locale.US, "%.1f", scoreValue)
        } else {
            holder.starRow.visibility = View.GONE
        }

        val content = item.content?.trim()
            ?.takeUnless { it.isEmpty() }
            ?: ctx.getString(R.string.mall_product_comment_default_body)
        // Expansion is looked up on every bind, so a recycled view takes the state of the comment
        // now bound, not of the one it showed last.
        val expanded = item.commentId in expandedCommentIds
        val collapsedMaxLines = 4
        val collapsedEllipsize = android.text.TextUtils.TruncateAt.END
        // maxLines and ellipsize are both set in either state; leaving one unset would carry the
        // previous row's setting into a recycled view.
        holder.content.maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines
        holder.content.ellipsize = if (expanded) null else collapsedEllipsize
        holder.content.text = content

        // The toggle is shown by a length rule (over 72 characters or at least three line breaks),
        // not by measuring whether the text was really cut at four lines.
        val shouldShowMore = content.length > 72 || content.count { it == '\n' } >= 3
        if (!shouldShowMore) {
            holder.more.visibility = View.GONE
            // Clearing the listener stops a recycled view from toggling a comment it no longer
            // shows.
            holder.more.setOnClickListener(null)
        } else {
            holder.more.visibility = View.VISIBLE
            holder.more.text = ctx.getString(
                if (expanded) R.string.mall_product_comment_collapse else R.string.mall_product_comment_expand,
            )
            // The click flips this comment's id in the set and binds again only the position
            // captured at bind time; convert then reads the new state and swaps maxLines and the
            // label.
            holder.more.setOnClickListener {
                val commentId = item.commentId
                if (commentId in expandedCommentIds) expandedCommentIds.remove(commentId)
                else expandedCommentIds.add(commentId)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Zero or below gives 0, values from 10 to 50 are divided by ten (45 → 4.5), and anything else
     * is clamped into 1–5, so 7 and 60 both give 5 while 3 stays 3.
     */
    private fun commentListRatingValue(raw: Int): Float =
        when {
            raw <= 0 -> 0f
            raw in 10..50 -> raw / 10f
            else -> raw.coerceIn(1, 5).toFloat()
        }
}
