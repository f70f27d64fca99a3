package app.util3

import android.content.Context
import android.widget.ImageView
import app.location2.MediaPermissionHelper
import java.util.Locale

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

/**
 * Zero and negatives show 0 and values under 10,000 show as they are. 12,345 gives "1.2w". At 100
 * wan or more the decimals are cut off, so 1,234,567 gives "123w". 150,000,000 gives "1.5亿". The
 * decimal separator follows the default locale.
 */
fun formatCount(value: Int): String {
    return when {
        value <= 0 -> "0"
        value < 10_000 -> value.toString()
        // Rounding can reach the next unit inside this branch, so 999,999 gives "100.0w".
        value < 100_000_000 -> {
            val wan = value / 10_000.0
            if (wan >= 100) "${wan.toInt()}w" else String.format(Locale.getDefault(), "%.1fw", wan)
        }
        else -> String.format(Locale.getDefault(), "%.1f亿", value / 100_000_000.0)
    }
}
