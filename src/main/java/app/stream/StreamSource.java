/*
 * An okio Source that reads one stream's bytes out of buffer, working under the connection's
 * monitor. read serves what is buffered, returns -1 once the stream is finished or has an error
 * code, and otherwise calls connection.f() and tries again. Bytes read are counted in
 * connection.a, and when that count reaches half of d.n.b() with no error, d.b is called and the
 * count is reset. close drops unread bytes but reports their count through d.c, just as read
 * reports bytes it consumes.
 */
package app.stream;

import app.util3.CommonHelpers;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

import app.stream.B_2;
import app.stream.b_2;
import app.stream.x_2;

public final class StreamSource implements Source {
    public final Buffer buffer;
    /**
     * Set only by close and checked by read under the connection lock. A closed source throws on
     * every later read.
     */
    public boolean closed;
    public final x_2 connection;
    public boolean finished;
    public final Buffer incoming;
    public final long streamId;

    public StreamSource(x_2 connection, long streamId) {
        this.connection = connection;
        this.incoming = new Buffer();
        this.buffer = new Buffer();
        this.streamId = streamId;
    }

    @Override // com.tencent.cloud.huiyansdkface.okio.Source
    public long read(Buffer sink, long byteCount) throws IOException {
        // A negative byteCount is rejected, while zero is allowed and goes through the loop like
        // any other count.
        if (byteCount < 0) {
            throw new IllegalArgumentException(CommonHelpers.concatStringLong("byteCount < 0: ", byteCount));
        }
        while (true) {
            b_2 errorCode;
            long read;
            // Checking state, reading and updating counters all happen under the connection's
            // monitor. The i.enter() call is paired with i.a() in finally on every exit path,
            // including the exception throw and the retry continue.
            synchronized (this.connection) {
                this.connection.i.enter();
                try {
                    errorCode = this.connection.k;
                    if (errorCode == null) {
                        errorCode = null;
                    }
                    // This check comes after the error code is read but before any data is served,
                    // so a closed stream throws even when bytes remain buffered.
                    if (this.closed) {
                        throw new IOException("stream closed");
                    }
                    if (!this.connection.e.isEmpty()) {
                        this.connection.getClass();
                    }
                    if (this.buffer.size() > 0) {
                        Buffer readBuffer = this.buffer;
                        // Serves at most what is buffered. With 10 bytes buffered and a byteCount
                        // of 4, it reads 4 and leaves 6.
                        read = readBuffer.read(sink, Math.min(byteCount, readBuffer.size()));
                        x_2 stream = this.connection;
                        stream.a += read;
                        // If d.n.b() is 100, d.b fires once a reaches 50. It is skipped while an
                        // error code is set.
                        if (errorCode == null && stream.a >= stream.d.n.b() / 2) {
                            this.connection.d.b(this.connection.c, this.connection.a);
                            this.connection.a = 0;
                        }
                    } else if (this.finished || errorCode != null) {
                        // Buffered bytes are returned before an error is raised, so an error shows
                        // up only after the buffer is empty.
                        read = -1;
                    } else {
                        // The connection's f() is called with the lock held, and then the loop
                        // checks everything again from the top.
                        this.connection.f();
                        continue;
                    }
                } finally {
                    this.connection.i.a();
                }
            }
            // d.c is called after the lock is released, and only when bytes were actually read.
            if (read != -1) {
                this.connection.d.c(read);
                return read;
            }
            // An empty buffer with an error code throws B_2. An empty buffer that is finished with
            // no error gives -1.
            if (errorCode != null) {
                throw new B_2(errorCode);
            }
            return -1;
        }
    }

    @Override // com.tencent.cloud.huiyansdkface.okio.Source
    public Timeout timeout() {
        return this.connection.i;
    }

    @Override // com.tencent.cloud.huiyansdkface.okio.Source, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        long size;
        synchronized (this.connection) {
            // Discarding the buffer and setting closed happen together under the lock. notifyAll
            // then wakes any thread waiting on the connection's monitor.
            this.closed = true;
            size = this.buffer.size();
            this.buffer.clear();
            if (!this.connection.e.isEmpty()) {
                this.connection.getClass();
            }
            this.connection.notifyAll();
        }
        if (size > 0) {
            // Discarded bytes are reported through d.c outside the lock, the same way read reports
            // bytes it consumed.
            this.connection.d.c(size);
        }
        this.connection.b();
    }
}
