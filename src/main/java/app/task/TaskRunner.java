/*
 * Runs one of many unrelated small jobs through a single Runnable. The constructor stores a
 * selector and a target object, and run() switches on the selector and casts the target to the
 * type that case expects, so a wrong pairing fails with a ClassCastException only at run time.
 * Some cases hand this same instance on again: the fling step posts it back onto the view's
 * animation queue each frame, and the countdown case passes it to a countdown. The helper methods
 * serve single cases: drainQueue and runGuarded back case 5, pollInvalidatedIds backs case 13, and
 * notifyAndClear backs case 11.
 */
package app.task;

import app.callbacks.MultiStateHolder;
import app.callbacks.SheetHolder;
import app.collections.IdSet;
import app.concurrent.PendingCallback;
import app.concurrent.SerialState;
import app.db.SqlStatement;
import app.db.SupportDatabase;
import app.delay.DelayedPost;
import app.dispatch.Dispatcher;
import app.dispatch2.TaggedDispatcher;
import app.drawable.AnimatedDrawable;
import app.entry.DelayedEntry;
import app.event.Subscription;
import app.facecheck.BaseFragment;
import app.facecheck.CameraCallback;
import app.facecheck.FaceCountdown;
import app.facecheck.FaceVerifyCallback;
import app.fling.FlingAnimator;
import app.fling.FlingState;
import app.holder.Holder;
import app.intercept.InterceptQueue;
import app.loader.ItemPool;
import app.log.Logger2;
import app.mall.web.WebHelper;
import app.media3.MediaManager;
import app.menu.PanelMenu;
import app.poster.Poster;
import app.query.SimpleQuery;
import app.report.ErrorReporter;
import app.scan.ScanLauncher;
import androidx.media3.exoplayer.scheduler.Scheduler;
import app.services.AppUpdater;
import app.session.Session;
import app.sets.EmptyItems;
import app.source.MediaLoader;
import app.source.SampleBuffer;
import app.timer.AnalyticsTracker;
import app.tracking.Observer;
import app.util3.AndroidUtils;
import app.util3.CloseableUtils;
import app.util3.LogUtils;
import app.util3.ResourceHolder;
import app.widget.MessageFavoriteDetailConfig;
import app.worker.Item;
import app.worker.Worker;
import meldelio.ChipAccessor;
import face.live.NetworkChecker;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.E_2;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.col._3sl.j3_2;
import com.bumptech.glide.q_2;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several small tasks on {@code target}; {@code kind} selects which.
 */
public final class TaskRunner implements Runnable {
    /**
     * The runtime type must match what the selected case casts it to. Case 26 holds a
     * WeakReference here instead of the object itself.
     */
    public final Object target;
    /**
     * Selects the branch in run(). Any value without its own case, from 29 up or below 0, falls to
     * the default branch, which treats the target as an AppUpdater.
     */
    public int kind;

    /**
     * Pairs a selector with its target. Nothing checks that the two belong together, so a mismatch
     * only shows when run() casts.
     */
    public TaskRunner(int i, Object arg) {
        this.kind = i;
        this.target = arg;
    }

    /** Releases the held wake lock when run. */
    public TaskRunner() {
        this.kind = 26;
        // Captures whichever lock the static field holds at construction time, so later
        // reassignments of that field are not seen. Holding it weakly means a lock collected
        // before run time is simply skipped by case 26.
        this.target = new WeakReference(MultiStateHolder.wakeLock);
    }

    /**
     * The int argument is ignored. This behaves exactly like the no-argument constructor and
     * always selects case 26.
     */
    public TaskRunner(int i) {
        this();
    }

    /**
     * Runtime exceptions from tasks are caught inside drainQueue, so only an Error normally
     * reaches this handler. Resetting state to 1 under the queue lock matters because drainQueue
     * returns at once while state is 4, so a state left at 4 by the aborted drain would stop every
     * later drain.
     */
    private void runGuarded() {
        try {
            drainQueue();
        } catch (Error e) {
            synchronized (((SerialState) this.target).queue) {
                ((SerialState) this.target).state = 1;
            }
            throw e;
        }
    }

