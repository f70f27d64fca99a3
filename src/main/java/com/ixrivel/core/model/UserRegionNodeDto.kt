/*
 * A region tree node whose children are nodes of the same type; a leaf has an empty list.
 */
package com.ixrivel.core.model

data class UserRegionNodeDto(
    val adcode: String = "",
    val name: String = "",
    val level: String = "",
    val children: List<UserRegionNodeDto> = emptyList(),
)
