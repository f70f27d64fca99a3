package com.ixrivel.service.im.protocol

/** msgScope：0 公聊，1 私聊。 */
object ImMsgScope {
    /**
     * Same integers as the wire msgScope field.
     */
    const val PUBLIC = 0
    const val PRIVATE = 1
}
