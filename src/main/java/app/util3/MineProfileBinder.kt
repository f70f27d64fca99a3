/*
 * Fills the mine profile header from a UserInfo and returns the resolved name and the media list.
 * Optional text is trimmed, and a view is hidden when its text is empty. The info row is sized
 * last, from the visibility the binder has just set.
 */
package app.util3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.location2.MediaPermissionHelper
import app.mall.spirit.OnClickDispatcher
import app.mine.ImageItem
import app.mine.MineBindResult
import app.mine.MineMediaItem
import app.mine.VideoItem
import app.showcase.MineBinding
import app.task.InterestLayoutController
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.core.model.DisplayTagParser
import com.ixrivel.core.model.UserInfo
import java.util.Locale

/**
 * Shows the gender badge with the given background, icon and text colour; the text is the age
 * string, which may be empty.
 */
fun MineBinding.showGenderBadge(
    @DrawableRes backgroundRes: Int,
    @DrawableRes levelIconRes: Int,
    @ColorRes textColorRes: Int,
    ageText: String
) {
    layoutMineGender.visibility = View.VISIBLE
    layoutMineGender.setBackgroundResource(backgroundRes)
    levelIcon.setImageResource(levelIconRes)
    genderText.setTextColor(ContextCompat.getColor(root.context, textColorRes))
    genderText.text = ageText
}

fun bindProfile(
    context: Context,
    binding: MineBinding,
    profile: UserInfo): MineBindResult {
    // A null or blank nickname falls back to the default string, and that resolved name is also
    // what MineBindResult returns.
    val nickname = profile.nickname?.trim().orEmpty()
    val displayName = nickname.ifEmpty {
        context.getString(R.string.mine_default_nickname)
    }
    binding.serviceText.text = displayName
    loadAvatar(context, profile.avatar, binding.ivMineAvatar)

    // Only a positive age is shown; zero or a negative age leaves the badge text empty.
    val age = profile.age
        .takeIf { it > 0 }
        ?.toString()
        .orEmpty()
    // Gender 1 picks the male badge and gender 2 the female one; any other value hides the badge.
    when (profile.gender) {
        1 -> binding.showGenderBadge(
            R.drawable.spirit_bg_my_male,
            R.drawable.spirit_ic_my_male,
            R.color.spirit_my_male_color,
            age)
        2 -> binding.showGenderBadge(
            R.drawable.spirit_bg_my_female,
            R.drawable.spirit_ic_my_female,
            R.color.spirit_my_female_color,
            age)
        else -> binding.layoutMineGender.visibility = View.GONE
    }

    val constellation = profile.constellation?.trim().orEmpty()
    binding.tvMineZodiac.run {
        if (constellation.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = constellation
        }
    }

    // Shows the first non-empty of city, province and district; for example, a blank city with a
    // province set shows the province.
    val location = profile.city?.trim().orEmpty()
        .ifEmpty { profile.province?.trim().orEmpty() }
        .ifEmpty { profile.district?.trim().orEmpty() }
    binding.tvMineLocation.run {
        if (location.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = location
        }
    }

    val interestController = InterestLayoutController()
    interestController.binding = binding
    interestController.collapsed = true
    // Tags are the display tags plus hobbies as one extra entry when hobbies is not blank.
    val rawTags = buildList {
        addAll(profile.displayTags)
        profile.hobbies?.takeIf { it.isNotBlank() }?.let { add(it) }
    }
    val parsedTags = DisplayTagParser.parse(rawTags)
    interestController.collapsed = true
    val interests = DisplayTagParser.parse(parsedTags)
    val interestLayout = interestController.binding.layoutMineInterests
    val expandView = interestController.binding.layoutMineInterestExpand
    // Old tag views are removed first, so binding again does not duplicate them.
    interestLayout.removeAllViews()
    if (interests.isEmpty()) {
        interestLayout.visibility = View.GONE
        expandView.visibility = View.GONE
    } else {
        interestLayout.visibility = View.VISIBLE
        interestLayout.setHorizontalGap(context.resources.getDimensionPixelSize(R.dimen.mine_interest_gap))
        interestLayout.setVerticalGap(context.resources.getDimensionPixelSize(R.dimen.mine_interest_gap))
        val inflater = LayoutInflater.from(context)
        for (tag in interests) {
            val tagView = inflater.inflate(R.layout.item_mine_interest_tag, interestLayout, false) as TextView
            tagView.text = tag
            interestLayout.addView(tagView)
        }
        // The expand view gets its click handler and state only when there are tags; with none, it
        // stays hidden.
        expandView.setOnClickListener(OnClickDispatcher(10, interestController, context))
        interestController.updateExpandState(context)
    }

    val signature = profile.signature?.trim().orEmpty()
    // followCountText holds the signature and is hidden when the trimmed signature is empty.
    binding.followCountText.run {
        if (signature.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = signature
        }
    }
    // historyCountText, collectCountText and couponText show the follow, fans and like counts
    // through formatCount.
    binding.historyCountText.text = formatCount(profile.followCount)
    binding.collectCountText.text = formatCount(profile.fansCount)
    binding.couponText.text = formatCount(profile.likeCount)

    // Spirit verification shows or hides the chat icon and the feedback panel together.
    val spiritVisibility = if (profile.isSpiritVerified) View.VISIBLE else View.GONE
    binding.chatIcon.run { if (visibility != spiritVisibility) visibility = spiritVisibility }
    binding.feedbackPanel.visibility = spiritVisibility

    // Must run after the gender, zodiac and location visibility is set, because it counts the
    // visible ones.
    binding.applyInfoMaxWidths()

    val media = mutableListOf<MineMediaItem>()
    // Media order is the show video first, then cover images; the avatar is used only when both
    // give nothing.
    profile.showVideoUrl?.trim().orEmpty().takeIf { it.isNotEmpty() }
        ?.let { media += VideoItem(it) }
    media += CoverBackgroundParser.parse(profile.coverBackground).map(::ImageItem)
    if (media.isEmpty()) {
        profile.avatar?.trim().orEmpty().takeIf { it.isNotEmpty() }
            ?.let { media += ImageItem(it) }
    }

    return MineBindResult(
        nickname = displayName,
        media = media.toList())
}

