/*
 * Holds a chain of h_2 elements as nested nodes, each pairing one element with a left j_2 that
 * ends in a lone h_2. Every operation walks the left links: folding visits the far end first,
 * lookup checks the outermost element first, and merging feeds another j_2's elements through
 * ContextFold.MERGER.
 */
package app.common.coroutine

import java.io.Serializable
import app.common.coroutine.h_2
import app.common.coroutine.i_2
import app.common.coroutine.j_2
import app.common.coroutine.k_2

class CombinedContext(
    val element: h_2,
    val left: j_2
) : j_2, Serializable {

    override fun <R> I(initial: R, operation: (R, h_2) -> R): R =
        operation(left.I(initial, operation), element)

    override fun Q(key: i_2): j_2 = when {
        element.f(key) != null -> left
        else -> left.Q(key).let { remaining ->
            when {
                // Returning this when nothing below changed avoids rebuilding an identical chain.
                remaining === left -> this
                remaining === k_2.a -> element
                else -> CombinedContext(element, remaining)
            }
        }
    }

    fun size(): Int {
        // Counts this element plus the lone h_2 at the end, and each nested node adds one, so
        // three elements give 3.
        var count = 2
        var node: CombinedContext = this
        while (node.left is CombinedContext) {
            count++
            node = node.left as CombinedContext
        }
        return count
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext || other.size() != size()) return false
        var current: CombinedContext = this
        while (true) {
            // Equal sizes plus every element found by key in other means both chains hold the same
            // elements.
            if (other.f(current.element.key) != current.element) return false
            val next = current.left
            if (next !is CombinedContext) {
                val last = next as h_2
                return other.f(last.key) == last
            }
            current = next
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[${I("", ContextFold.JOINER)}]"

    override fun f(key: i_2): h_2? {
        var current: CombinedContext = this
        while (true) {
            current.element.f(key)?.let { return it }
            if (current.left !is CombinedContext) return current.left.f(key)
            current = current.left as CombinedContext
        }
    }

    override fun u(context: j_2): j_2 =
        if (context === k_2.a) this else context.I(this, ContextFold.MERGER) as j_2
}
