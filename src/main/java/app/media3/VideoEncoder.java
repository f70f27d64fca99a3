/*
 * Holds the state of a video encoder: codec, frame queue, output stream, latch and counters. Only
 * shutdown is shown here. stop clears running. If a codec exists, stop marks the encoder as
 * stopping, counts down any pending latch under latchLock, then stops, releases and nulls the
 * codec under codecLock.
 */
package app.media3;

import app.log.Logger2;

import android.media.MediaCodec;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class VideoEncoder {

    public final boolean enabled = true;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
    /**
     * Guarded by latchLock in stop, so the latch is read and counted down in one step.
     */
    public CountDownLatch latch;
    /**
     * Cleared only inside codecLock. The unsynchronized check in stop is therefore repeated under
     * the lock.
     */
    public MediaCodec codec;
    public final Object latchLock = new Object();
    public final Object codecLock = new Object();
    public ByteArrayOutputStream outputStream;
    public int frameCount = 0;
    public boolean stopping = false;
    public static int sessionIndex;
    public static int frameIndex;
    public boolean running = false;
    public int colorFormat = 21;
    public int drainCount = 0;
    public byte[] buffer = new byte[0];

    public VideoEncoder() {
        // a second queue is created here but never kept
        new ConcurrentLinkedQueue<>();
    }

    public final void stop() {
        this.running = false;
        if (!this.enabled) {
            return;
        }
        // With no codec, stop only clears running and touches nothing else.
        if (this.codec != null) {
            Logger2.debug("VideoEncoder", "Stopping encodingH264");
            this.stopping = true;
            synchronized (this.latchLock) {
                CountDownLatch pending = this.latch;
                // Counts down once, only while the count is above zero. A thread awaiting a latch
                // of count one is released before the codec goes away.
                if (pending != null && pending.getCount() > 0L) {
                    this.latch.countDown();
                }
            }

            Logger2.info("VideoEncoder", "release");
            synchronized (this.codecLock) {
                // Re-checked under the lock because another stop call may have released and nulled
                // the codec after the outer check.
                if (this.codec != null) {
                    // A failing codec stop is logged and does not skip release.
                    try {
                        this.codec.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("VideoEncoder", "videoEncoder stop failed:" + e.toString());
                    }
                    this.codec.release();
                    this.codec = null;
                    Logger2.info("VideoEncoder", "RELEASE Video CODEC");
                }
            }
        }
    }

}
