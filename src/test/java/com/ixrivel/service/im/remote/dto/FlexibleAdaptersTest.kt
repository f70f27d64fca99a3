package com.ixrivel.service.im.remote.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FlexibleAdaptersTest {
    private val gson = Gson()

    @Test
    fun conversationItemTakesNumbersAsStringsAndFlagsAsBooleans() {
        val dto = gson.fromJson(
            """{"conversationId":"GROUP_5","targetId":12,"lastSeq":"34","lastMsgId":" 56 ","hasAtMe":true,"lastMessageStatus":"x"}""",
            ImConversationItemDto::class.java,
        )
        assertEquals("12", dto.targetId)
        assertEquals(34L, dto.lastSeq)
        assertEquals(56L, dto.lastMsgId)
        assertEquals(1, dto.hasUnreadMention)
        // an unparseable nullable number stays null; a JSON null too
        assertNull(dto.lastMessageStatus)
        assertNull(gson.fromJson("""{"lastSeq":null}""", ImConversationItemDto::class.java).lastSeq)
    }

    @Test
    fun iceServerUrlsTakeOneStringOrAList() {
        assertEquals(listOf("stun:a"), gson.fromJson("""{"urls":"stun:a"}""", ImIceServerDto::class.java).urls)
        val two = gson.fromJson("""{"urls":["turn:b"," stun:c "]}""", ImIceServerDto::class.java)
        assertEquals(listOf("turn:b", "stun:c"), two.resolvedUrls())
        assertEquals(true, two.hasTurnUrl())
    }
}
