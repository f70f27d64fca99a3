/*
 * Bundles many unrelated one-shot tasks into one Runnable. The constructor stores a kind and up to
 * three arguments, and run() switches on the kind, casts first, second and third to the types that
 * branch expects, and does its work. Branches cover camera callback registration, surface
 * preparation, audio and encoder state changes, emoji font loading, fragment transitions, player
 * analytics events, video size events, session controller results and surface sync. Kinds 2 and 23
 * have no case of their own and, like any other unlisted value, run the default surface-sync
 * branch; a mismatched argument type fails with ClassCastException at run time.
 */
package app.callbacks;

import R5.a_2;

import app.audio.AudioSource;
import app.audio.AudioStream;
import app.audiocallback.AudioCallback;
import app.apicompat.ApiCompat;
import app.base.RefHolder;
import app.base.ValueBox;
import app.cameracompat.SessionCompat;
import app.cameracompat.SessionHolder;
import app.cameracore.CameraCallback;
import app.cameracore.ConfigBuilder;
import app.cameracore.ConfigBuilderBase;
import app.cameracore.StateListener;
import app.cameracore.StateObserver;
import app.collections.ArrayFixedList;
import app.collections.FixedList;
import kotlin.collections.builders.ListBuilder;
import app.concurrent.CompletionListener;
import app.concurrent.PairedRunnable;
import app.concurrent.SwitchExecutor;
import app.concurrent.TaskKey;
import app.drm.DrmEventListener;
import app.drm.DrmEventTarget;
import app.encoder.BufferListener;
import app.encoder.ByteBufferInput;
import app.encoder.ListenerRunnable;
import app.encoder.MediaEncoder;
import app.encoder.ObserverRegistry;
import app.encoder.SurfaceInput;
import app.encoderstate.EncoderState;
import app.fontloading.FontConfig;
import app.fontloading.FontLoader;
import app.fontloading.LoadCallbackBridge;
import app.loaders.BackgroundLoader;
import app.loaders.EntryProcessor;
import app.mainthread.MainThread;
import app.mediacommon.FormatEvent;
import app.mediacommon.FrameSize;
import app.mediacommon.PlayerHandle;
import app.mediacommon.TrackFormat;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import app.mediasource.PeriodId;
import com.google.mlkit.common.sdkinternal.TaskQueue;
import app.pairs.StringPair;
import app.platform.Platform;
import app.playback.ControllerState;
import app.playback.FrameProcessor;
import app.playback.RequestHandler;
import app.playback.SessionResult;
import app.player.PlaybackListener;
import app.player.PlayerComponentListener;
import app.player.PlayerCore;
import app.player.ReuseEvaluation;
import app.player.SourceEventHandler;
import app.playeranalytics.AnalyticsDispatcher;
import app.playeranalytics.AnalyticsHooks;
import app.playeranalytics.EventStamp;
import app.playeranalytics.PeriodQueueTracker;
import app.preview.SurfaceRequestCallback;
import app.preview.SurfaceViewPreview;
import app.records.PendingRecord;
import app.surfacerequest.SurfaceOrder;
import app.surfacesync.SurfaceSyncHelper;
import app.threads.ThreadPolicies;
import android.os.StrictMode.ThreadPolicy;
import app.util3.EmojiConfigUtils;
import app.util3.LoadCallback;
import app.util3.LogUtils;
import runtime.Checks;
import app.videorender.SizeEvent;
import app.videorender.VideoEventDispatcher;
import app.videorender.VideoListener;
import app.videorender.VideoRendererListener;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Pair;
import android.util.Size;
import android.view.AttachedSurfaceControl;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.C0_2;
import androidx.fragment.app.f_2;
import androidx.fragment.app.g_2;
import androidx.fragment.app.k_2;
import androidx.fragment.app.w0_2;
import androidx.lifecycle.G_2;

