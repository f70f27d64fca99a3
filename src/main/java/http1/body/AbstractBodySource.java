/*
 * Base for HTTP/1 response body sources reading from an Exchange's BufferedSource. The source's
 * timeout is wrapped in a ForwardingTimeout so the deadline can be detached from the connection
 * when the body ends; bytes read are counted, and the end of the body is reported once to the
 * exchange's listener. Subclasses decide when the body is over and call finishBody.
 */
package http1.body;

import codec.Exchange;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

import connection.ExchangeListener;

public abstract class AbstractBodySource implements Source {
    public final Exchange exchange;
    public final ForwardingTimeout timeout;
    public boolean closed;
    /**
     * Running total of bytes delivered, passed to the listener in bodyComplete.
     */
    public long bytesRead;

    public AbstractBodySource(Exchange exchange) {
        this.exchange = exchange;
        this.timeout = new ForwardingTimeout(((BufferedSource) exchange.source).timeout());
        this.bytesRead = 0L;
    }

    /**
     * Detaches the body-read deadline from the connection and notifies the {@link ExchangeListener}.
     * Safe to call multiple times (second call is a no-op).
     */
    public final void finishBody(IOException e, boolean complete) {
        Exchange exchange = this.exchange;
        int i = exchange.state;
        // A repeat call finds state 6, set below, and returns; only state 5 proceeds, and any
        // other state throws.
        if (i == 6) {
            return;
        }
        if (i == 5) {
            Timeout delegate = this.timeout.delegate();
            this.timeout.setDelegate(Timeout.NONE);
            delegate.clearDeadline();
            delegate.clearTimeout();
            exchange.state = 6;
            ExchangeListener exchangeListener = (ExchangeListener) exchange.listener;
            if (exchangeListener != null) {
                // The listener receives the inverse of complete, so a clean end passes false and a
                // failed or abandoned body passes true.
                exchangeListener.bodyComplete(!complete, exchange, this.bytesRead, e);
                return;
            }
            return;
        }
        throw new IllegalStateException("state: " + exchange.state);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            long read = ((BufferedSource) this.exchange.source).read(sink, byteCount);
            if (read > 0) {
                this.bytesRead += read;
            }
            return read;
        } catch (IOException e) {
            finishBody(e, false);
            throw e;
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }
}
