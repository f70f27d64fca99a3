/*
 * Reads text lines from a FileInputStream through its own 8192-byte buffer, and only accepts the
 * charset equal to DiskCacheUtil.CHARSET. readLine looks for a newline in the unread bytes between
 * pos and end and returns the text before it. When no newline is buffered, it copies the rest into
 * a CallInviteListener and refills until one appears. Running out of input before a newline throws
 * EOFException. readLine and close both lock the input stream, and close marks the reader closed
 * by dropping the buffer.
 */
package app.cache.disk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public int end;
    public final InputStream inputStream;
    public int pos;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        } else if (charset.equals(DiskCacheUtil.CHARSET)) {
            this.inputStream = in;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final String readLine() throws IOException {
        int i;
        synchronized (this.inputStream) {
            // A null buffer is the closed marker set by close.
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            // pos at or past end means every buffered byte has been used, so the buffer is
            // refilled from index 0.
            if (this.pos >= this.end) {
                byte[] bArr = this.buf;
                InputStream inputStream = this.inputStream;
                int length = bArr.length;
                int read = inputStream.read(bArr, 0, length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            int i3 = this.pos;
            while (true) {
                if (i3 == this.end) {
                    break;
                } else if (this.buf[i3] == 10) {
                    // Drops a '\r' right before the '\n'
                    if (i3 != this.pos) {
                        // For example, unread bytes "ab\r\n" from pos 0 put the newline at 3; the
                        // step back finds the '\r' at 2, so the line is "ab".
                        i = i3 - 1;
                        if (this.buf[i] != 13) {
                            i = i3;
                        }
                    } else {
                        i = i3;
                    }
                    String res = new String(this.buf, this.pos, i - this.pos, this.charset.name());
                    // pos moves past the newline so the next call starts on the following line.
                    this.pos = i3 + 1;
                    return res;
                } else {
                    i3++;
                }
            }
            // The line runs past the buffered bytes, so the builder is sized for the leftover plus
            // 80 more.
            CallInviteListener out = new CallInviteListener(this, (this.end - this.pos) + 80);
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // Leaves the buffer marked as empty if the read below throws
                this.end = -1;
                byte[] bArr2 = this.buf;
                InputStream inputStream2 = this.inputStream;
                int length2 = bArr2.length;
                int read2 = inputStream2.read(bArr2, 0, length2);
                if (read2 == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read2;
                // Only the chunk just read is searched; if it has no newline, the next pass
                // appends all of it and reads again.
                for (int i4 = 0; i4 != this.end; i4++) {
                    if (this.buf[i4] == 10) {
                        // A newline at the very start of the new chunk adds nothing, so the line
                        // is just what was already copied.
                        if (i4 != this.pos) {
                            out.write(this.buf, this.pos, i4 - this.pos);
                        }
                        this.pos = i4 + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // Calling close again does nothing, because the buffer is already null.
        synchronized (this.inputStream) {
            if (this.buf != null) {
                this.buf = null;
                this.inputStream.close();
            }
        }
    }
}
