/*
 * Writes bytes and fixed-width integers to a wrapped stream, laying out each multi-byte value in
 * the order held in byteOrder. The order is a public mutable field, so a caller can change it
 * between writes and every later value follows the new order. Each write goes straight to the
 * wrapped stream; mode only picks a switch case, and every case writes the same bytes.
 */
package camera;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ExifByteOrderStream extends FilterOutputStream {
    public final int mode;
    /**
     * Keeps the wrapped stream in a field of its own; every write in this class goes to it rather
     * than through the parent's write methods.
     */
    public final OutputStream out;
    public ByteOrder byteOrder;

    public ExifByteOrderStream(OutputStream outputStream, ByteOrder byteOrder, int mode) {
        super(outputStream);
        this.mode = mode;
        this.out = outputStream;
        this.byteOrder = byteOrder;
    }

    public void writeByte(int val) throws IOException {
        switch (this.mode) {
            case 0:
                this.out.write(val);
                return;
            default:
                this.out.write(val);
                return;
        }
    }

    public void writeInt(int val) throws IOException {
        switch (this.mode) {
            case 0:
                // Little-endian puts the low byte first: 0x12345678 goes out as 78 56 34 12, and
                // big-endian as 12 34 56 78. When byteOrder is null neither branch matches and
                // nothing is written.
                if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(val & 255);
                    this.out.write((val >>> 8) & 255);
                    this.out.write((val >>> 16) & 255);
                    this.out.write((val >>> 24) & 255);
                    return;
                } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
                    this.out.write((val >>> 24) & 255);
                    this.out.write((val >>> 16) & 255);
                    this.out.write((val >>> 8) & 255);
                    this.out.write(val & 255);
                    return;
                } else {
                    return;
                }
            default:
                if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(val & 255);
                    this.out.write((val >>> 8) & 255);
                    this.out.write((val >>> 16) & 255);
                    this.out.write((val >>> 24) & 255);
                    return;
                } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
                    this.out.write((val >>> 24) & 255);
                    this.out.write((val >>> 16) & 255);
                    this.out.write((val >>> 8) & 255);
                    this.out.write(val & 255);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Only the low 32 bits survive the cast and are written as four bytes by writeInt, so
     * 0x100000002L comes out the same as 2.
     */
    public void writeLong(long val) throws IOException {
        switch (this.mode) {
            case 0:
                writeInt((int) val);
                return;
            default:
                writeInt((int) val);
                return;
        }
    }

    public void writeShort(short val) throws IOException {
        // Widening to int sign-extends, but each byte is masked with 255, so -2 still writes as FF
        // FE in big-endian order.
        int value = val;
        switch (this.mode) {
            case 0:
                if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(value & 255);
                    this.out.write((value >>> 8) & 255);
                    return;
                } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
                    this.out.write((value >>> 8) & 255);
                    this.out.write(value & 255);
                    return;
                } else {
                    return;
                }
            default:
                if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.out.write(value & 255);
                    this.out.write((value >>> 8) & 255);
                    return;
                } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
                    this.out.write((value >>> 8) & 255);
                    this.out.write(value & 255);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * The cast to short keeps the low 16 bits, so 65535 becomes -1 and is written as FF FF, the
     * same bytes an unsigned write needs.
     */
    public void writeUnsignedShort(int unsignedValue) throws IOException {
        switch (this.mode) {
            case 0:
                writeShort((short) unsignedValue);
                return;
            default:
                writeShort((short) unsignedValue);
                return;
        }
    }

    /**
     * Hands the whole array to the wrapped stream in one call, instead of the parent's default of
     * writing it one byte at a time.
     */
    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] bytes) throws IOException {
        switch (this.mode) {
            case 0:
                this.out.write(bytes);
                return;
            default:
                this.out.write(bytes);
                return;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] bytes, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                this.out.write(bytes, offset, length);
                return;
            default:
                this.out.write(bytes, offset, length);
                return;
        }
    }
}
