@file:JvmName("g_2")

package tb

// kotlin.Result's box and exceptionOrNull, which Java can't call: raw is a value or a Result.Failure.
fun box(raw: Any?): Any = Result.success(raw)

fun a(raw: Any?): Throwable? = Result.success(raw).exceptionOrNull()
