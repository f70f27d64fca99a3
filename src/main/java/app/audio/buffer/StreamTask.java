/*
 * Runs one lifecycle step on a buffered audio stream, selected by kind: 0 stops recording, 1
 * starts it, 2 pumps data, and any other kind releases the recorder. Stop and release both clear
 * the started flag first, then drop the pending item and the queue under the stream lock.
 */
package app.audio.buffer;

public final class StreamTask implements Runnable {
    public final int kind;
    public final  BufferedAudioStream stream;

    public StreamTask(BufferedAudioStream stream_, int kind_) {
        kind = kind_;
        stream = stream_;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                stream.started.set(false);
                stream.recorder.stop();
                synchronized (stream.lock) {
                    stream.pending = null;
                    stream.queue.clear();
                }
                return;
            case 1:
                try {
                    stream.recorder.start();
                    // getAndSet lets only the call that flips started from false to true begin
                    // pumping, so a repeated start does not pump twice.
                    if (!stream.started.getAndSet(true)) {
                        stream.pump();
                    }
                } catch (CallInviteListener e) {
                    // The checked exception is rethrown unchecked because run cannot declare it.
                    throw new RuntimeException(e);
                }
                return;
            case 2:
                stream.pump();
                return;
            default:
                stream.started.set(false);
                stream.recorder.release();
                synchronized (stream.lock) {
                    stream.pending = null;
                    stream.queue.clear();
                }
        }
    }
}
