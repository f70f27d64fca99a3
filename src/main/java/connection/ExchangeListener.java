package connection;

import codec.Exchange;

import java.io.IOException;

/** Told when an exchange's response body ends: failed is true when it did not complete. */
public interface ExchangeListener {
    void bodyComplete(boolean failed, Exchange exchange, long bytesRead, IOException e);
}
