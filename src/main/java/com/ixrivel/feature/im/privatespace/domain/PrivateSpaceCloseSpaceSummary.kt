/*
 * Holds friend, group and owned-group counts, each defaulting to zero.
 */
package com.ixrivel.feature.im.privatespace.domain

data class PrivateSpaceCloseSpaceSummary(
    val friendCount: Int = 0,
    val groupCount: Int = 0,
    val ownedGroupCount: Int = 0
)
