/*
 * Adds a single popup menu entry chosen by index. Index 0 adds the delete entry and any other
 * value adds the report entry, and both are wired to the same callback.
 */
package app.feed.moments

import android.view.View
import app.base.PopMenuBuilder
import app.local.R

fun PrivateSpaceMenuAction.populateMenu(item: PopMenuBuilder) {
    when (index) {
        0 -> item.addItem(view.context.getString(R.string.feed_private_delete), R.drawable.ic_feed_delete_24, callback)
        else -> item.addItem(view.context.getString(R.string.feed_private_report), R.drawable.ic_feed_report_24, callback)
    }
}

class PrivateSpaceMenuAction(
    val view: View,
    val callback: () -> Unit,
    val index: Int,
) : (PopMenuBuilder) -> Unit {

    override fun invoke(item: PopMenuBuilder) {
        populateMenu(item)
    }

}
