/*
 * Routes three-argument quantity callbacks for a cart line to MallCartActivity, with kind choosing
 * the behaviour. Kind 0 commits pending input, then changes the quantity by a delta; kind 1 clears
 * the draft and applies a quantity; other kinds only record or clear an edit draft and refresh the
 * footer.
 */
package mall.cart.view

import com.ixrivel.feature.mall.ui.cart.MallCartActivity
import kotlin.jvm.internal.Lambda

class MallCartQtyAction(
    private val activity: MallCartActivity,
    private val kind: Int
) : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {
    /**
     * Group and line indexes arrive as Numbers and are narrowed with toInt; a non-Number argument
     * makes the cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when(kind) {
            0 -> {
                val groupIndex = (p1 as Number).toInt()
                val lineIndex = (p2 as Number).toInt()
                val delta = (p3 as Number).toInt()
                when(kind) {
                    0 -> {
                        activity.commitPendingQtyInput()
                        activity.changeQty(groupIndex, lineIndex, delta)
                    }
                    else -> {
                        activity.qtyDraft = null
                        activity.applyCartLineQuantity(groupIndex, lineIndex, delta)
                    }
                }
            }
            1 -> {
                val groupIndex = (p1 as Number).toInt()
                val lineIndex = (p2 as Number).toInt()
                val qty = (p3 as Number).toInt()
                // With kind 1 the else branch below runs, so the value is applied as given and the
                // draft is cleared first rather than committed.
                when(kind) {
                    0 -> {
                        activity.commitPendingQtyInput()
                        activity.changeQty(groupIndex, lineIndex, qty)
                    }
                    else -> {
                        activity.qtyDraft = null
                        activity.applyCartLineQuantity(groupIndex, lineIndex, qty)
                    }
                }
            }
            else -> {
                val groupIndex = (p1 as Number).toInt()
                val lineIndex = (p2 as Number).toInt()
                // Here the third argument must be an Int or null, not just any Number; the draft
                // keeps the group index, line index and that value together as a Triple.
                val text = p3 as Int?
                // 当用户编辑数量时，记录草稿（为 null 时清除）
                activity.qtyDraft = text?.let { Triple(groupIndex, lineIndex, it) }
                // 同步页脚和全选行
                activity.refreshFooterAndSelectAll()
            }
        }
    }
}
