/*
 * Reads a response body of known length, capping each read at bytesRemaining and finishing the
 * body as complete when the count reaches zero. A source that ends early reports an incomplete
 * body with a ProtocolException.
 */
package http1.body;

import codec.Exchange;

import app.util3.CommonHelpers;

import okio.Buffer;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import internal.Util;

public final class FixedLengthSource extends AbstractBodySource {
    public long bytesRemaining;

    public FixedLengthSource(Exchange exchange) {
        super(exchange);
    }

    @Override
    public final void close() {
        if (closed) return;
        // Closing with bytes left tries to discard them within 100 ms; failure ends the body as
        // incomplete.
        if (bytesRemaining != 0) {
            try {
                if (!Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
                    finishBody(null, false);
                }
            } catch (IOException ignored) {
                finishBody(null, false);
            }
        }
        closed = true;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException(CommonHelpers.concatStringLong("byteCount < 0: ", byteCount));
        }

        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (this.bytesRemaining == 0) {
            return -1;
        }
        // Example: with 100 bytes remaining, read(sink, 8192) asks for at most 100, so the read
        // never runs past the body.
        long read = super.read(sink, Math.min(this.bytesRemaining, byteCount));
        if (read == -1) {
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            finishBody(protocolException, false);
            throw protocolException;
        }
        long remaining = this.bytesRemaining - read;
        this.bytesRemaining = remaining;
        if (remaining == 0) {
            finishBody(null, true);
        }
        return read;
    }
}
