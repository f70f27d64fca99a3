@file:JvmName("c_2")

package xb

import kotlin.coroutines.CoroutineContext

// The fold step of kotlin's CoroutineContext.plus, which Java can't reach: each element joins the accumulated context.
@JvmField
val c: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element -> acc + element }
