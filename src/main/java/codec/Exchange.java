package codec;

import connection.ExchangeListener;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okio.BufferedSink;
import okio.BufferedSource;

import java.io.IOException;

/**
 * One HTTP/1.1 exchange on a connection: the request goes out on sink, the response comes in on
 * source; state is the codec's step (3 request body written, 5 reading the response body, 6 done).
 */
public final class Exchange {
    public final OkHttpClient client;
    public final ExchangeListener listener;
    public final BufferedSource source;
    public final BufferedSink sink;
    public int state;

    public Exchange(OkHttpClient client, ExchangeListener listener, BufferedSource source, BufferedSink sink) {
        this.client = client;
        this.listener = listener;
        this.source = source;
        this.sink = sink;
    }

    /** Reads the trailer header lines that follow the last chunk, up to the blank line. */
    public Headers trailers() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        for (String line = source.readUtf8LineStrict(); !line.isEmpty(); line = source.readUtf8LineStrict()) {
            builder.add(line);
        }
        return builder.build();
    }
}
