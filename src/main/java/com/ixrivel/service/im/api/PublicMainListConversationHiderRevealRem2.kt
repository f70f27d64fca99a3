/*
 * Private predicate returning true for any string with at least one character.
 */
package com.ixrivel.service.im.api

private object PublicMainListConversationHiderRevealRem2 : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it.isNotEmpty()
}
