/*
 * An event callback that, when fired, attaches a completion callback and executor handle to one of
 * the encoder's futures under that future's lock, and returns a label naming that future. Kind 0
 * attaches a video callback to encodingFuture. Any other kind first queues a task on the buffer
 * queue's executor and then attaches an audio callback to audioEncodingFuture. Both the task and
 * the callback share one listener.
 */
package app.media;

import app.audio.buffer.BufferQueue;
import app.callbacks.MultiTaskRunnable;
import app.encoding.EncodingFuture;
import app.events.EventBus;
import app.events.EventCallback;
import app.executor.ExecutorHandle;
import app.graphics.GradientStops;
import app.listeners.EncoderListener;

public final class EncodingCompleter implements EventCallback {
    public final VideoEncoder owner;
    public final EncodingResult item;
    public final int kind;

    public EncodingCompleter(final VideoEncoder owner, final EncodingResult encodingResult, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = encodingResult;
    }

    @Override
    public final String onEvent(final EventBus eventBus) {
        switch (this.kind) {
            default: {
                final VideoEncoder owner = this.owner;
                final EncodingResult item = this.item;
                final EncoderListener encoderListener = new EncoderListener(3, owner, eventBus);
                final BufferQueue bufferQueue = owner.bufferQueue;
                // The task is queued before the audio callback is attached, and it is built from
                // the same listener that the callback receives.
                bufferQueue.executor.execute(new MultiTaskRunnable(bufferQueue, owner.executorHandle, new GradientStops(6, owner, encoderListener), 8));
                final EncodingFuture audioEncodingFuture = owner.audioEncodingFuture;
                final AudioEncodingCallback callback = new AudioEncodingCallback(owner, eventBus, encoderListener, item);
                final ExecutorHandle executorHandle = owner.executorHandle;
                // The callback and the handle are written together under the future's lock, so a
                // reader holding that lock sees both or neither.
                synchronized (audioEncodingFuture.lock) {
                    audioEncodingFuture.callback = callback;
                    audioEncodingFuture.handle = executorHandle;
                    return "audioEncodingFuture";
                }
            }
            case 0: {
                final VideoEncoder owner = this.owner;
                final EncodingResult item = this.item;
                final EncodingFuture encodingFuture = owner.encodingFuture;
                final VideoEncodingCallback videoEncodingCallback = new VideoEncodingCallback(item, owner, eventBus);
                final ExecutorHandle executorHandle = owner.executorHandle;
                // The video branch sets the same pair under the video future's own lock.
                synchronized (encodingFuture.lock) {
                    encodingFuture.callback = videoEncodingCallback;
                    encodingFuture.handle = executorHandle;
                    return "videoEncodingFuture";
                }
            }
        }
    }
}
