@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.coroutines

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 参数个数由构造参数 [arity] 指定的挂起 lambda 基类。
 */
abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) : ContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * With no completion, renders via Reflection; otherwise uses the ContinuationImpl text.
     */
    override fun toString(): String {
        return when (completion) {
            null -> Reflection.renderLambdaToString(this)
            else -> super.toString()
        }
    }
}
