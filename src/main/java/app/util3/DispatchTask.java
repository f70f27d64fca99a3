/*
 * Runnable that records one timing sample and, when throttling allows, schedules a background
 * summary task. Mode 0 treats the target as a BarcodeScanner keyed by MetricType and schedules a
 * StatsAggregateTask. Any other mode treats the target as a StatsRecorder keyed by EventType and
 * schedules a StatsFlushTask. In both paths the sample is stored under its key in the target's
 * pending map before the throttle check, so a rejected check still keeps the sample for a later
 * summary.
 */
package app.util3;

import android.os.SystemClock;
import app.gif.FlushOptions;
import settings.ConfigHolder;
import stats.EventType;
import stats.ListTimingMap;
import stats.StatsFlushTask;
import stats.StatsRecorder;
import stats.TimingMap;
import tasks.ExecutorRegistry;
import androidx.arch.core.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class DispatchTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Enum kind;
    public final Object key;
    public final long time;
    public final Object payload;

    /**
     * The int that selects the branch comes last. The payload must match that branch: a
     * ConfigHolder for mode 0 and FlushOptions for any other mode.
     */
    public DispatchTask(Object obj, Enum enuM, Object obj2, long j, Object obj3, int i) {
        this.mode = i;
        this.target = obj;
        this.kind = enuM;
        this.key = obj2;
        this.time = j;
        this.payload = obj3;
    }

    @Override
    public final void run() {
        TaskExecutor executor = TaskExecutor.INSTANCE;
        int mode = this.mode;
        Object key = this.key;
        long time = this.time;
        Object payload = this.payload;
        Enum kind = this.kind;
        Object target = this.target;
        switch (mode) {
            case 0: {
                BarcodeScanner scanner = (BarcodeScanner) target;
                MetricType metricType = (MetricType) kind;
                ConfigHolder configHolder = (ConfigHolder) payload;
                HashMap pendingKeys = scanner.pending;
                // A bucket for each kind is created lazily, on the first sample of that kind.
                if (!pendingKeys.containsKey(metricType)) {
                    pendingKeys.put(metricType, new ListMultiValueMap());
                }
                ((MultiValueMap) pendingKeys.get(metricType)).put(key, Long.valueOf(time));
                // Elapsed realtime is monotonic, so changes to the wall clock cannot disturb the
                // throttle.
                long now = SystemClock.elapsedRealtime();
                if (scanner.isRequestAllowed(metricType, now)) {
                    // The call time is stored before scheduling, so the next check for this kind
                    // measures from this moment.
                    scanner.lastCallTimes.put(metricType, Long.valueOf(now));
                    Object registry = ExecutorRegistry.shared;
                    executor.execute(new StatsAggregateTask(scanner, metricType, configHolder));
                }
                return;
            }
            default: {
                StatsRecorder recorder = (StatsRecorder) target;
                EventType eventType = (EventType) kind;
                FlushOptions flushOptions = (FlushOptions) payload;
                HashMap pendingListeners = recorder.pending;
                if (!pendingListeners.containsKey(eventType)) {
                    pendingListeners.put(eventType, new ListTimingMap());
                }
                TimingMap timingMap = (TimingMap) pendingListeners.get(eventType);
                Long timeValue = time;
                // This is a get-or-create of the key's list, which starts with room for three
                // samples. An existing list is appended to directly.
                Collection collection = (Collection) timingMap.map.get(key);
                if (collection == null) {
                    ArrayList list = new ArrayList<>(3);
                    // Adding to a brand-new list must succeed, and the AssertionError only guards
                    // that contract.
                    if (!list.add(timeValue)) {
                        throw new AssertionError("New Collection violated the Collection spec");
                    }
                    timingMap.map.put(key, list);
                } else {
                    collection.add(timeValue);
                }
                long now = SystemClock.elapsedRealtime();
                if (recorder.isRequestAllowed(eventType, now)) {
                    recorder.lastCallTimes.put(eventType, Long.valueOf(now));
                    Object registry = ExecutorRegistry.shared;
                    executor.execute(new StatsFlushTask(recorder, eventType, flushOptions));
                }
                return;
            }
        }
    }
}
