/*
 * Implements many unrelated callback interfaces in one class: each instance holds an integer kind
 * and two captured objects, and each method casts payload and extra to the types its branch
 * expects before doing its work. Methods with several branches switch on kind, so a kind value
 * only makes sense for the method it was built for. The work covers video and text track
 * selection, analytics and export listener events, camera future labels, window inset padding,
 * animator cancelling and scan results. All three fields are final and set once in the
 * constructor.
 */
package app.callbacks;

import app.util3.LogUtils;

import app.ui.binding2.MediaBinding;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import cn.mtjsoft.barcodescanning.ScanningActivity;
import cn.mtjsoft.barcodescanning.view.CustomGestureDetectorView;

import com.amap.api.col._3sl.j3_2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import completer.Resolver;
import completer.ResultCompleter;
import listeners.ValueListener;
import mediautil.EventBus;
import androidx.media3.common.util.ListenerSet.IterationFinishedEvent;
import mediautil.ListenerEvent;
import androidx.media3.common.util.ListenerSet;
import trackselection.SelectionParameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TextTrackInfo;
import trackselection.TrackInfoFactory;
import trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.VideoTrackInfo;
import androidx.core.os.CancellationSignal.OnCancelListener;
import app.ui.WindowInsetsListener;
import app.ui.WindowInsetsCompat2;
import com.google.android.gms.tasks.OnSuccessListener;
import collect.Collection2;
import com.google.common.collect.ImmutableList;
import collect.ImmutableListBuilder;
import collect.Ordering;
import androidx.media3.common.FlagSet;
import app.media.format.Format;
import app.media.format.FormatBuilder;
import app.media.format.MultiDispatcher;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.VideoSize;
import ui.insets.AnalyticsCollector;
import ui.insets.AnalyticsListener;
import ui.insets.EventTime;
import ui.insets.MetricsListener;
import app.ui2.LoggerHolder;
import transform.ExportCallback;
import androidx.media3.transformer.ExportException;
import transform.Exporter;
import androidx.media3.transformer.TransformationRequest;
import androidx.media3.transformer.Transformer;
import executors.Hasher;
import app.dispatch4.ItCheckFunction;
import app.dispatch4.SharedState;
import kotlin.Lazy;
import app.factory.AppServices;
import app.emojipicker.ActionDispatchLambda;
import app.media2.MediaDispatcher;
import app.privatespace.group.SwitchingCallback;
import app.privatespace.PrivateSpaceBaseActivity;
import video.StreamUpdateListener;
import video.VideoCaptureUseCase;
import video.VideoDefaults;
import androidx.camera.core.CameraProvider;
import androidx.camera.core.impl.utils.futures.FutureChain;
import futures.Futures;
import androidx.arch.core.executor.TaskExecutor;
import processing.ImageProcessorWrapper;
import app.im.data.ChatDbSchema;
import androidx.camera.core.impl.RequestProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.impl.TagBundle;
import camera.CameraRuntime;
import camera.SurfaceRequest;
import startup.InitTask;
import preview.CompleterConsumer;
import preview.TextureViewImpl;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import source.RegistrationKey;
import app.base.DatePickerDialog;
import app.base.BaseBottomSheetFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import runtime.ListUtils;
import app.scan.ResultBounds;
import androidx.camera.core.ImageProxy;
import graphics.InsetValues;
import settings.ScanConfig;

public final class CallbackDispatcher implements Resolver, ValueListener, IterationFinishedEvent, ListenerEvent, ListenerSet, TrackInfoFactory, OnCancelListener, WindowInsetsListener, OnSuccessListener {
    /**
     * Chooses the branch in the methods that switch on it; methods without a switch ignore it.
     */
    public final int kind;
    /**
     * First captured object; its expected type depends on both kind and the method called.
     */
    public final Object payload;
    /**
     * Second captured object, typed by kind and method in the same way as payload.
     */
    public final Object extra;

