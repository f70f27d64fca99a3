package app.util3.hash

/** This text as the message of a failed Result for input that cannot be used. */
fun <T> String.illegalArgumentFailure(): Result<T> = app.util3.illegalArgumentFailure(this)
