package app.util3

/** A failed Result carrying [message]: an IllegalStateException for operations that could not complete. */
fun <T> failureResult(message: String): Result<T> = Result.failure(IllegalStateException(message))

/** A failed Result for input that cannot be used. */
fun <T> illegalArgumentFailure(message: String): Result<T> = Result.failure(IllegalArgumentException(message))

/** A failed Result for an argument that is missing or empty. */
fun <T> invalidArgumentFailure(message: String): Result<T> = Result.failure(IllegalArgumentException(message))
