/*
 * Groups small unrelated helpers: log-line and duration formatting, a Drawable to ColorStateList
 * conversion, a timer shortcut and an array wrapper. It also holds helpers for a compact open hash
 * table and a conversion of a byte buffer and frame metadata into an ImageInput. The hash helpers
 * work together: createHashArray makes the slot table, and getHashEntry and setHashEntry read and
 * write it whatever its element width. removeHashEntry walks a chain through a parallel next array
 * to unlink one entry. No state is kept between calls.
 */
package app.util3;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.common.coroutine.CoroutineContext2;
import app.common.scope.TimerDispatcher;
import app.common.scope.TimerHandle;
import app.ui.ObjectArrayList;
import hashing.Hasher;
import runtime.ImageInput;
import checks.NullChecks;
import tasks.LogRecord;
import tasks.LogTag;
import app.log.Logger2;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class MiscUtils {
    public static final void logLine(LogRecord r, LogTag tag, String title) {
        // The title is left-aligned and padded to 22 characters so record names line up in a
        // column; "start" is followed by 17 spaces.
        Logger2.logger.fine(tag.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{title}, 1)) + ": " + r.name);
    }

    public static final String formatDuration(long ns) {
        String value;
        // The unit is picked by magnitude, and the value is rounded half away from zero by adding
        // or subtracting half a unit before integer division. Cut-offs sit at 999 500 so a value
        // that would round up to 1000 moves to the next unit. For example, 999 499 ns gives (999
        // 499 + 500) / 1000 = 999 µs, while 999 500 ns gives (999 500 + 500 000) / 1 000 000 = 1
        // ms.
        if (ns > -999500000L) {
            if (ns > -999500L) {
                // Zero falls into this branch: (0 − 500) / 1000 truncates toward zero, giving 0
                // µs.
                if (ns <= 0) {
                    value = android.support.v4.media.session.a_2.h(new StringBuilder(), (ns - 500) / 1000, " µs");
                } else if (ns < 999500L) {
                    value = android.support.v4.media.session.a_2.h(new StringBuilder(), (ns + 500) / 1000, " µs");
                } else if (ns < 999500000L) {
                    value = android.support.v4.media.session.a_2.h(new StringBuilder(), (ns + 500000) / 1000000, " ms");
                } else {
                    value = android.support.v4.media.session.a_2.h(new StringBuilder(), (ns + 500000000) / 1000000000, " s ");
                }
            } else {
                value = android.support.v4.media.session.a_2.h(new StringBuilder(), (ns - 500000) / 1000000, " ms");
            }
        } else {
            value = android.support.v4.media.session.a_2.h(new StringBuilder(), (ns - 500000000) / 1000000000, " s ");
        }
        // The text is right-aligned in a field six wide, so "1 ms" gets two leading spaces; longer
        // text is not cut.
        return String.format("%6s", Arrays.copyOf(new Object[]{value}, 1));
    }

    public static ColorStateList toColorStateList(Drawable d) {
        if (d instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) d).getColor());
        }
        // ColorStateListDrawable exists only from Android 10, so the version is checked before the
        // instanceof. Any other drawable gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (d instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) d).getColorStateList();
        }
        return null;
    }

    public static TimerHandle schedule(long millis, Runnable task, CoroutineContext2 id) {
        return TimerDispatcher.INSTANCE.scheduleTimeout(millis, task, id);
    }

    public static final ObjectArrayList wrapArray(Object[] array) {
        NullChecks.checkParameter(array, "array");
        return new ObjectArrayList(array);
    }

    public static int removeHashEntry(Object key, Object value, int mask, Object hashes, int[] next, Object[] keys, Object[] values) {
        // The slot table holds a 1-based entry index, with 0 meaning empty. Each next[] word packs
        // the hash bits above mask together with the 1-based index of the following entry in the
        // bits under mask, and 0 there ends the chain.
        int hash = Hasher.smearedHash(key);
        int slot = hash & mask;
        int index = getHashEntry(slot, hashes);
        if (index == 0) {
            return -1;
        }
        // With mask 7, hash 0x2B gives slot 3 and stored prefix 0x28. An entry matches only when
        // its prefix and key agree, and also its value when values is non-null.
        int entry = ~mask;
        int hashPrefix = hash & entry;
        int previous = -1;
        while (true) {
            int keyIdx = index - 1;
            int nextIndex = next[keyIdx] & mask;
            if ((next[keyIdx] & entry) == hashPrefix && CloseableUtils.equal(key, keys[keyIdx]) && (values == null || CloseableUtils.equal(value, values[keyIdx]))) {
                // Unlinking the head rewrites the slot. Unlinking a later entry rewrites only the
                // index bits of the previous entry's word and keeps its hash prefix. The result is
                // the removed entry's 0-based index, or −1 when nothing matched.
                if (previous == -1) {
                    setHashEntry(slot, nextIndex, hashes);
                } else {
                    next[previous] = (next[previous] & entry) | (nextIndex & mask);
                }
                return keyIdx;
            }
            if (nextIndex == 0) {
                return -1;
            }
            index = nextIndex;
            previous = keyIdx;
        }
    }

    public static int getHashEntry(int i, Object table) {
        if (table instanceof byte[]) {
            // Narrow tables are read unsigned, so 200, stored as the byte −56, reads back as 200.
            return ((byte[]) table)[i] & 0xFF;
        }
        return table instanceof short[] ? ((short[]) table)[i] & 0xFFFF : ((int[]) table)[i];
    }

    public static Object createHashArray(int tableSize) {
        // Sizes must be powers of two from 2 to 2^30 so that hash & (size − 1) yields a slot; 1 or
        // 3 throw.
        if (tableSize < 2 || tableSize > 1073741824 || Integer.highestOneBit(tableSize) != tableSize) {
            throw new IllegalArgumentException(CommonHelpers.concatStringInt("must be power of 2 between 2^1 and 2^30: ", tableSize));
        }
        // The narrowest element type that fits the size is used: up to 256 slots use bytes, up to
        // 65 536 use shorts, and larger sizes use ints.
        if (tableSize <= 256) {
            return new byte[tableSize];
        }
        if (tableSize <= 65536) {
            return new short[tableSize];
        }
        return new int[tableSize];
    }

    public static void setHashEntry(int i, int value, Object table) {
        // Values are narrowed by a cast here, and getHashEntry undoes this by masking.
        if (table instanceof byte[]) {
            ((byte[]) table)[i] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[i] = (short) value;
        } else {
            ((int[]) table)[i] = value;
        }
    }

    public static ImageInput buildImageInput(ByteBuffer byteBuffer, com.google.android.gms.internal.mlkit_vision_text_bundled_common.R4_2 frameMetadata) {
        // array() takes the whole backing array and ignores position and limit. It throws for a
        // buffer with no accessible backing array, such as a direct or read-only one.
        byte[] byteArray = byteBuffer.array();
        int rotation = 1;
        int format = frameMetadata.d;
        // Format code 1 maps to rotation 4, 2 to 3, 3 to 2, and any other value to 1.
        if (format != 1) {
            if (format != 2) {
                if (format == 3) {
                    rotation = 2;
                }
            } else {
                rotation = 3;
            }
        } else {
            rotation = 4;
        }
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.p2_2 size = new com.google.android.gms.internal.mlkit_vision_text_bundled_common.p2_2(frameMetadata.b, frameMetadata.c);
        long millis = frameMetadata.e;
        ImageInput input = new ImageInput();
        input.bytes = byteArray;
        // The timestamp is scaled by 1000, so 5 becomes 5000; imageFormat is always set to 2.
        input.timestamp = millis * 1000;
        input.size = size;
        input.imageFormat = 2;
        input.rotation = rotation;
        return input;
    }
}
