package com.ixrivel.core.share

/**
 * What a share flow hands to its host to send: the chats picked and the content shared to them.
 */
class CoreShareFlowResult(
    val recipients: List<CoreShareRecipient>,
    val payload: CoreSharePayload?,
)
