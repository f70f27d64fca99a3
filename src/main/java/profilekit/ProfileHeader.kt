package profilekit

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import app.mine.MineBindResult
import app.util3.MineProfileBinder
import com.ixrivel.app.R
import com.ixrivel.core.model.UserInfo
import databinding.LayoutMineHeaderBinding

/**
 * Binds [profile] to the shared profile header as the mine tab does ([MineProfileBinder.bind]:
 * avatar, counts, cover pages) and shows the spirit badge by the profile's flag. Returns the name
 * to show and the cover pages.
 */
fun bindMineHeader(context: Context, header: LayoutMineHeaderBinding, profile: UserInfo): MineBindResult {
    val result = MineProfileBinder.bind(context, header, profile)
    val spiritVisibility = if (profile.isSpiritVerified) View.VISIBLE else View.GONE
    if (header.spiritVerifiedBadge.visibility != spiritVisibility) {
        header.spiritVerifiedBadge.visibility = spiritVisibility
    }
    return MineBindResult(result.displayName, result.coverPlaceholders)
}

/**
 * Shows the friend profile's follow action as one relationship state: its [iconRes] and [labelRes].
 * A tinted state (following, mutual) is an outlined button in [primaryColor]; an untinted one (the
 * chat action of a friend) is filled with [primaryColor] and labelled in [onPrimaryColor]. The
 * add-friend action is hidden, and the chat button keeps its label in [primaryColor].
 */
fun styleFriendProfileActions(
    header: LayoutMineHeaderBinding,
    @ColorInt primaryColor: Int,
    @ColorInt onPrimaryColor: Int,
    @StringRes labelRes: Int,
    @DrawableRes iconRes: Int,
    tintIcon: Boolean,
) {
    header.btnFriendProfileChat.setTextColor(primaryColor)
    val follow = header.layoutFriendProfileFollow
    follow.visibility = View.VISIBLE
    follow.setBackgroundResource(R.drawable.shape_bg_page)
    ViewCompat.setBackgroundTintList(follow, if (tintIcon) null else ColorStateList.valueOf(primaryColor))
    header.ivFriendProfileFollow.visibility = View.VISIBLE
    header.ivFriendProfileFollow.setImageResource(iconRes)
    ImageViewCompat.setImageTintList(
        header.ivFriendProfileFollow,
        if (tintIcon) ColorStateList.valueOf(primaryColor) else null,
    )
    header.tvFriendProfileFollow.setText(labelRes)
    header.tvFriendProfileFollow.setTextColor(if (tintIcon) primaryColor else onPrimaryColor)
    header.layoutFriendProfileAddFriend.visibility = View.GONE
}

/**
 * Lays the friend profile's actions row out again after their visibility changed: the visible
 * actions share the row's width equally, and the header is measured anew.
 */
fun updateMineHeaderLayout(header: LayoutMineHeaderBinding) {
    val row = header.layoutFriendProfileActions
    for (index in 0 until row.childCount) {
        val child = row.getChildAt(index)
        val params = child.layoutParams as? LinearLayout.LayoutParams ?: continue
        if (child.visibility == View.GONE) continue
        params.width = 0
        params.weight = 1f
        child.layoutParams = params
    }
    row.requestLayout()
    header.root.requestLayout()
}
