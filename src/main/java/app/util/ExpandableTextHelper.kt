package app.util

import android.view.View
import android.widget.TextView

/**
 * A description folded to a few lines with a toggle below it. Which items are shown expanded is
 * kept in the caller's set (by item id), so a recycled row shows each item as it was left.
 */
object ExpandableTextHelper {

    @JvmStatic
    fun bind(
        expandTextRes: Int,
        collapseTextRes: Int,
        collapsedLines: Int,
        itemId: Long,
        textView: TextView,
        toggleView: TextView,
        expandedIds: MutableSet<Long>,
    ) {
        val expanded = expandedIds.contains(itemId)
        textView.maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        toggleView.setText(if (expanded) collapseTextRes else expandTextRes)
        toggleView.setOnClickListener {
            if (!expandedIds.remove(itemId)) expandedIds.add(itemId)
            bind(expandTextRes, collapseTextRes, collapsedLines, itemId, textView, toggleView, expandedIds)
        }
        // The toggle shows only when there is something to fold: an expanded text, or one that
        // runs past the collapsed lines once laid out.
        toggleView.visibility = if (expanded) View.VISIBLE else View.GONE
        if (!expanded) {
            textView.post {
                val layout = textView.layout ?: return@post
                val lines = layout.lineCount
                val ellipsized = lines > 0 && layout.getEllipsisCount(lines - 1) > 0
                if (lines > collapsedLines || ellipsized) toggleView.visibility = View.VISIBLE
            }
        }
    }
}
