/*
 * Supplies a fixed value by kind: 0 for kinds 1 and 2, and the current user id for kind 3.
 */
package app.feed.base

import app.util3.CurrentUserHolder

class ZeroSupplier(private val kind: Int) {
    operator fun invoke(): Any {
        return when (kind) {
            1, 2 -> 0
            3 -> CurrentUserHolder.getUserId()
            else -> Unit
        }
    }

    companion object {
        /**
         * This instance reads the current user id on each call, so it reflects whichever user is
         * signed in at that moment.
         */
        val DEFAULT_FACTORY = ZeroSupplier(3)
        val ZERO_FACTORY = ZeroSupplier(0)
    }
}
