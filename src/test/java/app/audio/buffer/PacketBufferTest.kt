package app.audio.buffer

import app.call2.CallMediaType
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PacketBufferTest {
    @Test
    fun partialReadAdvancesTimestampAndFullReadKeepsIt() {
        // 8 bytes at 2 bytes a frame and 1000 frames a second
        val packet = PacketBuffer(ByteBuffer.allocate(8), PacketInfo(8, 5_000L), 2, 1000)
        val first = packet.readInto(ByteBuffer.allocate(4))
        assertEquals(PacketInfo(4, 5_000L), first)
        // 4 bytes = 2 frames = 2 ms
        assertEquals(5_000L + 2_000_000L, packet.timestampNs)
        val second = packet.readInto(ByteBuffer.allocate(16))
        assertEquals(PacketInfo(4, 2_005_000L), second)
        assertEquals(2_005_000L, packet.timestampNs)
    }

    @Test
    fun unknownCallMediaTypeIsAudio() {
        assertEquals(CallMediaType.VIDEO, CallMediaType.fromValue("video"))
        assertEquals(CallMediaType.AUDIO, CallMediaType.fromValue(null))
        assertEquals(CallMediaType.AUDIO, CallMediaType.fromValue("hologram"))
    }
}
