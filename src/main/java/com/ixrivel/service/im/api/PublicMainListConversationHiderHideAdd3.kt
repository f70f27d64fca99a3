/*
 * Private predicate that returns ImConversationIds.isConversationGroupFolder's result for the
 * given string.
 */
package com.ixrivel.service.im.api

import com.ixrivel.service.im.protocol.ImConversationIds

private object PublicMainListConversationHiderHideAdd3 : (String) -> Boolean {
    override fun invoke(it: String): Boolean = ImConversationIds.isConversationGroupFolder(it)
}
