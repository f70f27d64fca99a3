/*
 * Base for suspend lambdas that take two parameters. toString renders the lambda's signature
 * through Reflection only while no completion is attached, and otherwise uses the continuation's
 * text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.coroutines

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl as ContinuationBase

/**
 * 参数个数固定为 2 的挂起 lambda 基类。
 */
abstract class FixedArityLambda(completion: Continuation<Any?>?) : ContinuationBase(completion), FunctionBase<Any?> {
    /**
     * Final, so no subclass can report a different parameter count.
     */
    final override val arity: Int = 2

    final override fun toString(): String {
        return when (completion) {
            null -> Reflection.renderLambdaToString(this)
            else -> super.toString()
        }
    }
}
