/*
 * Private function object that trims leading and trailing whitespace from a string.
 */
package com.ixrivel.service.im.api

private object PublicMainListConversationHiderRevealRem1 : (String) -> String {
    override fun invoke(it: String): String = it.trim()
}
