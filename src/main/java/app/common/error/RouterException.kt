package app.common.error

/** A routing failure (bad path, router not initialized); code tells the kind, 0 for these. */
class RouterException(message: String?, val code: Int) : RuntimeException(message)
