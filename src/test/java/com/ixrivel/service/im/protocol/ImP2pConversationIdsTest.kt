package com.ixrivel.service.im.protocol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImP2pConversationIdsTest {
    @Test
    fun bothSidesBuildOneIdAndReadThePeerBack() {
        val id = ImP2pConversationIds.build(42, 7)
        assertEquals("USER_7_42", id)
        assertEquals(id, ImP2pConversationIds.build(7, 42))
        assertEquals(7L, ImP2pConversationIds.resolvePeerUserId(id, "42"))
        assertEquals("", ImP2pConversationIds.build(0, 7))
        assertNull(ImP2pConversationIds.resolvePeerUserId("GROUP_1_2", "1"))
        // a non-empty API target wins unless it is the user himself
        assertEquals("9", ImP2pConversationIds.resolvePeerTargetId(id, "42", "9"))
        assertEquals("7", ImP2pConversationIds.resolvePeerTargetId(id, "42", "42"))
    }
}
