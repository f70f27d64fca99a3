package app.util3

import app.location2.Logger2

/** IM error lines, logged under one tag. */
object ImLogUtils {
    fun e(message: String) = Logger2.logError("IM", message)
}