/**
 * Shortens counts: 0 or a negative value gives "0", 9999 stays "9999", 12345 gives "1.2w", 1234567
 * gives "123w" with the fraction dropped, and 150000000 gives "1.5亿".
 */
fun formatCount(value: Int): String {
    return when {
        value <= 0 -> "0"
        value < 10_000 -> value.toString()
        value < 100_000_000 -> {
            val wan = value / 10_000.0
            // %.1f rounds, so 999999 (99.9999) prints "100.0w"; the decimal mark follows the
            // default locale.
            if (wan >= 100) "${wan.toInt()}w" else String.format(Locale.getDefault(), "%.1fw", wan)
        }
        else -> String.format(Locale.getDefault(), "%.1f亿", value / 100_000_000.0)
    }
}

fun MineBinding.applyInfoMaxWidths() {
    val context = root.context
    // Counts how many of the gender badge, zodiac and location are visible, from 0 to 3.
    val visibleFields = listOf(
        layoutMineGender,
        tvMineZodiac,
        tvMineLocation).count { it.visibility == View.VISIBLE }
    // Holds a dimen resource id, chosen by that count and by whether the mutual-follow layout is
    // visible.
    val totalHorizontalMargin = if (layoutFriendMutualFollow.visibility == View.VISIBLE) {
        when (visibleFields) {
            3 -> R.dimen.mine_info_max_width_follow_three
            2 -> R.dimen.mine_info_max_width_follow_two
            1 -> R.dimen.mine_info_max_width_follow_one
            else -> R.dimen.mine_info_max_width_follow_none
        }
    } else {
        when (visibleFields) {
            3 -> R.dimen.mine_info_max_width_three
            2 -> R.dimen.mine_info_max_width_two
            1 -> R.dimen.mine_info_max_width_one
            else -> R.dimen.mine_info_max_width_none
        }
    }
    val serviceMaxWidth = context.resources.getDimensionPixelSize(totalHorizontalMargin)
    serviceText.maxWidth = serviceMaxWidth
    (serviceText.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // The width is reset to wrap content, and the params are reassigned so the view requests a
        // new layout.
        serviceText.layoutParams = params
    }

    // Location is capped only when it is visible beside at least one other field; otherwise its
    // width is unbounded.
    tvMineLocation.maxWidth = if (tvMineLocation.visibility == View.VISIBLE && visibleFields >= 2) {
        context.resources.getDimensionPixelSize(R.dimen.mine_info_max_width)
    } else {
        Int.MAX_VALUE
    }
}
