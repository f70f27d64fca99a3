package privatespace

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One bottom tab of the private space's main screen: its clickable root, icon, label and unread
 * badge, with the label text and icon it shows.
 */
data class TabSlot(
    val root: View,
    val icon: ImageView,
    val label: TextView,
    val badge: TextView,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
)
