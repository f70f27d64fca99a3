package app.coroutines

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import app.common.coroutine.e_2
import app.coroutines.c_2

/**
 * 参数个数由构造参数 [arity] 指定的挂起 lambda 基类。
 */
abstract class ArityLambda(override val arity: Int, completion: e_2<Any?>?) : c_2(completion), FunctionBase<Any?> {

    /**
     * With no completion, renders via Reflection; otherwise uses the c_2 text.
     */
    override fun toString(): String {
        return when (completion) {
            null -> Reflection.renderLambdaToString(this)
            else -> super.toString()
        }
    }
}