    public CallbackDispatcher(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds one track-info entry per format in trackGroup, read in step with formatSupport, so
     * formatSupport must be at least trackGroup.length long. Kind 21 builds video entries, with
     * payload as the selection parameters and extra as per-renderer mixed-MIME support indexed by
     * rendererIndex. Any other kind builds text entries, with extra as the language string.
     */
    @Override
    public final Collection2 buildRequests(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 21:
                SelectionParameters parameters = (SelectionParameters) payload;
                int[] mixedMimeSupports = (int[]) extra;
                Ordering ordering = TrackSelector.FORMAT_ORDER;
                int mixedMimeSupport = mixedMimeSupports[rendererIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight;
                int maxPixelCount;
                // A viewport dimension of Integer.MAX_VALUE means no viewport limit; maxPixelCount
                // then stays at MAX_VALUE and every video entry is marked as within the limit.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
                    maxPixelCount = Integer.MAX_VALUE;
                    for (int i = 0; i < trackGroup.length; i++) {
                        Format format = trackGroup.formats[i];
                        int width = format.width;
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int maxWidth;
                                int maxHeight;
                                // The viewport is rotated when its orientation may follow the video's
                                if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    maxHeight = viewportWidth;
                                    maxWidth = viewportHeight;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                // Cross-multiplying compares aspect ratios without division: when
                                // width/height is at least maxWidth/maxHeight the video is
                                // width-bound and keeps maxWidth, otherwise it is height-bound and
                                // keeps maxHeight, and the other side is scaled to match.
                                int widthTimesMaxHeight = width * maxHeight;
                                int heightTimesMaxWidth = height * maxWidth;
                                Point point;
                                // Example: a 1920x1080 format in a 1280x720 viewport gives
                                // 1920*720 = 1382400 and 1080*1280 = 1382400, which are equal, so
                                // point is (1280, 1382400/1920 = 720).
                                if (widthTimesMaxHeight >= heightTimesMaxWidth) {
                                    point = new Point(maxWidth, EventBus.ceilDivide(heightTimesMaxWidth, width));
                                } else {
                                    point = new Point(EventBus.ceilDivide(widthTimesMaxHeight, height), maxHeight);
                                }
                                int pixelCount = width * height;
                                // Keep the smallest format that still fills the viewport within 2%
                                if (width >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixelCount < maxPixelCount) {
                                    maxPixelCount = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    maxPixelCount = Integer.MAX_VALUE;
                }
                ImmutableListBuilder builder = ImmutableList.builder();
                for (int i = 0; i < trackGroup.length; i++) {
                    int pixelCount = trackGroup.formats[i].getPixelCount();
                    // The last argument is true when no limit was found, or when the pixel count
                    // is known (not -1) and at most maxPixelCount. In the example above, 1280x720
                    // and 640x360 are true and 1920x1080 is false.
                    builder.add(new VideoTrackInfo(rendererIndex, trackGroup, i, parameters, formatSupport[i], mixedMimeSupport, maxPixelCount == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixelCount)));
                }
                return builder.build();
            default:
                // Text entries carry no size limit; each one gets the same parameters and
                // language.
                SelectionParameters textParameters = (SelectionParameters) payload;
                String language = (String) extra;
                Ordering textOrdering = TrackSelector.FORMAT_ORDER;
                ImmutableListBuilder textBuilder = ImmutableList.builder();
                for (int i = 0; i < trackGroup.length; i++) {
                    textBuilder.add(new TextTrackInfo(rendererIndex, trackGroup, i, textParameters, formatSupport[i], language));
                }
                return textBuilder.build();
        }
    }

    /**
     * Forwards one load event to the target, which must be a RegistrationKey. The pair in payload
     * supplies the first two register arguments, with its second value cast to MediaPeriodId, and
     * extra is passed as the load data.
     */
    @Override
    public final void applyConfig(Object target) {
        SubsidyActivityContinuation subsidyActivityContinuation = (SubsidyActivityContinuation) this.payload;
        MediaLoadData mediaLoadData = (MediaLoadData) this.extra;
        ((RegistrationKey) target).register(subsidyActivityContinuation.first, (MediaPeriodId) subsidyActivityContinuation.second, mediaLoadData);
    }

    /**
     * Passes value, boxed as an Integer, to the captured onChanged callback only while the dialog
     * is active, is not suppressing callbacks and still has a binding; otherwise the value is
     * dropped. Both null checks throw before this if either captured object is null.
     */
    @Override
    public final void notifyIfAttached(int value) {
        DatePickerDialog dialog = (DatePickerDialog) this.payload;
        Function1 onChanged = (Function1) this.extra;
        MultiDispatcher multiDispatcher = DatePickerDialog.noOpListener;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(onChanged, "$onChanged");
        if (dialog.active && !dialog.suppressCallbacks && dialog.getBindingOrNull() != null) {
            onChanged.invoke(Integer.valueOf(value));
        }
    }

    /**
     * Builds an event map from the flags that fired and hands it to the listener. For each flag
     * key it looks up the stored EventTime in the collector's entries and appends it under the
     * same key. The player and the flag set with its map then go to the listener as a
     * MetricsListener, so any other listener type throws ClassCastException.
     */
    @Override
    public final void bindSelection(Object listener, FlagSet flags) {
        AnalyticsCollector info = (AnalyticsCollector) this.payload;
        Player selectionSession = (Player) this.extra;
        AnalyticsListener strategy = (AnalyticsListener) listener;
        SparseArray sparseArray = info.entries;
        j3_2 flagEvents = new j3_2();
        flagEvents.a = flags;
        SparseBooleanArray flagBits = flags.bits;
        int size = flagBits.size();
        // Sized to the number of set flags, since it receives exactly one entry per flag.
        SparseArray events = new SparseArray(size);
        for (int i = 0; i < flagBits.size(); i++) {
            int key = flags.get(i);
            EventTime eventTime = (EventTime) sparseArray.get(key);
            // getClass() throws NullPointerException when the collector holds no EventTime for a
            // fired key, so every flag that can fire needs an entry.
            eventTime.getClass();
            events.append(key, eventTime);
        }
        flagEvents.b = events;
        ((MetricsListener) strategy).dispatch(selectionSession, flagEvents);
    }

    /**
     * Delivers one event to a listener according to kind. Kinds 17 and 18 update the format
     * records kept on a MetricsListener, 23 reports an export fallback, and any kind not listed
     * reports an export error.
     */
    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        Object payload = this.payload;
        Object extra = this.extra;
        switch (kind) {
            case 9:
                ((AnalyticsListener) listener).getClass();
                return;
            case 10:
                ((AnalyticsListener) listener).getClass();
                return;
            case 11:
                ((AnalyticsListener) listener).getClass();
                return;
            case 12:
                ((AnalyticsListener) listener).getClass();
                return;
            case 13:
                ((AnalyticsListener) listener).getClass();
                return;
            case 15:
                ((AnalyticsListener) listener).getClass();
                return;
            case 16:
                ((AnalyticsListener) listener).getClass();
                return;
            case 17:
                EventTime eventTime = (EventTime) payload;
                MediaLoadData loadData = (MediaLoadData) extra;
                MetricsListener metricsListener = (MetricsListener) ((AnalyticsListener) listener);
                metricsListener.getClass();
                // Events without a media period are ignored and nothing is recorded.
                if (eventTime.decoder != null) {
                    Format format = loadData.format;
                    format.getClass();
                    MediaPeriodId periodId = eventTime.decoder;
                    periodId.getClass();
                    // The record combines the loaded format and track id with the id that the
                    // listener's resolver builds from the event's descriptor and period.
                    SubsidyActivityContinuation subsidyActivityContinuation = new SubsidyActivityContinuation(format, loadData.trackId, metricsListener.resolver.resolve(eventTime.descriptor, periodId), 3);
                    // Slots 0 and 2 store into primary, 1 into secondary and 3 into tertiary; any
                    // other slot drops the record. Slot 2, for example, skips both inner returns
                    // and falls through to the primary assignment.
                    int slot = loadData.slot;
                    if (slot != 0) {
                        if (slot == 1) {
                            metricsListener.secondary = subsidyActivityContinuation;
                            return;
                        }
                        if (slot != 2) {
                            if (slot != 3) {
                                return;
                            }
                            metricsListener.tertiary = subsidyActivityContinuation;
                            return;
                        }
                    }
                    metricsListener.primary = subsidyActivityContinuation;
                    return;
                }
                return;
            case 18:
                VideoSize videoSize = (VideoSize) extra;
                MetricsListener metricsListener2 = (MetricsListener) ((AnalyticsListener) listener);
                SubsidyActivityContinuation subsidyActivityContinuation2 = metricsListener2.primary;
                // A primary record is rebuilt only when its format height is -1. The format is
                // copied with the width and height of the reported video size, and the record's
                // other two values are kept. For example, such a format with a 1280x720 video size
                // becomes 1280x720.
                if (subsidyActivityContinuation2 != null) {
                    Format pendingFormat = (Format) subsidyActivityContinuation2.second;
                    if (pendingFormat.height == -1) {
                        FormatBuilder formatBuilder = pendingFormat.toBuilder();
                        formatBuilder.width = videoSize.width;
                        formatBuilder.height = videoSize.height;
                        metricsListener2.primary = new SubsidyActivityContinuation(new Format(formatBuilder), subsidyActivityContinuation2.first, (String) subsidyActivityContinuation2.third, 3);
                    }
                }
                int videoWidth = videoSize.width;
                return;
            case 19:
                ((AnalyticsListener) listener).getClass();
                return;
            case 23:
                LoggerHolder loggerHolder = (LoggerHolder) payload;
                TransformationRequest fallbackRequest = (TransformationRequest) extra;
                ((ExportCallback) listener).onFallbackApplied((Transformer) loggerHolder.transformer, (TransformationRequest) loggerHolder.originalRequest, fallbackRequest);
                return;
            default:
                // Reports an export error. The exporter's transformer must be non-null, and
                // session.build() is called once per delivery to produce the result passed with
                // the exception.
                Exporter exporter = (Exporter) payload;
                ExportException exportException = (ExportException) extra;
                ExportCallback exportCallback = (ExportCallback) listener;
                Transformer transformer = exporter.transformer;
                transformer.getClass();
                exportCallback.onError(transformer, exporter.session.build(), exportException);
                return;
        }
    }

