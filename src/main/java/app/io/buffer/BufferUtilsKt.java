/*
 * Byte-level helpers over a segmented buffer. readUtf8Line reads one line given the index of its
 * newline and consumes the terminator. selectPrefix walks a trie stored as a flat int array in the
 * options object across the buffer's segments, which link through f in a ring back to the head. It
 * finds the longest option that prefixes the buffered bytes, without consuming anything.
 */
package app.io.buffer;


import lc.g_2;
import lc.p_2;
import lc.t_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class BufferUtilsKt {
    /**
     * Lowercase hex digits as bytes, so the value of a nibble from 0 to 15 indexes its digit.
     */
    public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(Charsets.UTF_8);

    // Reads the bytes before the newline at the given index, also dropping a preceding carriage return.
    public static final String readUtf8Line(g_2 buffer, long newline) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // The newline > 0 test keeps the index newline - 1 from going negative. Example: for
        // "ab\r\n" newline is 3, byte 2 is 13, so "ab" is read and the CR and LF are skipped
        // together; for "ab\n" newline is 2, two bytes are read and one is skipped.
        if (newline > 0 && buffer.d(newline - 1) == ((byte) 13)) {
            String readString = buffer.readString(newline - 1, Charsets.UTF_8);
            buffer.skip(2L);
            return readString;
        }
        String readString2 = buffer.readString(newline, Charsets.UTF_8);
        buffer.skip(1L);
        return readString2;
    }

    // Walks the options trie over the buffered bytes and returns the index of the longest matching option,
    // -1 if none matches, or -2 when the buffer ran out and a truncated match was requested.
    public static final int selectPrefix(g_2 buffer, p_2 options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        t_2 head = buffer.a;
        // An empty buffer cannot match anything, so only the truncated flag decides the result.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        int pos = head.b;
        int limit = head.c;
        byte[] data = head.a;
        t_2 segment = head;
        // -1 until a node that ends an option is passed; a failed byte comparison returns the last
        // value stored here.
        int prefixIndex = -1;
        int triePos = 0;
        outer:
        while (true) {
            // Each trie node opens with two ints: the scan or select count, then the option index
            // that ends at this node, or -1.
            int[] trie = options.b;
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // segment becomes null once the bytes wrap back to the head, meaning every buffered
            // byte was consumed.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // A run of bytes that must all match in order
                int trieLimit = scanOrSelect * -1 + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int value = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (value != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.f;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.b;
                        limit = segment.c;
                        data = segment.a;
                        // Wrapping back to head means the buffer ended; stopping in the middle of
                        // a scan is a truncated match.
                        if (segment == head) {
                            if (!scanComplete) {
                                break outer;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // One of several possible next bytes
                nextPos = pos + 1;
                int value = data[pos] & 0xff;
                // A positive count n lists n candidate bytes followed by n next steps. Example: n
                // 2 at triePos 10 compares trie[10] and trie[11], and a match at 11 takes its step
                // from trie[13].
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (value == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.f;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.b;
                            limit = segment.c;
                            data = segment.a;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is the index of a fully matched option; a negative step is the
            // negated trie position of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached only when the buffer ended mid-walk, so a longer option might still match once
        // more bytes arrive.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
