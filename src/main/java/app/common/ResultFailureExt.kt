package app.common

/** This text as the message of a failed Result for an operation that could not complete. */
fun <T> String.failureResult(): Result<T> = app.util3.failureResult(this)
