/*
 * Reads an HTTP/1.1 chunked response body, returning only the chunk data. bytesRemaining tracks
 * the unread part of the current chunk; when it reaches zero the next size line is parsed, and a
 * zero-size chunk reads the trailers, hands them to the client's cookie jar for the response URL
 * and finishes the body as complete. Closing early tries briefly to drain the rest, otherwise
 * reports the body incomplete.
 */
package http1.body;

import codec.Exchange;

import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;

import app.util3.CommonHelpers;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import internal.Util;
import okhttp3.internal.http.HttpHeaders;

public final class ChunkedSource extends AbstractBodySource {
    /**
     * -1 before the first size line is read, 0 between chunks, otherwise the bytes left in the
     * current chunk.
     */
    public long bytesRemaining = -1;
    public boolean hasMoreChunks = true;

    public final HttpUrl responseBuilder;
    public final Exchange exchange2;

    public ChunkedSource(Exchange exchange, HttpUrl url) {
        super(exchange);
        this.exchange2 = exchange;
        this.responseBuilder = url;
    }

    @Override
    public final void close() {
        if (closed) return;
        if (hasMoreChunks) {
            try {
                // Gives the remaining chunks 100 ms to be read and discarded; if Util.discard
                // returns false or throws, the body is ended as incomplete.
                if (!Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
                    finishBody(null, false);
                }
            } catch (IOException e) {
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
        if (!hasMoreChunks) {
            return -1;
        }

        if (this.bytesRemaining == 0 || this.bytesRemaining == -1) {
            Exchange exchange = this.exchange2;
            // Every chunk after the first is followed by a CRLF that has to be consumed before the
            // next size line.
            if (this.bytesRemaining != -1) {
                ((BufferedSource) exchange.source).readUtf8LineStrict();
            }
            try {
                this.bytesRemaining = ((BufferedSource) exchange.source).readHexadecimalUnsignedLong();
                String trim = ((BufferedSource) exchange.source).readUtf8LineStrict().trim();
                // Example: the line "1a;name=v" gives size 26 and the extension is ignored; "1a x"
                // leaves "x" after the size and is rejected.
                if (this.bytesRemaining < 0 || (!trim.isEmpty() && !trim.startsWith(";"))) {
                    throw new ProtocolException("expected chunk size and optional extensions" + " but was \"" + this.bytesRemaining + trim + "\"");
                }
            } catch (NumberFormatException e) {
                throw new ProtocolException(e.getMessage());
            }
            if (this.bytesRemaining == 0) {
                this.hasMoreChunks = false;
                CookieJar cookieJar = ((OkHttpClient) exchange.client).cookieJar();
                Headers trailers = exchange.trailers();
                // Trailers follow the zero-size chunk and are read before the body is finished as
                // complete.
                HttpHeaders.receiveHeaders(cookieJar, this.responseBuilder, trailers);
                finishBody(null, true);
            }
            if (!this.hasMoreChunks) {
                return -1;
            }
        }

        // Reads never cross a chunk boundary, so the CRLF after the data is left for the next
        // size-line step.
        long read = super.read(sink, Math.min(byteCount, this.bytesRemaining));
        if (read == -1) {
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            finishBody(protocolException, false);
            throw protocolException;
        }
        this.bytesRemaining -= read;
        return read;
    }
}
