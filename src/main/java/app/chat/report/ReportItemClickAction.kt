/*
 * Stores target, position and kind when created, so a click can be run later as a plain function;
 * target must match the type its kind expects, or the cast throws.
 */
package app.chat.report

import app.customerservice.ScreenshotAdapter
import app.user.editcover.CoverListAdapter
import app.user.editprofile.OptionListAdapter

/** 按 kind 将列表项点击分派给对应的适配器 */
class ReportItemClickAction(
    private val target: Any,
    private val position: Int,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> (target as CancelOrderContinuation).onClick(position)
            1 -> (target as ScreenshotAdapter).onItemClick(position)
            2 -> (target as CoverListAdapter).onCoverClick(position)
            else -> {
                val adapter = target as OptionListAdapter
                val item = adapter.options[position]
                // Tapping the option that is already selected does nothing; otherwise every row is
                // redrawn to show the new selection before onSelect is called.
                if (item != adapter.selected) {
                    adapter.selected = item
                    adapter.notifyDataSetChanged()
                    adapter.onSelect(item)
                }
            }
        }
    }
}
