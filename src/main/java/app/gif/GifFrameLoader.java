/*
 * Plays an animated GIF one frame at a time. loadNextFrame advances the decoder's index and works
 * out when the next frame is due from the current frame's delay. It then asks Glide to load that
 * frame into a FrameRequest target. The result comes back through a main-looper Handler using
 * HandlerCallback kind 0, which calls onFrameReady. onFrameReady makes the new frame current,
 * redraws or stops each registered GifDrawable, has the previous frame cleared and chains the next
 * load. The started, running and ready flags gate this cycle, and pendingFrame holds a frame that
 * arrives before playback has started.
 */
package app.gif;

import app.common.scope.HashTableOps;
import app.engine.DiskCacheStrategies;
import com.bumptech.glide.gifdecoder.GifDecoder;
import app.gifcodec.GifDecoderImpl;
import app.gifcodec.GifFrameInfo;
import com.bumptech.glide.gifdecoder.GifHeader;
import app.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import app.signature.SignatureKey;
import app.support.BitmapUtil;
import app.support.Executors;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final RequestManager requestManager;

    public final BitmapPool bitmapPool;

    public final Handler handler;

    /**
     * GifDrawable instances to notify on each new frame; onFrameReady casts every element to
     * GifDrawable.
     */
    public final ArrayList callbacks;

    public final GifDecoder gifDecoder;

    public boolean started;

    /**
     * True while a frame load is in flight, so loadNextFrame never issues a second one;
     * onFrameReady resets it.
     */
    public boolean running;

    /**
     * When set, each arriving frame is cleared straight away instead of being shown.
     */
    public boolean ready;

    public RequestBuilder requestBuilder;

    /**
     * First-frame bitmap from setFrameTransformation; it goes back to the bitmap pool when the
     * first loaded frame with a bitmap replaces it.
     */
    public Bitmap pendingBitmap;

    public FrameRequest current;

    public FrameRequest next;

    /**
     * A frame that finished while not started; the next loadNextFrame call delivers it instead of
     * loading a new one.
     */
    public FrameRequest pendingFrame;

    public int frameSize;

    public int frameWidth;

    public int frameHeight;

    public GifFrameLoader(Glide glide, GifDecoderImpl gifDecoder, int width, int height, Transformation transformation,
            Bitmap firstFrame) {
        BitmapPool localBitmapPool = glide.b;
        ContextWrapper context = glide.d;
        RequestManager localRequestManager =
                Glide.with(context.getBaseContext());
        // Frames are loaded at the given width and height, skip the memory cache, and leave disk
        // caching to the AUTOMATIC strategy.
        RequestBuilder requestBuilder =
                Glide.with(context.getBaseContext()).d()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategies.AUTOMATIC)
                        .skipMemoryCache()
                        .dontAnimate()
                        .override(width, height));

        this.callbacks = new ArrayList<>();
        this.requestManager = localRequestManager;
        // Messages are handled on the main looper, so frame delivery and clearing run on the main
        // thread.
        Handler localHandler = new Handler(Looper.getMainLooper(),
                new HandlerCallback(0, this));
        this.bitmapPool = localBitmapPool;
        this.handler = localHandler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;

        setFrameTransformation(transformation, firstFrame);
    }

    public final void setFrameTransformation(Transformation transformation, Bitmap bitmap) {
        // Both arguments must be non-null. The transformation applies to every later frame
        // request, and the byte size and dimensions are taken from this bitmap.
        HashTableOps.checkNotNull(transformation, "Argument must not be null");
        HashTableOps.checkNotNull(bitmap, "Argument must not be null");
        pendingBitmap = bitmap;
        requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation, true));
        frameSize = BitmapUtil.getBitmapByteSize(bitmap);
        frameWidth = bitmap.getWidth();
        frameHeight = bitmap.getHeight();
    }

    public final void loadNextFrame() {
        if (started && !running) {
            // A held frame is delivered first, and nothing new is loaded on this call.
            FrameRequest frameRequest = pendingFrame;
            if (frameRequest != null) {
                pendingFrame = null;
                onFrameReady(frameRequest);
                return;
            }
            running = true;
            GifDecoder gifDecoder = this.gifDecoder;
            GifDecoderImpl decoderImpl = (GifDecoderImpl) gifDecoder;
            GifHeader header = decoderImpl.header;
            int frameCount = header.frameCount;
            int index;
            int delay;
            // delay of the current frame; -1 when the index is out of range, 0 when there is no frame
            if (frameCount > 0 && (index = decoderImpl.currentIndex) >= 0) {
                delay = index >= 0 && index < frameCount ? ((GifFrameInfo) header.frames.get(index)).delay : -1;
            } else {
                delay = 0;
            }
            // Absolute due time for the next frame. For example, with a current delay of 100 and
            // an uptime of 5000, the next frame is due at 5100.
            long uptimeMillis = SystemClock.uptimeMillis() + delay;

            // Advances the decoder's index with wraparound before the load is issued: with 3
            // frames, index 2 becomes 0.
            int nextIndex = decoderImpl.currentIndex = (decoderImpl.currentIndex + 1) % decoderImpl.header.frameCount;

            next = new FrameRequest(handler, nextIndex, uptimeMillis);

            RequestBuilder _requestBuilder = this.requestBuilder;
            // A random signature gives each request its own cache key, so a result stored for an
            // earlier frame is not reused.
            SignatureKey signatureKey = new SignatureKey(Math.random());
            RequestBuilder requestBuilder1 = _requestBuilder.apply(new RequestOptions().signature(signatureKey)).load(gifDecoder);
            // The loaded result goes to the FrameRequest target, with callbacks run on the main
            // executor.
            requestBuilder1.into(next, null, requestBuilder1, Executors.MAIN_EXECUTOR);
        }
    }

    public final void onFrameReady(FrameRequest frameRequest) {
        GifDrawable gifDrawable;
        // Clears the in-flight flag first, so the loadNextFrame call at the end can issue the next
        // request.
        running = false;
        if (ready) {
            // While ready is set, the frame goes back to the handler to be cleared and no further
            // load is chained.
            handler.obtainMessage(2, frameRequest).sendToTarget();
            return;
        }
        if (!started) {
            pendingFrame = frameRequest;
            return;
        }
        // A request that finished without a bitmap changes nothing here, but the next load is
        // still issued below.
        if (frameRequest.bitmap != null) {
            Bitmap bitmap = pendingBitmap;
            if (bitmap != null) {
                bitmapPool.put(bitmap);
                pendingBitmap = null;
            }
            FrameRequest frameRequest2 =
                    current;
            current = frameRequest;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                GifDrawable gifDrawable2 = (GifDrawable) callbacks.get(i);
                Object obj = gifDrawable2.getCallback();
                // Follows the callback chain up through wrapping drawables to the first
                // non-Drawable host. A null host means nothing is left to draw into, so the
                // drawable is stopped.
                while (obj instanceof Drawable) {
                    obj = ((Drawable) obj).getCallback();
                }
                if (obj == null) {
                    gifDrawable = gifDrawable2;
                    gifDrawable.stop();
                    gifDrawable.invalidateSelf();
                } else {
                    gifDrawable = gifDrawable2;
                    gifDrawable.invalidateSelf();
                    GifFrameLoader gifFrameLoader =
                            gifDrawable.state.frameLoader;
                    FrameRequest frameRequest3 =
                            gifFrameLoader.current;
                    int i2 = frameRequest3 != null ? frameRequest3.index : -1;
                    // A loop is counted when the loader's current frame is the last one: with 4
                    // frames, index 3 increments loopIterations.
                    if (i2 == ((GifDecoderImpl) gifFrameLoader.gifDecoder).header.frameCount - 1) {
                        gifDrawable.loopIterations++;
                    }
                    int i3 = gifDrawable.maxLoopCount;
                    // A maxLoopCount of -1 means no limit; with a limit of 2, the drawable stops
                    // once two loops have been counted.
                    if (i3 != -1 && gifDrawable.loopIterations >= i3) {
                        gifDrawable.stop();
                    }
                }
            }
            if (frameRequest2 != null) {
                // The replaced frame is cleared through the handler only after every drawable has
                // moved on to the new frame.
                handler.obtainMessage(2, frameRequest2).sendToTarget();
            }
        }
        loadNextFrame();
    }

}
