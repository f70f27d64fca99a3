package app.util3

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.location2.MediaPermissionHelper
import app.mine.ImageItem
import app.mine.MediaItem
import app.mine.VideoItem
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.core.model.UserInfo
import databinding.LayoutMineHeaderBinding

/**
 * Binds the signed-in user's profile into the mine tab's header ([LayoutMineHeaderBinding]):
 * avatar, follow and fan counts, and the cover pages the header's pager shows.
 */
object MineProfileBinder {

    /** What [bind] worked out: the name to show and the profile's own cover pages. */
    data class Result(val displayName: String, val coverPlaceholders: List<MediaItem>)

    fun bind(context: Context, header: LayoutMineHeaderBinding, profile: UserInfo): Result {
        val displayName = profile.nickname?.trim().orEmpty().ifEmpty {
            context.getString(R.string.mine_default_nickname)
        }
        header.serviceText.text = displayName
        loadAvatar(context, profile.avatar, avatarView(header.avatarCard))
        header.followingCount.text = CountFormatter2.formatCount(profile.followCount)
        header.fansCount.text = CountFormatter2.formatCount(profile.fansCount)

        // The profile video comes first, then the cover images; the avatar stands in only when
        // both are absent.
        val pages = mutableListOf<MediaItem>()
        profile.showVideoUrl?.trim().orEmpty().takeIf { it.isNotEmpty() }?.let { pages += VideoItem(it) }
        pages += CoverBackgroundParser.parse(profile.coverBackground).map(::ImageItem)
        if (pages.isEmpty()) {
            profile.avatar?.trim().orEmpty().takeIf { it.isNotEmpty() }?.let { pages += ImageItem(it) }
        }
        return Result(displayName, pages.toList())
    }

    /** The header's avatar load, as the mine tab calls it on the binder: [app.util3.loadAvatar]. */
    fun loadAvatar(context: Context, avatarUrl: String?, avatarView: ImageView) =
        app.util3.loadAvatar(context, avatarUrl, avatarView)

    /** The avatar image inside the header's avatar card, added on first use. */
    private fun avatarView(card: FrameLayout): ImageView {
        (card.getChildAt(0) as? ImageView)?.let { return it }
        val image = ImageView(card.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        card.addView(image, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return image
    }
}

fun loadAvatar(context: Context, avatarUrl: String?, avatarView: ImageView) {
    val normalizedAvatar = avatarUrl?.trim().orEmpty()
    // Skips the reload when the same trimmed URL is already tagged and something is drawn; a
    // cleared drawable forces a reload.
    if (normalizedAvatar == avatarView.tag && avatarView.drawable != null) return

    // The tag records the last requested URL, including the empty one, for the check above.
    avatarView.tag = normalizedAvatar
    // A null or blank URL shows the default avatar without a network load.
    if (normalizedAvatar.isEmpty()) {
        avatarView.setImageResource(R.drawable.ic_my_default_avatar)
    } else {
        MediaPermissionHelper.loadCenterCropImage(
            context,
            normalizedAvatar,
            avatarView,
            R.drawable.ic_my_default_avatar,
            R.drawable.ic_my_default_avatar,
            true)
    }
}
