/*
 * Supplies the two fold steps that CombinedContext uses: joining elements into the text of
 * toString, and merging one element into an accumulated j_2.
 */
package app.common.coroutine

import kotlin.jvm.internal.Lambda
import app.common.coroutine.f_2
import app.common.coroutine.g_2
import app.common.coroutine.h_2
import app.common.coroutine.j_2
import app.common.coroutine.k_2

// kind 0 joins the elements into a string, kind 1 merges an element into an accumulated context.
class ContextFold(val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField
        val JOINER = ContextFold(0)

        @JvmField
        val MERGER = ContextFold(1)
    }

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val acc = first as String
            val part = second as h_2
            // Example: folding a then b from an empty string gives "a", then "a, b".
            if (acc.isEmpty()) part.toString() else "$acc, $part"
        }
        else -> {
            val accumulated = first as j_2
            val element = second as h_2
            // Any entry with the same key is dropped first, so the merged element replaces it
            // rather than appearing twice.
            val subtracted = accumulated.Q(element.key)
            if (subtracted === k_2.a) {
                element
            } else {
                val interceptor = subtracted.f(f_2.a) as g_2?
                if (interceptor == null) {
                    CombinedContext(element, subtracted)
                } else {
                    val rest = subtracted.Q(f_2.a)
                    if (rest === k_2.a) {
                        // The f_2.a entry is kept as the outermost element, which
                        // CombinedContext.f checks first.
                        CombinedContext(interceptor, element)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, rest))
                    }
                }
            }
        }
    }
}
