/*
 * Picks a context element by dispatcher type and maps every other element to null.
 */
package app.common.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher as MatchedElement
import kotlinx.coroutines.ExecutorCoroutineDispatcher as SecondaryMatchedElement
import kotlin.jvm.internal.Lambda

/**
 * 按类型筛选 Context 元素，类型不符时返回 null
 */
class ElementFilter(@JvmField val kind: Int) : Lambda<Any?>(1), Function1<CoroutineContext.Element, Any?> {

    override operator fun invoke(element: CoroutineContext.Element): Any? {
        return when (kind) {
            // Kind 0 passes any CoroutineDispatcher, and any other kind passes an
            // ExecutorCoroutineDispatcher; `as?` turns a mismatch into null rather than an
            // exception.
            0 -> element as? MatchedElement
            else -> element as? SecondaryMatchedElement
        }
    }

    companion object {
        @JvmField
        val ELEMENT_TYPE_MATCHED = ElementFilter(0)

        @JvmField
        val ELEMENT_TYPE_SECONDARY = ElementFilter(1)
    }
}
