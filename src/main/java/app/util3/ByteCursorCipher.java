/*
 * XORs every byte reachable through the cursor with a repeating key, in place, one segment at a
 * time; the key position carries across segments, so the output matches XORing one flat array.
 */
package app.util3;

import app.common.bytes.ByteCursor;
import app.common.bytes.SegmentBuffer;
import kotlin.jvm.internal.Intrinsics;

public abstract class ByteCursorCipher {
    public static final void xorCursorWithKey(ByteCursor cursor, byte[] key) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(key, "key");
        int length = key.length;
        int keyPosition = 0;
        long offset;
        do {
            byte[] data = cursor.data;
            int position = cursor.start;
            int end = cursor.end;
            if (data != null) {
                while (position < end) {
                    // For a 3-byte key, positions 0 to 4 use key bytes 0, 1, 2, 0, 1; an empty key
                    // makes this modulo throw ArithmeticException.
                    int keyIndex = keyPosition % length;
                    data[position] = (byte) (data[position] ^ key[keyIndex]);
                    position++;
                    keyPosition = keyIndex + 1;
                }
            }
            long currentOffset = cursor.offset;
            SegmentBuffer buffer = cursor.buffer;
            Intrinsics.checkNotNull(buffer);
            if (currentOffset == buffer.size) {
                throw new IllegalStateException("no more bytes".toString());
            }
            // An offset of -1 means the cursor is not yet placed, so seeking starts at 0;
            // otherwise it seeks past this segment, and a -1 from seek ends the loop.
            offset = cursor.offset;
        } while (cursor.seek(offset == -1L ? 0L : offset + (cursor.end - cursor.start)) != -1);
    }
}
