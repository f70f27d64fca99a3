/*
 * Writes a request body in HTTP/1.1 chunked transfer coding onto the exchange's BufferedSink. Each
 * write emits its own chunk; close writes the last-chunk marker, detaches the write deadline from
 * the connection and sets the exchange state to 3. flush and close are synchronized and do nothing
 * once closed.
 */
package http1.body;

import codec.Exchange;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

import java.io.IOException;

/** Sink that frames each write as an HTTP/1.1 chunk. */
public final class ChunkedSink implements Sink {
    public final Exchange exchange;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ChunkedSink(Exchange exchange) {
        this.exchange = exchange;
        this.timeout = new ForwardingTimeout(((BufferedSink) exchange.sink).timeout());
    }

    @Override
    public final synchronized void close() throws IOException {
        if (this.closed) {
            return;
        }
        // closed is set before the terminator is written, so a second close cannot emit another
        // one even if this write fails.
        this.closed = true;
        ((BufferedSink) this.exchange.sink).writeUtf8("0\r\n\r\n");
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout delegate = forwardingTimeout.delegate();
        forwardingTimeout.setDelegate(Timeout.NONE);
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.exchange.state = 3;
    }

    @Override
    public final synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        ((BufferedSink) this.exchange.sink).flush();
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Empty writes are dropped, because a zero-size chunk would be read as the end of the
        // body.
        if (byteCount == 0) {
            return;
        }
        // Example: a 26-byte write becomes the size line "1a\r\n", the 26 bytes, then "\r\n".
        Exchange exchange = this.exchange;
        ((BufferedSink) exchange.sink).writeHexadecimalUnsignedLong(byteCount);
        ((BufferedSink) exchange.sink).writeUtf8("\r\n");
        ((BufferedSink) exchange.sink).write(buffer, byteCount);
        ((BufferedSink) exchange.sink).writeUtf8("\r\n");
    }
}
