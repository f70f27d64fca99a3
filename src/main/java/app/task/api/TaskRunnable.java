/*
 * A single Runnable that carries one of many unrelated jobs, chosen by kind and fed by the untyped
 * target and data fields. Each branch casts those fields to the types it expects. The jobs include
 * delivering task results to listeners and continuations, forwarding a Future's outcome, draining
 * a cleanup queue and running a callable into a task. Others release a ref-counted holder, run one
 * job per RunState, feed camera frames to a MediaCodec encoder and update the face-check and chat
 * screens. The rest append a line to a file, start an APK install, hand values to coroutine
 * continuations and run a worker loop. Kind 14 posts a kind-13 TaskRunnable that wraps itself, and
 * kind 20 dispatches itself again.
 */
package app.task.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.amap.api.col._3sl.k5_2;
import com.amap.api.col._3sl.y0_2;
import com.tencent.cloud.huiyansdkface.wecamera.preview.a_2;
import com.tencent.cloud.nativeapi.pose.jni.YTPoseDetectJNIInterface;

import app.callback.MainHandler;
import app.callback.ResultCallback;
import app.camera.CameraError;
import app.chat2.ChatFragment;
import app.cleanup.CleanupReference;
import kotlinx.coroutines.CancellableContinuation;
import app.common.scope.OfferTransport;
import kotlin.Unit;
import app.coroutines.TaskSchedulerStub;
import app.dispatch.Worker;
import app.error.AppException;
import app.facecheck.FaceCallbacks;
import app.facecheck.FaceCheckFragment;
import app.functions.ResultFunction;
import app.futures.BaseFuture;
import app.futures.CompletionSource;
import app.futures.FailureHolder;
import app.futures.FutureState;
import app.futures.internal.FailureAwareFuture;
import app.log.Logger2;
import app.mainthread.MainThreadTask;
import app.media2.FrameCache;
import app.media2.ThumbnailCache;
import app.media3.Recorder;
import app.media3.WeMediaCodec;
import app.mlkit.MlKitTaskHolder;
import app.serial.RunState;
import app.services.AppUpdater;
import app.sync.ContinuationWaiter;
import app.sync.WaitTarget;
import kotlinx.coroutines.Waiter;
import kotlin.coroutines.Continuation;
import app.tasks.ContinuationException;
import app.tasks.CoroutineExceptionHandlerKt;
import app.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.tasks.ResultListener;
import app.tasks.TaskCompletion;
import app.tasks.TaskCompletionContinuation;
import app.tasks.TaskExecutors;
import app.tasks.TaskImpl;
import app.tasks.TaskResult;
import app.tostring.ValueHolder;
import app.util3.CommonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {

    // Selects the work done by run() and toString().
    public final int kind;

    /**
     * The primary object of the job; its type depends on kind, for example a TaskImpl,
     * CompletionSource, Set, Runnable, File or String.
     */
    public final Object target;
    /**
     * The secondary object. It is not final because kind 20 replaces it with each next task it
     * runs.
     */
    public Object data;

    public TaskRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }
    /**
     * Stores the same three fields as the constructor above, with the arguments in a different
     * order; callers must match the order of the overload they pick.
     */
    public TaskRunnable(Object data, Object target, int kind) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CallRecordViews) target).getClass();
                break;
            case 1:
                // Kinds 1 to 3 read the TaskImpl's listener and call it while holding the payload
                // lock; a null listener means nothing is delivered.
                synchronized (((TaskImpl) target).payload) {
                    Object obj;
                    obj = ((TaskImpl) target).listener;
                    if (((OnCompleteListener) obj) != null) {
                        ((OnCompleteListener) obj).onComplete((TaskResult) data);
                    }
                }
                break;
            case 2:
                synchronized (((TaskImpl) target).payload) {
                    Object obj;
                    obj = ((TaskImpl) target).listener;
                    if (((OnFailureListener) obj) != null) {
                        OnFailureListener listener2 = (OnFailureListener) obj;
                        // The failure handed to the listener is the one stored in the finished
                        // result; it goes through k5_2.w before onFailure.
                        Exception obj2 = ((TaskResult) data).getException();
                        k5_2.w(obj2);
                        listener2.onFailure(obj2);
                    }
                }
                break;
            case 3:
                synchronized (((TaskImpl) target).payload) {
                    Object obj;
                    obj = ((TaskImpl) target).listener;
                    if (((OnSuccessListener) obj) != null) {
                        ((OnSuccessListener) obj).onSuccess(((TaskResult) data).getResult());
                    }
                }
                break;
            case 4: {
                TaskCompletionContinuation next;
                try {
                    // Kind 4 uses the continuation kept in payload to map the result to the next
                    // task. A ContinuationException fails this task with its cause when that cause
                    // is an Exception, and with itself otherwise. A cancellation cancels this
                    // task, and any other Exception fails it.
                    next = ((Continuation) ((TaskImpl) target).payload).then(((TaskResult) data).getResult());
                } catch (ContinuationException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskImpl) target).onFailure((Exception) e.getCause());
                    } else {
                        ((TaskImpl) target).onFailure(e);
                    }
                    return;
                } catch (CancellationException e2) {
                    ((TaskImpl) target).onCanceled();
                    return;
                } catch (Exception e) {
                    ((TaskImpl) target).onFailure(e);
                    return;
                }
                // The same TaskImpl is attached to the next task for success, failure and
                // completion, all on the direct executor, so the next task's outcome comes back to
                // it.
                TaskImpl listener = (TaskImpl) target;
                next.addSuccessListener(TaskExecutors.directExecutor, listener);
                next.addFailureListener(TaskExecutors.directExecutor, listener);
                next.listenerQueue.enqueue(new TaskImpl(TaskExecutors.directExecutor, (ResultListener) listener));
                next.flushIfComplete();
                break;
            }
            case 5: {
                Future future = (Future) data;
                // Shortcut: a FailureAwareFuture whose stored value is a FailureHolder reports
                // that exception at once, without a blocking get.
                if (future instanceof FailureAwareFuture) {
                    BaseFuture baseFuture = (BaseFuture) (FailureAwareFuture) future;
                    Throwable failure = null;
                    if (baseFuture instanceof FutureState) {
                        Object state = baseFuture.value;
                        if (state instanceof FailureHolder) {
                            failure = ((FailureHolder) state).exception;
                        }
                    }
                    if (failure != null) {
                        ((CompletionSource) target).onError(failure);
                        break;
                    }
                }
                Object result;
                try {
                    // Otherwise this waits for the result, ignoring interrupts. An
                    // ExecutionException is unwrapped to its cause, and any other throwable, a
                    // CancellationException included, is reported unchanged.
                    result = CommonUtils.getUninterruptibly((Future) data);
                } catch (ExecutionException e) {
                    ((CompletionSource) target).onError(e.getCause());
                    break;
                } catch (Throwable exception1) {
                    ((CompletionSource) target).onError(exception1);
                    break;
                }
                ((CompletionSource) target).onSuccess(result);
                break;
            }
            case 6: {
                Set set = (Set) target;
                ReferenceQueue queue = (ReferenceQueue) data;
                // Kind 6 loops until the set is empty and blocks on the queue for each enqueued
                // CleanupReference. A reference is cleared and its cleanup run only when removing
                // it from its registry returns true.
                while (!set.isEmpty()) {
                    try {
                        CleanupReference reference = (CleanupReference) queue.remove();
                        if (reference.registry.remove(reference)) {
                            reference.clear();
                            reference.cleanup.run();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                break;
            }
            case 7: {
                TaskCompletion completer = (TaskCompletion) target;
                Callable<Object> tmp1 = (Callable<Object>) data;

                Object ret;
                try {
                    // Kind 7 stores an AppException from the callable unchanged. Any other
                    // Exception is wrapped in a new AppException with the original as its cause.
                    // On success the returned value, which may be null, becomes the task's result.
                    ret = tmp1.call();
                } catch (AppException e) {
                    completer.task.setException(e);
                    break;
                } catch (Exception e) {
                    AppException exception =
                            new AppException("Internal error has occurred when executing ML Kit " + "tasks", e);
                    completer.task.setException(exception);
                    break;
                }
                completer.task.setResult(ret);
                break;
            }
            case 8: {
                Object tmp2;
                TaskCompletion completer2 = (TaskCompletion) target;
                MlKitTaskHolder holder = (MlKitTaskHolder) data;
                // Kind 8 drops one reference. A count below zero throws before the caches are
                // cleared or the task is completed. For example, a count of 1 becomes 0, so the
                // holder is released and marked inactive, while a count of 2 becomes 1 and the
                // holder stays active.
                int refernces = ((AtomicInteger) holder.refCount).decrementAndGet();
                if(refernces < 0) {
                    throw new IllegalStateException();
                }
                if(refernces == 0) {
                    holder.release();
                    holder.active.set(false);
                }
                // Both caches are cleared on every call that gets past the count check, whatever
                // the remaining count, and the task always gets a null result.
                FrameCache.entries.clear();
                ThumbnailCache.entries.clear();

                tmp2 = null;
                completer2.task.setResult(tmp2);
                break;
            }
            case 9: {
                RunState runState = (RunState) data;
                // Kind 9 registers this thread as the one running for runState. Finding another
                // thread already registered throws, so two runs on the same RunState cannot
                // overlap through this path.
                if ((Thread) ((AtomicReference) runState.runningThread).getAndSet(Thread.currentThread()) != null) {
                    throw new IllegalStateException();
                }
                try {
                    Runnable runnable = (Runnable) target;
                    runnable.run();
                } catch (Throwable t) {
                    // On failure the running thread is still cleared and the next run scheduled.
                    // An error from that step is added as suppressed, and the original throwable
                    // is rethrown.
                    try {
                        ((AtomicReference) runState.runningThread).set(null);
                        runState.scheduleNext();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }
                ((AtomicReference) runState.runningThread).set(null);
                runState.scheduleNext();
                break;
            }
            case 10: {
                Recorder obj = Recorder.instance;
                a_2 frame = (a_2) data;
                byte[] arrByte = frame.b();
                // Kind 10 encodes a preview frame only while obj.recording is true and
                // codec.started is still false; the branch below sets started to true once the
                // frame limit is passed.
                if(!obj.recording || obj.codec.started)
                    break;
                // Once sessionCount exceeds VIDEO_FRAME_NUM, no later frame is encoded. The
                // listener's fragment is marked record-finished and may end its live check.
                if(WeMediaCodec.sessionCount > obj.codec.VIDEO_FRAME_NUM) {// 限定录制帧数
                    Logger2.info("WeMediaCodec", "onPreviewFrame*** mVideoFrameCount > MAX_VIDEO_FRAME_NUM,no more record");
                    obj.codec.started = true;
                    FaceCallbacks callbacks = obj.codec.listener;
                    if(callbacks == null)
                        break;
                    int statusCode = FaceCheckFragment.statusCode;
                    Logger2.debug("D", "onWbRecordFinish");
                    FaceCheckFragment fragment = callbacks.fragment;
                    fragment.liveCheck.setRecordFinished(true);
                    int liveCheck = fragment.liveCheck.getCurrentLiveCheck();
                    Logger2.debug("D", "curLiveCheck=" + liveCheck);
                    // The check ends for liveCheckType "1" or "3" at live check 1, unless it must
                    // wait for pose recording that is not done yet. It also ends for "2" at live
                    // check 2 once the action check is done. Any other combination leaves the
                    // check running.
                    if (!"1".equals(fragment.liveCheckType) && !"3".equals(fragment.liveCheckType) || liveCheck != 1) {
                        if (!fragment.liveCheckType.equals("2") || liveCheck != 2 || !fragment.liveCheck.isActionCheckDone()) {
                            break;
                        }
                        Logger2.info("D", "=================end actCheck======================");
                    } else {
                        if (fragment.config.getOptions().waitForPoseRecording && !YTPoseDetectJNIInterface.isRecordingDone()) {
                            break;
                        }
                        Logger2.info("D", "=================end silentCheck======================");
                    }
                    fragment.liveCheck.endCheck();
                    break;
                }
                ByteBuffer[] inputBuffers = obj.codec.mediaCodec.getInputBuffers();
                ByteBuffer[] outputBuffers = obj.codec.mediaCodec.getOutputBuffers();
                try {
                    // dequeueInputBuffer takes its timeout in microseconds, so this waits up to 10
                    // ms for a free input slot; a negative id only logs an error.
                    int inputBufferId = obj.codec.mediaCodec.dequeueInputBuffer(10000L);
                    if (inputBufferId >= 0) {
                        // fill inputBuffers[inputBufferId] with valid data
                        inputBuffers[inputBufferId].clear();
                        // Converts the raw frame into codec.frameBuffer using the camera size,
                        // rotation, mirroring and output size. The whole buffer is then copied
                        // into the input slot.
                        obj.codec.frameConverter.convert(arrByte, obj.codec.frameBuffer, obj.codec.width, obj.codec.height,
                                obj.codec.rotation, obj.codec.mirror, obj.codec.outputWidth, obj.codec.outputHeight);
                        byte[] frameBuffer = obj.codec.frameBuffer;
                        inputBuffers[inputBufferId].put(frameBuffer, 0, frameBuffer.length);
                        //presentationTimeUs: the presentation time of a buffer, measured in microseconds.
                        obj.codec.mediaCodec.queueInputBuffer(inputBufferId, 0, inputBuffers[inputBufferId].position(), System.nanoTime() / 1000L, 0);

                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        // Output is polled with timeout 0, so only data already encoded is
                        // drained. sessionCount rises for each frame that got an input slot,
                        // whether or not any output came back.
                        int outputBufferId = obj.codec.mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);

                        ++WeMediaCodec.sessionCount;
                        Logger2.debug("WeMediaCodec", "video frame count=" + WeMediaCodec.sessionCount);
                        // Drains every output buffer that is ready without waiting (timeout 0);
                        // each buffer is released back to the codec once copied.
                        while (outputBufferId >= 0) {
                            // outputBuffer is ready to be processed or rendered.
                            ByteBuffer outputBuffer = outputBuffers[outputBufferId];

                            byte[] outData = new byte[bufferInfo.size];
                            outputBuffer.get(outData);
                            // The output slot goes back to the codec as soon as its bytes are
                            // copied, without rendering, before anything is written.
                            obj.codec.mediaCodec.releaseOutputBuffer(outputBufferId, false);
                            if (outData[0] == 0 && outData[1] == 0 && outData[2] == 0 && outData[3] == 1
                                    && outData[4] == 0x67) {
                                // SPS unit: keep it for the following key frames
                                obj.codec.spsFrame = outData;
                            } else if (outData[0] == 0 && outData[1] == 0 && outData[2] == 0 && outData[3] == 1
                                    && outData[4] == 0x65) {
                                // key frame: prepend the saved SPS unit
                                byte[] keyframe = new byte[bufferInfo.size + obj.codec.spsFrame.length];
                                // The new array is the SPS length plus the unit size: the saved
                                // SPS first, then the key frame.
                                System.arraycopy(obj.codec.spsFrame, 0, keyframe, 0, obj.codec.spsFrame.length);
                                System.arraycopy(outData, 0, keyframe, obj.codec.spsFrame.length, outData.length);
                                outData = keyframe;
                            }
                            // Every unit, including a saved SPS, is appended to outputStream in
                            // the order it was dequeued.
                            obj.codec.outputStream.write(outData);
                            outputBufferId = obj.codec.mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
                        }
                    } else {
                        Logger2.error("WeMediaCodec", "No buffer available !");
                    }
                } catch (Exception e) {
                    // Any failure in the encode step is logged as a full stack-trace string and
                    // not rethrown, so run() returns normally.
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    e.printStackTrace(pw);
                    String errStr = sw.toString();
                    try {
                        sw.close();
                        pw.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Logger2.error("WeMediaCodec", errStr);
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                FaceCheckFragment fragment = (FaceCheckFragment) target;
                Bitmap bitmap = (Bitmap) data;
                fragment.faceView.setBlurImageView(bitmap);
                // The blurred frame is shown over the face view, and its view is made visible with
                // a fixed background colour.
                fragment.faceView.blurImageView.setVisibility(View.VISIBLE);
                fragment.faceView.blurImageView.setBackgroundColor(0x99131314);
                break;
            }
            case 12: {
                FaceCheckFragment fragment = (FaceCheckFragment) target;
                // Kind 12 sets the live check to state 9 before handing the CameraError to the
                // fragment's failure handler.
                fragment.liveCheck.setState(9);
                int statusCode = FaceCheckFragment.statusCode;
                Logger2.debug("D", "camera fail, need trans thread");
                fragment.onCameraFailure((CameraError) data);
                break;
            }
            case 13: {
                // Kind 13 is created by kind 14. Its target is that kind-14 runnable, whose own
                // target holds the ResultCallback, and its data is the callable's result.
                // Exceptions from the callback are printed and swallowed.
                ResultCallback callback = (ResultCallback) ((TaskRunnable) target).target;
                if (callback != null) {
                    try {
                        callback.callback(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 14: {
                Object tmp = null;
                try {
                    // If the callable throws, the stack trace is printed and the callback still
                    // runs, receiving null.
                    tmp = ((Callable) data).call();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // Posting to MainHandler.handler runs the callback on that handler's thread, with
                // this runnable passed along so kind 13 can reach the callback.
                MainHandler.handler.post(new TaskRunnable(13, this, tmp));
                break;
            }
            case 15: {
                PrintWriter writer = null;
                try {
                    // Opens the file in append mode, so each run adds the target string as one
                    // line at the end. Failures are printed, and a writer that was opened is
                    // closed in every case.
                    writer = new PrintWriter(new BufferedWriter(new FileWriter((File)data, true)));
                    writer.println((String) target);
                    writer.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null)
                        writer.close();
                }
                break;
            }
            case 16: {
                File apk = (File) target;
                // The authority is the app's package name plus ".fileprovider". It must match a
                // FileProvider declared by this app, or getUriForFile throws
                // IllegalArgumentException.
                Uri apkUri = FileProvider.getUriForFile(((AppUpdater)data).context,
                        ((AppUpdater)data).context.getPackageName() + ".fileprovider", apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // The read grant lets the receiving installer open the content URI, and NEW_TASK
                // allows the start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((AppUpdater)data).context.startActivity(intent);

                // The callback gets TRUE once the install screen has been requested, not when
                // installation finishes.
                ResultFunction callback = ((AppUpdater)data).resultCallback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                break;
            }
            case 17: {
                ChatFragment chatFragment = (ChatFragment) data;
                final EditText et = (EditText) target;
                long[] delays = ChatFragment.scrollDelays;
                // Kind 17 updates the edit text's gravity first, then has the chat fragment scroll
                // after the keyboard change.
                chatFragment.updateInputGravity(et);
                ((ChatFragment) data).scrollAfterKeyboard();
                break;
            }
            case 18:
                ((CancellableContinuation) target).handleOffer((OfferTransport) data);
                break;
            case 19:
                CancellableContinuation c = (CancellableContinuation) data;
                // Kinds 18 and 19 only hand one field to the CancellableContinuation held in the
                // other; the field roles are swapped between the two kinds.
                c.runTask((MainThreadTask) target);
                break;
            case 20: {
                // Counts the tasks run in this pass; the loop returns as soon as the worker has no
                // next task.
                int retry = 0;
                Worker worker;
                // Runs queued tasks; after 16 of them, hands the rest back to the dispatcher when it asks for that
                do {
                    try {
                        ((Runnable) data).run();
                    } catch (Throwable t) {
                        // A throwing task is reported to the coroutine exception handler so that
                        // the worker's remaining tasks still run.
                        CoroutineExceptionHandlerKt.handleException(TaskSchedulerStub.INSTANCE, t);
                    }
                    worker = (Worker) target;
                    AtomicIntegerFieldUpdater updater = Worker.runningWorkers;
                    Runnable next = worker.nextTask();
                    if (next == null) {
                        return;
                    }
                    data = next;
                } while (++retry < 16 || !worker.dispatcher.isDispatchNeeded());
                worker.dispatcher.dispatch(worker, this);
                break;
            }
            default: {
                // The default branch covers every other kind, including negative values and kinds
                // above 20: the waiter is resumed on waitTarget with Unit.
                Waiter waiter = (Waiter) data;
                WaitTarget waitTarget = (WaitTarget) target;
                Unit unit = Unit.INSTANCE;
                ((ContinuationWaiter) waiter).resume(waitTarget, unit);
                break;
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 5:
                // Only kind 5 builds its own text, using y0_2 with the class's simple name and a
                // ValueHolder that carries the completion source; other kinds use Object.toString.
                y0_2 helper = new y0_2(TaskRunnable.class.getSimpleName(), 0);
                CompletionSource source = (CompletionSource) target;
                ValueHolder holder = new ValueHolder(27, null);
                ((ValueHolder) helper.f).next = holder;
                helper.f = holder;
                holder.value = source;
                return helper.toString();
            default:
                return super.toString();
        }
    }

}