    /**
     * Passes completer on to work that is started or stored here, and returns a label naming that
     * work. The label is built straight from the captured objects and does not wait for the work
     * to finish. Each kind hands completer to a different consumer.
     */
    @Override
    public final String describeRequest(ResultCompleter completer) {
        switch (this.kind) {
            case 0:
                CaptureSession captureSession = (CaptureSession) this.payload;
                RequestProcessor surfaceOutputImpl = (RequestProcessor) this.extra;
                captureSession.getClass();
                surfaceOutputImpl.submit(new CallPhase(captureSession, completer));
                return "submitStillCapture";
            case 2:
                CameraRuntime cameraRuntime = (CameraRuntime) this.payload;
                Context context = (Context) this.extra;
                Executor executor = cameraRuntime.executor;
                // The start time is read before queueing and is passed to the task together with
                // completer.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new InitTask(cameraRuntime, context, executor, completer, elapsedRealtime, 1));
                return "CameraX initInternal";
            case 3:
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
                AtomicReference completerRef = (AtomicReference) this.extra;
                Range range = SurfaceRequest.DEFAULT_RANGE;
                surfaceRequest.getClass();
                // The completer is only stored here; nothing in this branch completes it.
                completerRef.set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ')';
            case 4:
                ImageProcessorWrapper processor = (ImageProcessorWrapper) this.payload;
                ChatDbSchema chatDbSchema = (ChatDbSchema) this.extra;
                ((Executor) processor.executor).execute(new MultiTaskRunnable(processor, chatDbSchema, completer, 5));
                return "InternalImageProcessor#process " + chatDbSchema.hashCode();
            case 5:
                CameraProvider provider = (CameraProvider) this.payload;
                CameraRuntime runtime = (CameraRuntime) this.extra;
                // Holding the provider lock makes reading pendingFuture and chaining onto it one
                // step relative to other code that takes the same lock. The chain runs
                // SwitchingCallback on the pending future's result, and ConversationInfo then
                // receives the outcome together with completer and runtime.
                synchronized (provider.lock) {
                    FutureChain chain = FutureChain.from(provider.pendingFuture);
                    SwitchingCallback switchingCallback = new SwitchingCallback(2, runtime);
                    TaskExecutor executor2 = Hasher.getExecutor();
                    chain.getClass();
                    Futures.addCallback(Futures.transformAsync(chain, switchingCallback, executor2), new ConversationInfo(provider, completer, runtime, 3), Hasher.getExecutor());
                }
                return "ProcessCameraProvider-initializeCameraX";
            case 6:
                VideoCaptureUseCase videoCapture = (VideoCaptureUseCase) this.payload;
                SurfaceEdge surfaceEdge = (SurfaceEdge) this.extra;
                VideoDefaults defaults = VideoCaptureUseCase.DEFAULTS;
                videoCapture.getClass();
                Integer hash = Integer.valueOf(completer.hashCode());
                ((TagBundle) surfaceEdge.output.tagBundle).values.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                // One flag is shared by the stream listener and by the runnable that runs when the
                // completer finishes, so both see the same state.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                StreamUpdateListener listener = new StreamUpdateListener(atomicBoolean, completer, surfaceEdge);
                completer.addListener(new MultiTaskRunnable(atomicBoolean, surfaceEdge, listener, 7), Hasher.getExecutor());
                surfaceEdge.output.addListener(listener);
                // Example: a completer hash of 255 gives
                // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode()));
            default:
                TextureViewImpl textureView = (TextureViewImpl) this.payload;
                Surface surface = (Surface) this.extra;
                textureView.getClass();
                LogUtils.logDebug("TextureViewImpl");
                // Gives the captured surface to the texture view's current surface request; the
                // outcome is reported to a CompleterConsumer that wraps completer.
                textureView.surfaceRequest.provideSurface(surface, Hasher.getExecutor(), new CompleterConsumer(1, completer));
                return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]";
        }
    }

    /**
     * Applies window insets to a view's size or padding and returns the insets unchanged. Kind 26
     * sets insetView's height to the fragment's computed navigation bar inset; any other kind sets
     * the toolbar root's top padding.
     */
    @Override
    public final WindowInsetsCompat2 onApplyWindowInsets(View v, WindowInsetsCompat2 windowInsets) {
        int safeBottomInset;
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 26:
                BaseBottomSheetFragment fragment = (BaseBottomSheetFragment) payload;
                View insetView = (View) extra;
                int defaultFlag = BaseBottomSheetFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(insetView, "$insetView");
                Intrinsics.checkNotNullParameter(v, "view");
                int computeNavigationBarInset = fragment.computeNavigationBarInset(v, windowInsets);
                ViewGroup.LayoutParams layoutParams = insetView.getLayoutParams();
                layoutParams.height = computeNavigationBarInset;
                insetView.setLayoutParams(layoutParams);
                // v keeps its left, top and right padding and loses its bottom padding.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), 0);
                return windowInsets;
            default:
                View anchor = (View) payload;
                MediaBinding toolbar = (MediaBinding) extra;
                int defaultInset = PrivateSpaceBaseActivity.DEFAULT_INSET;
                Intrinsics.checkNotNullParameter(anchor, "$anchor");
                Intrinsics.checkNotNullParameter(toolbar, "$toolbar");
                Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
                // When getInsets(1) yields null the candidate is 0, which fails the first test
                // below and leaves the status bar height in use.
                InsetValues systemWindowInsets = windowInsets.impl.getInsets(1);
                if (systemWindowInsets == null) {
                    safeBottomInset = 0;
                } else {
                    safeBottomInset = systemWindowInsets.top;
                }
                int statusBarHeight = ImmersionBar.getStatusBarHeight(anchor.getContext());
                // Use the reported inset only when it is within 8dp above the status bar height
                if (safeBottomInset > 0 && safeBottomInset >= statusBarHeight && safeBottomInset <= ((int) (anchor.getResources().getDisplayMetrics().density * 8.0f)) + statusBarHeight) {
                    statusBarHeight = safeBottomInset;
                }
                View layoutToolbarRoot = toolbar.overlayFrame;
                Intrinsics.checkNotNullExpressionValue(layoutToolbarRoot, "layoutToolbarRoot");
                // Only the top padding changes; the other three sides are kept.
                layoutToolbarRoot.setPadding(layoutToolbarRoot.getPaddingLeft(), statusBarHeight, layoutToolbarRoot.getPaddingRight(), layoutToolbarRoot.getPaddingBottom());
                return windowInsets;
        }
    }

    /**
     * When the cancellation signal fires, the captured animator is ended rather than cancelled, so
     * it jumps to its final values and its end listeners run.
     */
    @Override
    public final void onCancel() {
        Animator animator = (Animator) this.payload;
        androidx.fragment.app.C0_2 operation = (androidx.fragment.app.C0_2) this.extra;
        Intrinsics.checkNotNullParameter(operation, "$operation");
        animator.end();
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString();
        }
    }

    /**
     * Handles the list of scan results for one image. A single result goes, with the image, to the
     * CustomGestureDetectorView field and is then passed on with 1000L. With several results the
     * path depends on the activity's flag, and an empty list does nothing.
     */
    @Override
    public final void onSuccess(Object result) {
        ScanningActivity activity = (ScanningActivity) this.payload;
        ImageProxy image = (ImageProxy) this.extra;
        List it = (List) result;
        Handler handler = ScanningActivity.w;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(image, "$image");
        if (it.size() == 1) {
            Lazy lazyServices = AppServices.lazyServices;
            MediaDispatcher.getLazyInstance().dispatch();
            CustomGestureDetectorView customGestureDetectorView = activity.r;
            // If the view field was never set, the Kotlin uninitialized-property error is thrown
            // and the result is not passed on.
            if (customGestureDetectorView != null) {
                customGestureDetectorView.a(image, it, ItCheckFunction.zeroInstance);
                activity.i((ResultBounds) it.get(0), 1000L);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCustomGestureDetectorView");
                throw null;
            }
        } else if (it.size() > 1) {
            Lazy lazyServices2 = AppServices.lazyServices;
            MediaDispatcher.getLazyInstance().dispatch();
            // With the flag set, all results go to the view together with a callback bound to the
            // activity, and no result is chosen here.
            if (activity.k.a) {
                CustomGestureDetectorView customGestureDetectorView2 = activity.r;
                if (customGestureDetectorView2 != null) {
                    customGestureDetectorView2.a(image, it, new ActionDispatchLambda(2, activity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCustomGestureDetectorView");
                    throw null;
                }
            }
            Lazy lazy = SharedState.fallback;
            ScanConfig scanConfig = ScanConfig.getInstance();
            scanConfig.getClass();
            // SharedState.selectBest picks one result; a null choice ends the call without
            // touching the view.
            ResultBounds selectBest = SharedState.selectBest(it);
            if (selectBest != null) {
                CustomGestureDetectorView customGestureDetectorView3 = activity.r;
                if (customGestureDetectorView3 != null) {
                    // The chosen result is wrapped in a one-element list, so the view receives a
                    // list here just as in the single-result case.
                    customGestureDetectorView3.a(image, ListUtils.listOf(new ResultBounds[]{selectBest}), ItCheckFunction.oneInstance);
                    activity.i(selectBest, 1000L);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mCustomGestureDetectorView");
                throw null;
            }
        }
    }
}
