package flowlayout

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout

/** Lines a collapsed flow shows. */
private const val COLLAPSED_LINES = 2

/**
 * Folds the flow to its first lines while collapsed and shows every line when expanded. A flow
 * not laid out yet has no width to fold against, so onRelayout runs once it has been laid out.
 */
fun MineInterestFlowLayout.configureFoldableFlowLayout(collapsed: Boolean, onRelayout: () -> Unit) {
    maxLines = if (collapsed) COLLAPSED_LINES else Int.MAX_VALUE
    requestLayout()
    if (width == 0) post { onRelayout() }
}

/** Restyles the option chips (tagged with their tag id) by whether their id is selected. */
fun MineInterestFlowLayout.applySelectionToChips(selected: Set<Long>) {
    for (i in 0 until childCount) {
        val chip = getChildAt(i) as? TextView ?: continue
        chip.styleChip(selected.contains(chip.tag as? Long))
    }
}

/** The selected chip gets the tab background and the primary colour, the others the plain chip. */
internal fun View.styleChip(selected: Boolean) {
    setBackgroundResource(if (selected) R.drawable.user_edit_tags_tab_bg else R.drawable.user_edit_tags_chip_bg)
    (this as TextView).setTextColor(
        ContextCompat.getColor(context, if (selected) R.color.common_primary else R.color.common_white),
    )
}
