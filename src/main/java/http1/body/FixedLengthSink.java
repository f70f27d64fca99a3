/*
 * Writes a request body whose length was declared up front, refusing to write more than
 * bytesRemaining and refusing to close with bytes still owed. A clean close detaches the write
 * deadline from the connection and sets the exchange state to 3.
 */
package http1.body;

import codec.Exchange;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

import java.io.IOException;
import java.net.ProtocolException;

import internal.Util;

public final class FixedLengthSink implements Sink {
    public final Exchange exchange;
    public final ForwardingTimeout timeout;
    /**
     * Bytes still owed, starting at the declared length and reduced after each successful write.
     */
    public long bytesRemaining;
    public boolean closed;

    public FixedLengthSink(Exchange exchange, long bytesRemaining) {
        this.exchange = exchange;
        this.timeout = new ForwardingTimeout(((BufferedSink) exchange.sink).timeout());
        this.bytesRemaining = bytesRemaining;
    }

    @Override
    public final void close() throws ProtocolException {
        if (this.closed) {
            return;
        }
        // closed is set before the length check, so after a short-body exception later closes
        // return quietly and the exchange state is left unchanged.
        this.closed = true;
        if (this.bytesRemaining > 0) {
            throw new ProtocolException("unexpected end of stream");
        }
        Exchange exchange = this.exchange;
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout delegate = forwardingTimeout.delegate();
        forwardingTimeout.setDelegate(Timeout.NONE);
        delegate.clearDeadline();
        delegate.clearTimeout();
        exchange.state = 3;
    }

    @Override
    public final void flush() throws IOException {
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
        long size = buffer.size();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        // Rejects a negative byteCount or one larger than the buffer holds.
        if ((0 | byteCount) < 0 || 0 > size || size - 0 < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        long remaining = this.bytesRemaining;
        // Example: with 3 bytes remaining, a 4-byte write fails with "expected 3 bytes but
        // received 4" and nothing is written.
        if (byteCount > remaining) {
            throw new ProtocolException("expected " + remaining + " bytes but received " + byteCount);
        }
        ((BufferedSink) this.exchange.sink).write(buffer, byteCount);
        this.bytesRemaining -= byteCount;
    }
}