import com.amap.api.col._3sl.j3_2;
import com.ixrivel.service.im.data.dao.DaoValues;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiTaskRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    /**
     * Each case casts these to its own types; case 24 never reads third.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored in parameter order; the overload below takes the Executor third but
     * stores it in second.
     */
    public MultiTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Adds the callback to the registry's set and maps it to its executor in the same
                // step, so the set and the map stay in step.
                CameraControlHandler control = (CameraControlHandler)this.first;
                Executor executor = (Executor)this.second;
                CameraCallback callback = (CameraCallback)this.third;
                CallbackRegistry registry = control.callbackRegistry;
                ((Set)registry.callbacks).add(callback);
                ((Map)registry.executors).put(callback, executor);
                return;
            }
            case 1: {
                SessionHolder holder = (SessionHolder)this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession)this.second;
                Surface surface = (Surface)this.third;
                // Forwards the prepared-surface event, with the session and surface, to the
                // holder's own callback.
                SessionCompat.notifySurfacePrepared(holder.callback, cameraCaptureSession, surface);
                return;
            }
            case 3: {
                j3_2 holder = (j3_2)this.first;
                StateObserver previous = (StateObserver)this.second;
                StateObserver next = (StateObserver)this.third;
                // A null previous observer is skipped; next is always handed over.
                if (previous != null) {
                    ((G_2)holder.a).i(previous);
                }
                ((G_2)holder.a).f(next);
                return;
            }
            case 4: {
                SwitchExecutor switchExecutor = (SwitchExecutor)this.first;
                Runnable runnable = (Runnable)this.second;
                Runnable runnable2 = (Runnable)this.third;
                // The enabled flag is read when this runs, not when the task was built, and
                // exactly one of the two runnables runs.
                if (switchExecutor.enabled) {
                    runnable.run();
                    return;
                }
                runnable2.run();
                return;
            }
            case 5: {
                DaoValues.check(((PendingRecord)this.first).value);
                throw null;
            }
            case 6: {
                EntryProcessor processor = (EntryProcessor)this.first;
                TaskKey taskKey = (TaskKey)this.second;
                Map.Entry entry = (Map.Entry)this.third;
                processor.process(taskKey, entry);
                return;
            }
            case 7: {
                AtomicBoolean atomicBoolean = (AtomicBoolean)this.first;
                ConfigBuilderBase builder = (ConfigBuilder)this.second;
                CameraCallback callback = (CameraCallback)this.third;
                ThreadPolicy policy = ThreadPolicies.current;
                // The message paired with the MainThread.isCurrent() result states this branch's
                // precondition: it must run on the main thread.
                a_2.h("Surface update cancellation should only occur on main thread.", MainThread.isCurrent());
                // The cancellation flag is set first, then the callback is taken out of both the
                // capture config's callback list and the session callback list.
                atomicBoolean.set(true);
                ((List)builder.captureConfig.callbacks).remove(callback);
                builder.sessionCallbacks.remove(callback);
                return;
            }
            case 8: {
                AudioSource audioSource = (AudioSource)this.first;
                Executor executor = (Executor)this.second;
                AudioCallback audioCallback = (AudioCallback)this.third;
                // Registration is accepted only in ordinal 0. Ordinals 1 and 2 throw
                // AssertionError because the source has already started, and any other ordinal
                // returns without storing anything.
                int n = StateNames.ordinal(audioSource.state);
                if (n != 0) {
                    if (n == 1 || n == 2) throw new AssertionError((Object)"The audio recording callback must be registered before the audio source is started.");
                    return;
                }
                audioSource.callbackExecutor = executor;
                audioSource.callback = audioCallback;
                return;
            }
            case 9: {
                AudioStream audioStream = (AudioStream)this.first;
                ValueBox box = (ValueBox)this.third;
                Executor executor = (Executor)this.second;
                // The listener box is added together with the executor it should be called on.
                audioStream.listeners.add(box, executor);
                return;
            }
            case 10: {
                MediaEncoder encoder = (MediaEncoder)this.first;
                List list = (List)this.second;
                Runnable runnable = (Runnable)this.third;
                // In state 8 the codec is left untouched. Otherwise a surface-fed encoder whose
                // source has not stopped is flushed and marked flushed, and every other encoder's
                // codec is stopped.
                if (encoder.state != 8) {
                    if (!list.isEmpty()) {
                        LogUtils.debug(encoder.tag);
                    }
                    if (encoder.input instanceof SurfaceInput && !encoder.sourceStopped) {
                        encoder.codec.flush();
                        encoder.flushed = true;
                    } else {
                        encoder.codec.stop();
                    }
                }
                // The optional runnable runs after the flush or stop but before the state is read
                // and acted on.
                if (runnable != null) {
                    runnable.run();
                }
                // n is read after the runnable, so the branches below see any state change it
                // made.
                int n = encoder.state;
                // State 7 finishes the release and skips the reset, state update and restart
                // below.
                if (n == 7) {
                    encoder.finishRelease();
                    return;
                }
                // Only the path that did not flush resets the encoder; the flag set above skips
                // the reset.
                if (!encoder.flushed) {
                    encoder.reset();
                }
                encoder.updateState(1);
                // Example: state 5 ends with start() only, state 6 ends with start() then pause(),
                // and any other state except 7 is left at state 1.
                if (n == 5 || n == 6) {
                    encoder.start();
                    if (n == 6) {
                        encoder.pause();
                    }
                }
                return;
            }
            case 11: {
                ObserverRegistry registry = (ObserverRegistry)this.first;
                StateListener listener = (StateListener)this.third;
                Executor executor = (Executor)this.second;
                // Each getClass() throws NullPointerException on a null listener or executor
                // before the registry is changed.
                listener.getClass();
                executor.getClass();
                registry.observers.put(listener, executor);
                EncoderState encoderState = registry.currentState;
                // Right after registration, posts a kind-15 PairedRunnable carrying the new
                // listener and the registry's current state to that listener's own executor.
                executor.execute(new PairedRunnable(15, listener, encoderState));
                return;
            }
            case 12: {
                ByteBufferInput input = (ByteBufferInput)this.first;
                Executor executor = (Executor)this.second;
                BufferListener listener = (BufferListener)this.third;
                MediaEncoder encoder = input.encoder;
                // In encoder state 8 the request is dropped. Otherwise the listener is posted to
                // its executor, and if the executor rejects it the rejection is only logged under
                // the encoder's tag.
                if (encoder.state != 8) {
                    try {
                        Objects.requireNonNull(listener);
                        executor.execute(new ListenerRunnable(listener, 1));
                        return;
                    }
                    catch (RejectedExecutionException rejectedExecutionException) {
                        LogUtils.warn(encoder.tag);
                        return;
                    }
                }
                return;
            }
            case 13: {
                SurfaceViewPreview preview = (SurfaceViewPreview)this.first;
                SurfaceOrder order = (SurfaceOrder)this.second;
                CompletionListener listener = (CompletionListener)this.third;
                SurfaceRequestCallback callback = preview.surfaceCallback;
                // The earlier request is dealt with by cancelPrevious before the new order is
                // looked at.
                callback.cancelPrevious();
                // A pending skip is used up by exactly one order: that order is declined through
                // willNotProvide and its surface completer is set to null.
                if (callback.skipNextRequest) {
                    callback.skipNextRequest = false;
                    order.willNotProvide();
                    order.surfaceCompleter.set(null);
                    return;
                }
                // Order, listener and target size are stored, and surfaceProvided is cleared,
                // before the surface is attempted.
                callback.request = order;
                callback.listener = listener;
                Size size = order.resolution;
                callback.targetSize = size;
                callback.surfaceProvided = false;
                // If the surface cannot be provided yet, the holder is sized to the order's
                // resolution; for example, a 1280x720 order calls setFixedSize(1280, 720).
                if (!callback.tryProvideSurface()) {
                    LogUtils.debug("SurfaceViewImpl");
                    callback.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    return;
                }
                return;
            }
            case 14: {
                BackgroundLoader loader = (BackgroundLoader)this.first;
                LoadCallback loadCallback = (LoadCallback)this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.third;
                loader.getClass();
                try {
                    // Any Throwable in this block, including the no-provider exception thrown
                    // below, is sent to loadCallback.onFailed and the thread pool is shut down.
                    FontConfig fontConfig = EmojiConfigUtils.createEmojiConfig(loader.context);
                    if (fontConfig != null) {
                        FontLoader fontLoader = (FontLoader)fontConfig.loader;
                        Object object = fontLoader.lock;
                        // The executor is handed to the font loader under the loader's lock before
                        // load() starts.
                        synchronized (object) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        // The bridge carries both the caller's callback and the same thread pool
                        // into the load.
                        fontConfig.loader.load(new LoadCallbackBridge(loadCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
                catch (Throwable throwable) {
                    loadCallback.onFailed(throwable);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 15: {
                List list = (List)this.first;
                C0_2 operation = (C0_2)this.second;
                k_2 controller = (k_2)this.third;
                Intrinsics.checkNotNullParameter((Object)list, "$awaitingContainerChanges");
                Intrinsics.checkNotNullParameter((Object)operation, "$operation");
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                // Only an operation still waiting is removed and passed to k_2.a; if it was
                // already removed, a later run does nothing.
                if (list.contains(operation)) {
                    list.remove(operation);
                    k_2.a(operation);
                    return;
                }
                return;
            }
            case 16: {
                w0_2 impl = (w0_2)this.first;
                View view = (View)this.second;
                Rect rect = (Rect)this.third;
                // Kotlin parameter checks throw on a null argument before w0_2.g runs; view is not
                // checked.
                Intrinsics.checkNotNullParameter((Object)impl, "$impl");
                Intrinsics.checkNotNullParameter((Object)rect, "$lastInEpicenterRect");
                w0_2.g(view, rect);
                return;
            }
            case 17: {
                k_2 controller = (k_2)this.first;
                View view = (View)this.second;
                g_2 animationInfo = (f_2)this.third;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                Intrinsics.checkNotNullParameter((Object)animationInfo, "$animationInfo");
                // The view transition on controller.a is ended before animationInfo.a() is called.
                controller.a.endViewTransition(view);
                animationInfo.a();
                return;
            }
            case 18: {
                PlaybackListener listener = (PlaybackListener)this.first;
                ListBuilder builder = (ListBuilder)this.second;
                PeriodId periodId = (PeriodId)this.third;
                listener.getClass();
                // The built list replaces the tracker's queue. When the list is not empty,
                // playingPeriod becomes its first entry and readingPeriod becomes periodId; an
                // empty list leaves both unchanged.
                ArrayFixedList periods = builder.build();
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher)listener.analytics;
                PlayerHandle player = dispatcher.player;
                player.getClass();
                PeriodQueueTracker tracker = dispatcher.queueTracker;
                tracker.getClass();
                tracker.queue = FixedList.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = (PeriodId)periods.get(0);
                    periodId.getClass();
                    tracker.readingPeriod = periodId;
                }
                // currentPeriod is worked out only when unset, from the player, the new queue,
                // playingPeriod and tracker.period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period);
                }
                // The timeline update comes last, after the queue and periods have been set.
                tracker.updateTimeline(((PlayerCore)player).getTimeline());
                return;
            }
            case 19: {
                SourceEventHandler handler = (SourceEventHandler)this.first;
                Pair pair = (Pair)this.second;
                LoadData loadData = (LoadData)this.third;
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher)handler.owner.analytics;
                // The pair holds an Integer and a PeriodId; unboxing throws NullPointerException
                // if the Integer is null.
                int n = (Integer)pair.first;
                PeriodId periodId = (PeriodId)pair.second;
                dispatcher.onDownstreamFormatChanged(n, periodId, loadData);
                return;
            }
            case 20: {
                SourceEventHandler handler = (SourceEventHandler)this.first;
                Pair pair = (Pair)this.second;
                Exception exception = (Exception)this.third;
                AnalyticsHooks hooks = handler.owner.analytics;
                // Uses the same pair layout as kind 19, forwarded with the exception to
                // onDrmSessionError.
                int n = (Integer)pair.first;
                PeriodId periodId = (PeriodId)pair.second;
                ((AnalyticsDispatcher)hooks).onDrmSessionError(n, periodId, exception);
                return;
            }
            case 21: {
                ListenerRelay relay = (ListenerRelay)this.first;
                TrackFormat format = (TrackFormat)this.second;
                ReuseEvaluation evaluation = (ReuseEvaluation)this.third;
                PlayerComponentListener componentListener = (PlayerComponentListener)relay.listener;
                int sdkVersion = Platform.sdkVersion;
                PlayerCore player = componentListener.player;
                player.getClass();
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher)player.analyticsDispatcher;
                // Kinds 21 and 26 build the same kind of event. They differ only in the
                // FormatEvent flag, 1 here and 0 there, and the event code, 1009 here and 1017
                // there.
                EventStamp eventStamp = dispatcher.generateReadingEventStamp();
                FormatEvent formatEvent = new FormatEvent(eventStamp, format, evaluation, 1);
                dispatcher.sendEvent(eventStamp, 1009, formatEvent);
                return;
            }
            case 22: {
                DrmEventTarget target = (DrmEventTarget)this.first;
                DrmEventListener listener = (DrmEventListener)this.second;
                Exception exception = (Exception)this.third;
                // The target supplies the window index and period id that go with the error.
                listener.onDrmError(target.windowIndex, target.periodId, exception);
                return;
            }
            case 24: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher)this.first;
                VideoListener listener = (VideoListener)this.second;
                // Only null checks: each getClass() throws NullPointerException on null, and
                // nothing else happens.
                dispatcher.getClass();
                listener.getClass();
                return;
            }
            case 25: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher)this.first;
                VideoListener listener = (VideoListener)this.second;
                FrameSize frameSize = (FrameSize)this.third;
                dispatcher.getClass();
                TrackFormat format = dispatcher.lastFormat;
                // lastFormat goes through Checks.checkNotNull before the SizeEvent pairs it with
                // frameSize.
                Checks.checkNotNull(format);
                listener.onSizeChanged(new SizeEvent(frameSize, format));
                return;
            }
            case 26: {
                j3_2 holder = (j3_2)this.first;
                TrackFormat format = (TrackFormat)this.second;
                ReuseEvaluation evaluation = (ReuseEvaluation)this.third;
                VideoRendererListener rendererListener = (VideoRendererListener)holder.b;
                int sdkVersion = Platform.sdkVersion;
                PlayerCore player = ((PlayerComponentListener)rendererListener).player;
                player.getClass();
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher)player.analyticsDispatcher;
                EventStamp eventStamp = dispatcher.generateReadingEventStamp();
                FormatEvent formatEvent = new FormatEvent(eventStamp, format, evaluation, 0);
                dispatcher.sendEvent(eventStamp, 1017, formatEvent);
                return;
            }
            case 27: {
                RefHolder holder = (RefHolder)this.first;
                Bitmap bitmap = (Bitmap)this.second;
                TrackFormat format = (TrackFormat)this.third;
                ((FrameProcessor)holder.target).queueBitmap(bitmap, format);
                return;
            }
            case 28: {
                RequestHandler requestHandler = (RequestHandler)this.first;
                ListBuilder builder = (ListBuilder)this.second;
                SessionResult sessionResult = (SessionResult)this.third;
                requestHandler.getClass();
                ArrayFixedList items = builder.build();
                StringPair pair = requestHandler.pendingPair;
                String string = (String)pair.primary;
                String string2 = (String)pair.secondary;
                ValueBox box = requestHandler.box;
                box.getClass();
                // Code 7003 while connectionState is any of 1 to 6 aborts the request. The pending
                // command and result are cleared, the session is reset, its errorCode is set to 6
                // and notifyChanged is called, and the items, title and result are not applied.
                if (sessionResult.code == 7003) {
                    ControllerState state = (ControllerState)box.value;
                    int stateCount = ControllerState.STATE_COUNT;
                    if (state.connectionState == 5 || state.connectionState == 6 || state.connectionState == 1 || state.connectionState == 2 || state.connectionState == 3 || state.connectionState == 4) {
                        state.pendingCommand = null;
                        state.pendingResult = null;
                        state.session.reset();
                        ControllerState current = (ControllerState)box.value;
                        current.session.errorCode = 6;
                        ControllerState.notifyChanged(current);
                        return;
                    }
                }
                ((ControllerState)box.value).session.items.setAll(items);
                // Title and subtitle change only when non-null; a null keeps the current value.
                if (string != null) {
                    ((ControllerState)box.value).session.title = string;
                }
                if (string2 != null) {
                    ((ControllerState)box.value).session.subtitle = string2;
                }
                ControllerState controller = (ControllerState)box.value;
                // Example: code 7003 with connectionState 0 reaches here, records the result,
                // posts a kind-24 PlaybackTask, flushes the queue and ends in connectionState 0.
                controller.session.lastResult = sessionResult;
                controller.pendingResult = null;
                PlaybackTask task = new PlaybackTask(24, controller, sessionResult);
                TaskQueue taskQueue = controller.taskQueue;
                taskQueue.post(-1, task);
                taskQueue.flush();
                controller.connectionState = 0;
                return;
            }
            default: {
                SurfaceSyncHelper helper = (SurfaceSyncHelper)this.first;
                SurfaceView surfaceView = (SurfaceView)this.second;
                Runnable runnable = (Runnable)this.third;
                helper.getClass();
                // getRootSurfaceControl() returns null when the view is not attached to a window,
                // and then nothing runs, including runnable.
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    // A new group from a_2.e() is stored in helper.syncGroup, and the root surface
                    // control is added with a no-op CoordinatorRunnable(3) callback. The result of
                    // the add goes to Checks.checkState.
                    Checks.checkState((helper.syncGroup = com.tencent.mm.opensdk.channel.a_2.e()).add(rootSurfaceControl, new CoordinatorRunnable(3)));
                    // runnable runs after the surface joins the group and before the transaction
                    // is applied.
                    runnable.run();
                    ApiCompat.applyTransaction(rootSurfaceControl, com.huawei.hms.framework.common.a_2.h());
                }
                return;
            }
        }
    }

    /**
     * This overload takes the Executor third and stores it in second, which is the slot that kinds
     * 8, 9, 11 and 12 cast to Executor.
     */
    public MultiTaskRunnable(Object first, Object third, Executor second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
