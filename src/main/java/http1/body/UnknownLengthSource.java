/*
 * Reads a response body with no declared length, which ends only when the connection's source is
 * exhausted; that end is reported as a complete body. Closing before reaching it reports the body
 * as incomplete.
 */
package http1.body;

import codec.Exchange;

import app.util3.CommonHelpers;

import okio.Buffer;

import java.io.IOException;

public final class UnknownLengthSource extends AbstractBodySource {
    public boolean endOfInput;

    public UnknownLengthSource(Exchange exchange) {
        super(exchange);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (!this.endOfInput) {
            finishBody(null, false);
        }
        this.closed = true;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException(CommonHelpers.concatStringLong("byteCount < 0: ", byteCount));
        }

        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.endOfInput) {
            return -1;
        }
        long read = super.read(sink, byteCount);
        // End of stream is the normal end here, unlike the fixed-length and chunked sources, where
        // it is an error.
        if (read == -1) {
            this.endOfInput = true;
            finishBody(null, true);
            return -1;
        }
        return read;
    }
}
