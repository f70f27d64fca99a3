/*
 * Maps a chat-type string from the wire to P2P or GROUP, ignoring case. Null, blank or unknown
 * strings yield P2P.
 */
package com.ixrivel.service.im.protocol

enum class ImChatType(val wire: String) {
    P2P("P2P"),
    GROUP("GROUP");

    companion object {
        fun fromWire(wire: String?): ImChatType {
            if (wire.isNullOrBlank()) return P2P
            return values().firstOrNull { it.wire.equals(wire, true) } ?: P2P
        }
    }
}
