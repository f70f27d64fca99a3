/*
 * Adds nothing to CountDownLatch: the constructor passes the initial count straight to it.
 */
package app.executor;

import java.util.concurrent.CountDownLatch;

public final class CountLatch extends CountDownLatch {
    public CountLatch(int count) {
        super(count);
    }
}
