/*
 * Supplies two fold steps for CoroutineContext.fold: kind 0 adds each element to the accumulated
 * context, and any other kind ignores the element and returns the accumulator, which must be a
 * Boolean.
 */
package app.common.scope

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * 合并 Context 元素，或原样返回累积值
 */
class ContextFoldOperation(@JvmField val kind: Int) : Lambda<Any>(2), Function2<Any, CoroutineContext.Element, Any> {

    override operator fun invoke(acc: Any, element: CoroutineContext.Element): Any {
        return when (kind) {
            0 -> (acc as CoroutineContext).plus(element)
            else -> acc as Boolean
        }
    }

    companion object {
        @JvmField
        val FOLD = ContextFoldOperation(0)

        @JvmField
        val KEEP_FIRST = ContextFoldOperation(1)
    }
}
