package app.common

object ResultHelpers {
    /** A failed Result whose IllegalStateException carries [message]. */
    fun <T> failureWithMessage(message: String): Result<T> = app.util3.failureResult(message)
}
