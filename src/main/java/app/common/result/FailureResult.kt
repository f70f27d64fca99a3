package app.common.result

/** A failed Result carrying this text as its exception's message, for a request block to return. */
fun String.toFailureResult(): Result<Nothing> = Result.failure(IllegalStateException(this))
