/*
 * Classifies an integer entry flag: -1 is not enabled, 1 is hidden, and any other value makes both
 * checks false.
 */
package com.ixrivel.feature.im.privatespace.domain

object PrivateSpaceEntryDisplay {
    const val NOT_ENABLED = -1
    const val SHOW = 0
    const val HIDE = 1

    fun isNotEnabled(hideEntry: Int): Boolean = hideEntry == NOT_ENABLED

    fun shouldHide(hideEntry: Int): Boolean = hideEntry == HIDE
}
