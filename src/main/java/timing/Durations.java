package timing;

import java.util.concurrent.TimeUnit;

/**
 * Audio size and time conversions used by the audio packet buffers.
 */
public final class Durations {
    private Durations() {
    }

    /** Number of whole frames in sizeInBytes, at bytesPerFrame bytes a frame. */
    public static long sizeToFrames(int bytesPerFrame, long sizeInBytes) {
        return sizeInBytes / bytesPerFrame;
    }

    /** Play time in nanoseconds of frameCount frames at sampleRate frames a second. */
    public static long framesToNanos(int sampleRate, long frameCount) {
        return TimeUnit.SECONDS.toNanos(1) * frameCount / sampleRate;
    }
}
