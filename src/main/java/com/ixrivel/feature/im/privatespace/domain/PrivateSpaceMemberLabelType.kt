/*
 * Integer codes for labelType in PrivateSpaceMemberDto, which isFriend and isGroup compare
 * against.
 */
package com.ixrivel.feature.im.privatespace.domain

object PrivateSpaceMemberLabelType {
    const val FRIEND = 1
    const val GROUP = 2
}
