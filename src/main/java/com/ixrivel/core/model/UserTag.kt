/*
 * Describes a tag with its type code, name, sort order and status flags.
 */
package com.ixrivel.core.model

data class UserTag(
    val id: Long = 0,
    val tagType: Int = 0,
    val tagName: String = "",
    val sort: Int = 0,
    val status: Int = 0,
    val allowCustom: Int = 0,
) {
    /**
     * True only when status equals 1; any other status counts as inactive.
     */
    val isActive: Boolean
        get() = status == 1
}
