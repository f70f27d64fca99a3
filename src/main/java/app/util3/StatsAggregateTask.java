/*
 * Runnable that turns the pending timing samples of one MetricType into summary events. For each
 * key in that metric's bucket, it sorts a copy of the samples and computes the mean, max, 75th
 * percentile, median, 25th percentile and min. It wraps these, with the sample count and the key,
 * into an EventRecord and schedules a DispatchRunnable with mode 4. The bucket is removed
 * afterwards, so the next DispatchTask for this metric starts a new one.
 */
package app.util3;

import app.callbacks.MultiStateHolder;
import app.ui2.EventRecord;
import dispatch.DispatchRunnable;
import options.ClientOptions;
import settings.ConfigHolder;
import tasks.ExecutorRegistry;
import androidx.arch.core.executor.TaskExecutor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public final class StatsAggregateTask implements Runnable {
    public final BarcodeScanner cacheHolder;
    public final MetricType key;
    public final ConfigHolder callback;

    public StatsAggregateTask(BarcodeScanner barcodeScanner, MetricType metricType, ConfigHolder configHolder) {
        this.cacheHolder = barcodeScanner;
        this.key = metricType;
        this.callback = configHolder;
    }

    @Override
    public final void run() {
        BarcodeScanner barcodeScanner = this.cacheHolder;
        HashMap hashMap = barcodeScanner.pending;
        MetricType metricType = this.key;
        MultiValueMap multiValueMap = (MultiValueMap) hashMap.get(metricType);
        // No bucket for this metric means there are no samples to summarise.
        if (multiValueMap == null) {
            return;
        }
        for (Object current : (KeySetView) multiValueMap.keySet()) {
            List list = (List) multiValueMap.map.get(current);
            if (list == null) {
                list = new ArrayList(3);
            }
            // Copying into a new ArrayList lets the sort below leave the stored samples in their
            // original order.
            ArrayList arrayList = new ArrayList(list instanceof RandomAccess ? new WrappedRandomAccessList(multiValueMap, current, list, null) : new TrackedList(multiValueMap, current, list, null));
            Collections.sort(arrayList);
            ImIdBundle imIdBundle = new ImIdBundle();
            Iterator it = arrayList.iterator();
            long j = 0;
            // For samples 30, 10 and 20, the sorted copy is 10, 20, 30, the sum is 60 and the mean
            // is 20.
            while (it.hasNext()) {
                j += ((Long) it.next()).longValue();
            }
            // Masking with Long.MAX_VALUE clears the sign bit, so non-negative results pass
            // through unchanged.
            imIdBundle.mean = (j / arrayList.size()) & Long.MAX_VALUE;
            imIdBundle.max = BarcodeScanner.percentile(arrayList, 100.0d) & Long.MAX_VALUE;
            imIdBundle.p75 = BarcodeScanner.percentile(arrayList, 75.0d) & Long.MAX_VALUE;
            imIdBundle.median = BarcodeScanner.percentile(arrayList, 50.0d) & Long.MAX_VALUE;
            imIdBundle.p25 = BarcodeScanner.percentile(arrayList, 25.0d) & Long.MAX_VALUE;
            imIdBundle.min = BarcodeScanner.percentile(arrayList, 0.0d) & Long.MAX_VALUE;
            StatsSummary statsSummary = new StatsSummary(imIdBundle);
            int size = arrayList.size();
            ClientOptions options = (ClientOptions) this.callback.config;
            // Keys must be ValueEncoderKey instances, or this cast throws ClassCastException.
            ValueEncoderKey valueEncoderKey = (ValueEncoderKey) current;
            EventRecord eventRecord = new EventRecord();
            // The thick flag of the current ClientOptions chooses the thickness type for every
            // record in this run.
            eventRecord.thicknessType = options.thick ? ThicknessType.TYPE_THICK : ThicknessType.TYPE_THIN;
            DataEncoder dataEncoder = new DataEncoder();
            dataEncoder.valueEncoders = size & Integer.MAX_VALUE;
            dataEncoder.objectEncoders = valueEncoderKey;
            dataEncoder.fallbackEncoder = statsSummary;
            eventRecord.dataBundle = new DataBundle(dataEncoder);
            MultiStateHolder multiStateHolder = new MultiStateHolder(eventRecord, 0);
            String resolveName = barcodeScanner.resolveName();
            Object obj = ExecutorRegistry.shared;
            TaskExecutor.INSTANCE.execute(new DispatchRunnable(barcodeScanner, multiStateHolder, metricType, resolveName, 4));
        }
        // The bucket is removed only after every key in it has been dispatched.
        hashMap.remove(metricType);
    }
}
