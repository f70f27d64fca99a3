/*
 * Converts between raw bytes and Base64 text held as ASCII bytes, using the lookup tables in
 * Base64Tables. decodeBase64 reads four characters at a time on a fast path. When a group holds a
 * skipped or padding character, it falls back to a per-character state machine, then trims its
 * over-allocated buffer. encodeBase64 packs each three input bytes into four characters and pads a
 * one- or two-byte tail with '='.
 */
package app.util3;

import app.codec.Base64Tables;

import java.io.UnsupportedEncodingException;

public abstract class Base64Codec {
    public static byte[] decodeBase64(byte[] input) {
        int length = input.length;
        // Every four characters give at most three bytes, so 8 characters get room for 6 bytes;
        // skipped characters or padding leave part unused, and the copy at the end trims it.
        byte[] output = new byte[length * 3 / 4];
        // Table values: -1 marks a skipped character, -2 the padding character
        int[] decodeTable = Base64Tables.DECODE_TABLE;
        int accumulator = 0;
        int outIndex = 0;
        // States 0 to 3 count the data characters held in accumulator; 4 means one '=' followed
        // two characters and a second '=' is required; 5 means padding is done and only skipped
        // characters may follow.
        int state = 0;
        int position = 0;

        while (position < length) {
            if (state == 0) {
                // Decode whole groups of four alphabet characters at once
                while (position + 4 <= length) {
                    accumulator = decodeTable[input[position] & 255] << 18 | decodeTable[input[position + 1] & 255] << 12
                            | decodeTable[input[position + 2] & 255] << 6 | decodeTable[input[position + 3] & 255];
                    // A negative entry stays negative after the shift and its sign bit survives
                    // the OR, so one skipped or padding character makes the whole group negative.
                    // Since position is not advanced, the slow path re-reads that group one
                    // character at a time.
                    if (accumulator < 0) {
                        break;
                    }

                    output[outIndex + 2] = (byte)accumulator;
                    output[outIndex + 1] = (byte)(accumulator >> 8);
                    output[outIndex] = (byte)(accumulator >> 16);
                    outIndex += 3;
                    position += 4;
                }

                if (position >= length) {
                    break;
                }
            }

            int next = position + 1;
            int value = decodeTable[input[position] & 255];
            // A skipped character (-1) never changes the state, and padding is accepted only as
            // the third or fourth character or right after a first '='. Other negative values
            // throw.
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state == 5 && value != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                            } else if (value == -2) {
                                state = 5;
                            } else if (value != -1) {
                                throw new IllegalArgumentException("bad base-64");
                            }
                        } else if (value >= 0) {
                            // With 18 bits already held, the fourth character completes a 24-bit
                            // group, which is written as three big-endian bytes before returning
                            // to state 0.
                            value |= accumulator << 6;
                            output[outIndex + 2] = (byte)value;
                            output[outIndex + 1] = (byte)(value >> 8);
                            output[outIndex] = (byte)(value >> 16);
                            outIndex += 3;
                            state = 0;
                            accumulator = value;
                        } else if (value == -2) {
                            output[outIndex + 1] = (byte)(accumulator >> 2);
                            output[outIndex] = (byte)(accumulator >> 10);
                            outIndex += 2;
                            state = 5;
                        } else if (value != -1) {
                            throw new IllegalArgumentException("bad base-64");
                        }
                    } else if (value < 0) {
                        // Padding as the third character leaves 12 bits, which carry one byte from
                        // bits 4 to 11.
                        if (value == -2) {
                            output[outIndex] = (byte)(accumulator >> 4);
                            state = 4;
                            ++outIndex;
                        } else if (value != -1) {
                            throw new IllegalArgumentException("bad base-64");
                        }
                    } else {
                        accumulator = value | accumulator << 6;
                        state = 3;
                    }
                } else if (value < 0) {
                    if (value != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else {
                    accumulator = value | accumulator << 6;
                    state = 2;
                }
            } else if (value < 0) {
                if (value != -1) {
                    throw new IllegalArgumentException("bad base-64");
                }
            } else {
                state = 1;
                accumulator = value;
            }

            position = next;
        }

        // If input ends mid-group, one leftover character (state 1) or a lone '=' after two
        // characters (state 4) fails. Two or three leftover characters are decoded as if padded,
        // and states 0 and 5 end cleanly.
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else {
                    int secondIndex = outIndex + 1;
                    output[outIndex] = (byte)(accumulator >> 10);
                    outIndex += 2;
                    output[secondIndex] = (byte)(accumulator >> 2);
                }
            } else {
                output[outIndex] = (byte)(accumulator >> 4);
                ++outIndex;
            }
        } else {
            throw new IllegalArgumentException("bad base-64");
        }

        byte[] result = output;
        if (outIndex != output.length) {
            result = new byte[outIndex];
            System.arraycopy(output, 0, result, 0, outIndex);
        }

        return result;
    }

    public static byte[] encodeBase64(byte[] input) {
        int length = input.length;
        byte[] alphabet = Base64Tables.ENCODE_TABLE;
        // With 4 input bytes there is one full group and one padded group, so the output holds 1 *
        // 4 + 4 = 8 bytes.
        int groups = length / 3;
        int padding;
        if (length % 3 > 0) {
            padding = 4;
        } else {
            padding = 0;
        }

        byte[] output = new byte[groups * 4 + padding];
        // The counter starts at -1, so no line break is ever written
        int lineCounter = -1;
        int outIndex = 0;

        int inIndex;
        for (inIndex = 0; inIndex + 3 <= length; inIndex += 3) {
            // Each byte is masked to 0..255 and the three are packed into 24 bits, then split into
            // four 6-bit alphabet indexes, highest first.
            int triple = (input[inIndex] & 255) << 16 | (input[inIndex + 1] & 255) << 8 | input[inIndex + 2] & 255;
            output[outIndex] = alphabet[triple >> 18 & 63];
            output[outIndex + 1] = alphabet[triple >> 12 & 63];
            output[outIndex + 2] = alphabet[triple >> 6 & 63];
            output[outIndex + 3] = alphabet[triple & 63];
            int afterQuad = outIndex + 4;
            int remaining = lineCounter - 1;
            if (remaining == 0) {
                output[afterQuad] = 10;
                lineCounter = 19;
                outIndex += 5;
                continue;
            }

            lineCounter = remaining;
            outIndex += 4;
        }

        // One byte left: its 8 bits shifted left by 4 fill two indexes, followed by two '=' (ASCII
        // 61). For 4 input bytes the loop stops at index 3, which is length - 1.
        if (inIndex == length - 1) {
            int bits = (input[inIndex] & 255) << 4;
            output[outIndex] = alphabet[bits >> 6 & 63];
            output[outIndex + 1] = alphabet[bits & 63];
            output[outIndex + 2] = 61;
            output[outIndex + 3] = 61;
        } else if (inIndex == length - 2) {
            int bits = (input[inIndex] & 255) << 10 | (input[inIndex + 1] & 255) << 2;
            output[outIndex] = alphabet[bits >> 12 & 63];
            output[outIndex + 1] = alphabet[bits >> 6 & 63];
            output[outIndex + 2] = alphabet[bits & 63];
            output[outIndex + 3] = 61;
        }

        return output;
    }

    public static String encodeBase64String(byte[] input) {
        try {
            // Every Java platform must support US-ASCII, so the catch is not expected to run; it
            // is rethrown unchecked.
            String encoded = new String(encodeBase64(input), "US-ASCII");
            return encoded;
        } catch (UnsupportedEncodingException e) {
            AssertionError error = new AssertionError(e);
            throw error;
        }
    }
}
