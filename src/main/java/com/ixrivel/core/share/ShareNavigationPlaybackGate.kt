package com.ixrivel.core.share

/**
 * Holds back playback after a share until the share's destination has been opened.
 */
object ShareNavigationPlaybackGate {
    @Volatile
    private var armed: Boolean = false

    @Volatile
    private var destinationOpened: Boolean = false

    /** Starts waiting for the destination to open. */
    fun arm() {
        armed = true
        destinationOpened = false
    }

    /** Resets the gate. */
    fun clear() {
        armed = false
        destinationOpened = false
    }

    fun isArmed(): Boolean = armed

    /** Marks the destination as opened while the gate is armed. */
    fun onDestinationOpened() {
        // An open reported before arm() is ignored, and arm() clears any earlier open, so only
        // opens after arming count.
        if (armed) {
            destinationOpened = true
        }
    }

    /**
     * Returns true when playback may start now.
     * Disarms the gate once it was armed and the destination has been opened.
     */
    fun consumeAfterCovered(): Boolean {
        // An unarmed gate always allows playback; an armed one blocks until opened, then allows
        // one call and disarms.
        if (!armed) return true
        if (!destinationOpened) return false
        armed = false
        destinationOpened = false
        return true
    }
}