    /**
     * Takes the pending value and resets the field to the shared sentinel in one step under the
     * lock object. It then passes the taken value on after releasing the lock, so the lock is held
     * only for the swap.
     */
    private final void notifyAndClear() {
        Object newValue;
        synchronized (((E_2) this.target).a) {
            newValue = ((E_2) this.target).f;
            ((E_2) this.target).f = E_2.k;
        }
        ((E_2) this.target).j(newValue);
    }


    /**
     * Reads every row flagged invalidated = 1 from the modification log and collects the int in
     * the first column of each row into a set. It runs the target's cleanup statement only if at
     * least one row was read. Case 13 calls this inside a write transaction, so the read and the
     * cleanup commit together.
     */
    public final IdSet pollInvalidatedIds() {
        g2.u_2 invalidationTracker = (g2.u_2) this.target;
        SimpleQuery query = new SimpleQuery(
                "SELECT * FROM room_table_modification_log WHERE invalidated = 1;");
        IdSet invalidatedIds = new IdSet();
        Cursor cursor = (Cursor) invalidationTracker.database.query(query, null);
        try {
            Cursor cursor2 = cursor;
            while (cursor2.moveToNext()) {
                invalidatedIds.add(cursor2.getInt(0));
            }
            
        } catch (Throwable th) {
            // On any failure the cursor is closed with the original throwable passed along, and
            // that throwable then propagates. The close after this block therefore runs only on
            // the success path.
            try {
                throw th;
            } finally {
                CloseableUtils.closeFinally(cursor, th);
            }
        }
        // Success path: closes the cursor with no pending error.
        CloseableUtils.closeFinally(cursor, null);
        IdSet invalidatedIds2 = AndroidUtils.emptyIfNoItems(invalidatedIds);
        // An empty result skips the cleanup statement, so a log with nothing flagged causes no
        // write.
        if (!invalidatedIds2.items.isEmpty()) {
            // A missing cleanup statement here throws IllegalStateException, which case 13 catches
            // and turns into an empty set.
            if (((g2.u_2) this.target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            SqlStatement sqlStatement = ((g2.u_2) this.target).cleanupStatement;
            if (sqlStatement == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            sqlStatement.execute();
        }
        return invalidatedIds2;
    }


    /**
     * Runs queued Runnables one at a time until the queue is empty. The first pass under the queue
     * lock claims the executor: if state is already 4, another drain is in progress and this call
     * returns at once. Otherwise it increments runCount and sets state 4. Each later pass only
     * polls, and an empty poll sets state back to 1 and returns while still holding the lock, so
     * the empty check and the switch to idle happen atomically.
     */
    public final void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        Runnable runnable;
        try {
            while (true) {
                synchronized (((SerialState) this.target).queue) {
                    if (!started) {
                        if (((SerialState) this.target).state == 4) {
                            return;
                        }
                        SerialState serialState = (SerialState) this.target;
                        serialState.runCount++;
                        ((SerialState) this.target).state = 4;
                        started = true;
                    }
                    runnable = (Runnable) ((SerialState) this.target).queue.poll();
                    if (runnable == null) {
                        ((SerialState) this.target).state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task so one task's interrupt does
                // not carry into the next. It also records whether any interrupt was seen, so the
                // flag can be restored in finally.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    // A failing task is logged and skipped, and the loop goes on with the next
                    // queued task.
                    runnable.toString();
                    LogUtils.logException("SequentialExecutor");
                }
            }
        } finally {
            // Restores the interrupt for the caller if any task left one, on both the empty-queue
            // return and the early return.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }

    }


    @Override
    public final void run() {
        // Cases 5, 11 and 13 delegate to the helper methods above. The other cases act directly on
        // their target.
        switch (this.kind) {
            case 0:
                // Rebuilds the panel menu: change notifications are paused while the menu is
                // cleared and refilled through the window callback, and finally resumes them even
                // if a callback throws.
                GroupAdminListLaunchBlock groupAdminListLaunchBlock = (GroupAdminListLaunchBlock) this.target;
                Window.Callback originalCallback = groupAdminListLaunchBlock.windowCallback;
                Menu newMenu = groupAdminListLaunchBlock.getMenu();
                PanelMenu menuBuilder2 = null;
                if (newMenu instanceof PanelMenu) {
                    menuBuilder2 = (PanelMenu) newMenu;
                }
                // Only a PanelMenu supports pausing. Any other Menu is rebuilt without pausing.
                if (menuBuilder2 != null) {
                    menuBuilder2.pauseUpdates();
                }
                try {
                    newMenu.clear();
                    // If onCreatePanelMenu or onPreparePanel returns false, the menu is cleared
                    // again so no partly built items remain. Both branches return, and finally
                    // still resumes updates.
                    if (!(originalCallback.onCreatePanelMenu(0, newMenu) && originalCallback.onPreparePanel(0, null, newMenu))) {
                        newMenu.clear();
                        return;
                    } else {
                        return;
                    }
                } finally {
                    if (!(menuBuilder2 == null)) {
                        menuBuilder2.resumeUpdates();
                    }
                }
            case 1:
                ((AnimatedDrawable) this.target).setAnimating(true);
                ((AnimatedDrawable) this.target).invalidateSelf();
                return;
            case 2:

                ((MessageFavoriteDetailConfig) this.target).pendingBackground = null;
                ((MessageFavoriteDetailConfig) this.target).drawableStateChanged();

                return;
            case 3:
                ((Toolbar) this.target).w();
                return;
            case 4:
                // getAndSet(null) tests and clears the pending value in one atomic step. Only the
                // first run that sees it non-null removes the posted callback from the handler;
                // later runs read null and do nothing.
                if (((PendingCallback) ((DelayedPost) this.target).callback).pending.getAndSet(null) != null) {
                    DelayedPost delayedPost = (DelayedPost) this.target;
                    ((Handler) delayedPost.handler).removeCallbacks((PendingCallback) delayedPost.callback);
                    return;
                }
                return;
            case 5:
                runGuarded();
                return;
            case 6:
                ((ScanLauncher) this.target).cancel(true);
                return;
            case 7:
                ((Subscription) this.target).listener = null;
                ((Subscription) this.target).owner = null;
                return;
            case 8:
                // One frame of an auto-scroll. It acts only while running is set and reposts
                // itself each frame. It stops, clearing running, once the finish time plus
                // durationMs has passed or canContinue returns false.
                if (((FlingAnimator) this.target).running) {
                    // On the first frame after a start request, the timing state restarts at the
                    // current animation time. finishTime -1 marks that no finish has been set, and
                    // velocityFactor starts at 0.5.
                    if (((FlingAnimator) this.target).needsStart) {
                        ((FlingAnimator) this.target).needsStart = false;
                        FlingState state = ((FlingAnimator) this.target).state;
                        state.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        state.startTime = currentAnimationTimeMillis;
                        state.finishTime = -1L;
                        state.lastTime = currentAnimationTimeMillis;
                        state.velocityFactor = 0.5f;
                    }
                    FlingState state2 = ((FlingAnimator) this.target).state;
                    // While finishTime is 0 or below, only canContinue can stop the scroll. Once a
                    // finish time is set, frames continue for durationMs more before running is
                    // cleared.
                    if ((state2.finishTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= state2.finishTime + state2.durationMs) && ((FlingAnimator) this.target).canContinue()) {
                        // Sends one synthetic ACTION_CANCEL event (action 3) to the view so its
                        // touch handling is cancelled before scrolling starts. The event is
                        // recycled right after delivery.
                        if (((FlingAnimator) this.target).needsCancel) {
                            ((FlingAnimator) this.target).needsCancel = false;
                            long currentTimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 3, 0.0f, 0.0f, 0);
                            ((FlingAnimator) this.target).view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A lastTime of 0 means the timing state was never started, so no elapsed
                        // time can be measured.
                        if (state2.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float interpolate = state2.interpolate(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - state2.lastTime;
                        state2.lastTime = currentAnimationTimeMillis2;
                        ((FlingAnimator) this.target).recyclerView.scrollListBy((int) (elapsed * ((4.0f * interpolate) - (4.0f * interpolate * interpolate)) * state2.scale));
                        WeakHashMap weakHashMap = A0.i0_2.a;
                        ((FlingAnimator) this.target).view.postOnAnimation(this);
                        return;
                    }
                    ((FlingAnimator) this.target).running = false;
                    return;
                }
                return;
            case 9:
                ((ChipAccessor) this.target).selectPage(0);
                return;
            case 10:
                DaoUtils.verifyNull(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 11:
                notifyAndClear();
                return;
            case 12: {
                // Releases every sample buffer before the extractor. Each buffer is reset, and a
                // buffer still holding a session releases it with the buffer's event dispatcher
                // and then drops both its session and its format.
                MediaLoader loader = (MediaLoader) (ItemPool) this.target;
                SampleBuffer[] buffers = loader.buffers;
                int length = buffers.length;
                for (int i = 0; i < length; i++) {
                    SampleBuffer buffer = buffers[i];
                    buffer.reset(true);
                    Session session = buffer.session;
                    if (session != null) {
                        session.release(buffer.eventDispatcher);
                        buffer.session = null;
                        buffer.format = null;
                    }
                }
                loader.extractor.release();
                return;
            }
            case 13: {
                // The database read lock is held for the whole check, and finally releases it on
                // every path, including the catch branches.
                Lock lock = ((g2.u_2) this.target).database.lock.readLock();
                Intrinsics.checkNotNullExpressionValue(lock, "readWriteLock.readLock()");
                lock.lock();
                Set triggerIds;
                collect:
                {
                    try {
                        // Proceeds only when the tracker is pending and this call wins the
                        // compareAndSet from true to false, so concurrent runs perform at most one
                        // refresh per request. It also skips the refresh while the writable
                        // database is already in a transaction.
                        if (((g2.u_2) this.target).isPending() && ((g2.u_2) this.target).pendingRefresh.compareAndSet(true, false)
                                && !((g2.u_2) this.target).database.getOpenHelper().getWritableDatabase().isInTransaction()) {
                            SupportDatabase writableDatabase = ((g2.u_2) this.target).database.getOpenHelper().getWritableDatabase();
                            writableDatabase.beginTransaction();
                            // The poll runs in its own transaction, and endTransaction in finally
                            // commits it only if setTransactionSuccessful was reached.
                            try {
                                triggerIds = pollInvalidatedIds();
                                writableDatabase.setTransactionSuccessful();
                            } finally {
                                writableDatabase.endTransaction();
                            }
                            break collect;
                        }
                    } catch (IllegalStateException e) {
                        // A database failure of either caught kind yields an empty set instead of
                        // propagating, so no observer is notified.
                        triggerIds = EmptyItems.INSTANCE;
                        break collect;
                    } catch (SQLiteException e) {
                        triggerIds = EmptyItems.INSTANCE;
                        break collect;
                    } finally {
                        lock.unlock();
                        ((g2.u_2) this.target).getClass();
                    }
                    // Reached only when the guard above was false: there was nothing to refresh,
                    // so observers are not told anything.
                    return;
                }
                // observers are notified outside the read lock
                if (!triggerIds.isEmpty()) {
                    g2.u_2 invalidationTracker2 = (g2.u_2) this.target;
                    // Iterates the observer map while holding its monitor, and every observer
                    // receives the same id set.
                    synchronized (invalidationTracker2.observers) {
                        Iterator iterator = invalidationTracker2.observers.iterator();
                        while (iterator.hasNext()) {
                            ((Observer) ((Map.Entry) iterator.next()).getValue()).onInvalidated(triggerIds);
                        }

                    }
                }
                return;
            }
            case 14:
                ((ViewPager) this.target).setScrollState(0);
                ((ViewPager) this.target).q();
                return;
            case 15:
                // Any Exception from this call is reported and swallowed, so the runner returns
                // normally.
                try {
                    j3_2.s((j3_2) this.target);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    return;
                }
            case 16:
                ((WebHelper) this.target).activity.finish();
                return;
            case 17:
                ((q_2) this.target).c.i((q_2) this.target);
                return;

            case 18:

                Item item;
                ((Worker) this.target).getClass();

                while (true) {
                    try {
                        item = (Item) ((Worker) this.target).queue.remove();
                        ((Worker) this.target).process(item);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }

                }

            case 19:
                ((WheelView) this.target).e.c(((WheelView) this.target).getCurrentItem());
                return;
            case 20:
                Holder holder = (Holder) this.target;
                Scheduler scheduler = holder.scheduler;
                // Hands the holder to a new dispatcher and posts it through the holder's
                // scheduler, so that work runs later instead of inline here.
                TaggedDispatcher taggedDispatcher = new TaggedDispatcher(6, holder);
                ((Poster) scheduler).post(taggedDispatcher);
                return;
            case 21:
                ((ResourceHolder) this.target).getClass();
                throw null;
            case 22:
                ((SheetHolder) this.target).scheduled = false;
                ChipAccessor view2 = ((BottomSheetBehavior) ((SheetHolder) this.target).sheet).M;
                // If the accessor exists and is active, the holder settles toward targetState.
                // Otherwise the behavior is moved to targetState directly, but only when its L
                // field equals 2; any other value does nothing.
                if (view2 != null && view2.isActive()) {
                    ((SheetHolder) this.target).settle(((SheetHolder) this.target).targetState);
                    return;
                } else {
                    BottomSheetBehavior e1 = (BottomSheetBehavior) ((SheetHolder) this.target).sheet;
                    if (e1.L == 2) {
                        e1.J(((SheetHolder) this.target).targetState);
                        return;
                    }
                    return;
                }
            case 23:
                // Clicks the end icon from code, then jumps its drawables to their current state
                // so no pressed-state transition plays.
                View endIconView = ((TextInputLayout) this.target).c.g;
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            case 24:
                // When the session still needs a face to be found, the status is set to 2 before
                // the detecting and hint views are shown.
                if (((CameraCallback) this.target).owner.cameraController.getSession().needsFindFace) {
                    int frameCount = BaseFragment.FRAME_COUNT;
                    Logger2.debug("D", "setCurrentStep(FaceVerifyStatus.Status.FINDFACE)");
                    ((CameraCallback) this.target).owner.statusHelper.setStatus(2);
                }
                ((CameraCallback) this.target).owner.detectingView.setVisibility(View.VISIBLE);
                ((CameraCallback) this.target).owner.hintView.setVisibility(View.VISIBLE);
                BaseFragment faceVerifyActivity = ((CameraCallback) this.target).owner;
                faceVerifyActivity.getClass();
                // Without recording, maxFrameNum stays 25. With recording it becomes seconds times
                // 25, so recordTimeMs 2000 gives 2.0 s and 50 frames. A record time over 1000 ms
                // also marks the video as long.
                int maxFrameNum = 25;
                Logger2.info("D", "initWbVideoRecord");
                faceVerifyActivity.wbVideoRecording = false;
                if (faceVerifyActivity.config.recordWbVideo) {
                    Logger2.info("D", "record wbVideo");
                    faceVerifyActivity.wbVideoRecording = true;
                    long recordTime = faceVerifyActivity.cameraController.getSession().recordTimeMs;
                    Logger2.debug("D", "record time=" + recordTime);
                    if (recordTime > 1000) {
                        Logger2.info("D", "upload longer wbVideo!");
                        faceVerifyActivity.longWbVideo = true;
                    }
                    // Float division keeps the fraction: 1500 ms gives 1.5 s, and (int) 37.5 gives
                    // 37 frames.
                    float seconds = ((float) recordTime) / 1000.0f;
                    maxFrameNum = (int) (seconds * 25);
                    Logger2.info("D", "num=" + seconds + ",maxFameNum=" + maxFrameNum);
                } else {
                    Logger2.debug("D", "not record wbVideo");
                }
                if (faceVerifyActivity.wbVideoRecording) {
                    MediaManager mediaManager = MediaManager.INSTANCE;
                    mediaManager.getClass();
                    Logger2.debug("WeMediaManager", "init");
                    // The media manager is updated only while recording, and it gets one more than
                    // the computed count, so 50 becomes 51.
                    mediaManager.maxFrameNum = maxFrameNum + 1;
                    Logger2.debug("WeMediaManager", "init maxFrameNum=" + mediaManager.maxFrameNum);
                    return;
                }
                return;

            case 25:
                int frameCount = BaseFragment.FRAME_COUNT;
                Logger2.info("D", "onDelayCalc");
                BaseFragment youtuVerifyViewController = ((FaceVerifyCallback) this.target).owner;
                // Only lightState 1 may move to state 2. Any other state is logged and left
                // unchanged, and no tracking event is sent.
                if (youtuVerifyViewController.lightState == 1) {
                    youtuVerifyViewController.transitionTo(2);
                    // When the config requires network and none is available, detection is paused
                    // instead of resumed.
                    if (((FaceVerifyCallback) this.target).owner.config.needsNetwork && !NetworkChecker.isNetworkAvailable()) {
                        ((FaceVerifyCallback) this.target).owner.pauseDetection();
                    } else {
                        ((FaceVerifyCallback) this.target).owner.resumeDetection();
                    }
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    DaoUtils.trackEvent(((FaceVerifyCallback) this.target).owner, tracker, "facepage_reflect_delaycal", null, null);
                    return;
                }
                Logger2.error("D", "curLightState：" + ((FaceVerifyCallback) this.target).owner.lightState + ",cant switch to STATE_DETECT_DELAY");
                return;
            case 26:


                // Release is called only when the lock still exists and reports itself held, so a
                // collected or already released lock is left alone.
                if ((((WeakReference) this.target).get() != null) && ((PowerManager.WakeLock) ((WeakReference) this.target).get()).isHeld()) {
                    ((PowerManager.WakeLock) ((WeakReference) this.target).get()).release();
                }
                return;
            case 27:
                long delay = com.tencent.cloud.huiyansdkface.facelight.process.b_2.h().f().q;
                Logger2.info("TuringFaceHelper", "start count down get turingSdk Result time:" + delay);
                // Builds the countdown from this runner, the delay and half the delay. Integer
                // division applies, so 3000 and 3001 both give 1500.
                new FaceCountdown(5, this, delay, delay / 2).start();
                return;
            case 28:
                // evicts the longest-idle entry, or waits until the next one may expire
                while (true) {
                    InterceptQueue queue = (InterceptQueue) this.target;
                    long nanoTime = System.nanoTime();
                    long nextWait;
                    evict:
                    {
                        DelayedEntry ready;
                        synchronized (queue) {
                            // Under the queue lock, every entry is scanned. Entries whose computed
                            // delay is still positive only count as pending; the rest count as
                            // active, and the active entry enqueued longest ago is picked.
                            long longestOverdue = Long.MIN_VALUE;
                            int activeCount = 0;
                            int pendingCount = 0;
                            ready = null;
                            for (DelayedEntry entry : (ArrayDeque<DelayedEntry>) queue.pending) {
                                long itemDelay = queue.computeDelay(entry, nanoTime);
                                if (itemDelay > 0) {
                                    pendingCount++;
                                    continue;
                                }
                                activeCount++;
                                long age = nanoTime - entry.enqueuedAt;
                                if (age > longestOverdue) {
                                    longestOverdue = age;
                                    ready = entry;
                                }
                            }
                            nextWait = queue.timeoutNanos;
                            // Nothing is evicted while the oldest active entry is younger than
                            // timeoutNanos and the active count stays within capacity. The wait is
                            // then the time left for that entry: a 5 s timeout and a 3 s age waits
                            // 2 s.
                            if (longestOverdue < nextWait && activeCount <= queue.capacity) {
                                if (activeCount > 0) {
                                    nextWait -= longestOverdue;
                                } else if (pendingCount <= 0) {
                                    queue.active = false;
                                    nextWait = -1L;
                                }
                                break evict;
                            }
                            // The chosen entry is removed under the lock and its payload is
                            // dispatched outside it. A wait of 0 then makes the loop rescan at
                            // once.
                            queue.pending.remove(ready);
                        }
                        Dispatcher.dispatch(ready.payload);
                        nextWait = 0L;
                    }
                    if (nextWait == -1L) {
                        return;
                    }
                    if (nextWait > 0L) {
                        // Splits the nanosecond wait into whole milliseconds and a remainder for
                        // Object.wait: 2,500,000 ns gives 2 ms and 500,000 ns.
                        long ms = nextWait / 1000000L;
                        long nanos = nextWait - 1000000L * ms;
                        synchronized (queue) {
                            try {
                                queue.wait(ms, (int) nanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            default:
                // Any selector without its own case treats the target as an updater and reports
                // false to its result callback, if one is set.
                kotlin.jvm.functions.Function1 callback = ((AppUpdater) this.target).resultCallback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
