/*
 * Gathers context for module events and dispatches them on an ML Kit worker thread, throttled per
 * event type. The constructor records the package name and app version, starts two background
 * tasks (the module's library version and the ML SDK instance id), and reads the remote module
 * version once. triggerRequest checks the window and stamps the time, then hands the source, event
 * type and resolved version to a DispatchRunnable. percentile is a separate nearest-rank helper.
 */
package app.util3;

import android.content.Context;
import android.os.SystemClock;

import app.callbacks.MultiStateHolder;
import dispatch.DispatchRunnable;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class BarcodeScanner {
    public static ImmutableList instance;
    public static final ImmutableMap OPTIONAL_MODULES;
    public final HashMap lastCallTimes = new HashMap();
    public final HashMap pending = new HashMap();
    public final String packageName;
    public final String appVersion;
    public final SharedPrefManager options;
    public final ResultListener client;
    public final Task cachedName;
    public final Task cachedVersion;
    public final String moduleName;
    public final int moduleVersion;

    static {
        // The single entry maps a module name to the package whose remote version is read; the
        // loop runs once and only rejects null halves.
        Object[] objArr = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        for (int i = 0; i < 1; i++) {
            Objects.requireNonNull(objArr[i << 1]);
            Objects.requireNonNull(objArr[(i << 1) | 1]);
        }
        OPTIONAL_MODULES = ImmutableMap.of(objArr[0], objArr[1]);
    }

    public BarcodeScanner(Context context, SharedPrefManager options, CompositeResultListener client, String moduleName) {
        this.packageName = context.getPackageName();
        this.appVersion = CommonUtils.getAppVersion(context);
        this.options = options;
        this.client = client;
        DeviceInfoProvider.initInstance();
        this.moduleName = moduleName;
        MLTaskExecutor nameRunner = MLTaskExecutor.getInstance();
        Callable nameCallable = () -> LibraryVersion.getInstance().getVersion(this.moduleName);
        this.cachedName = nameRunner.scheduleCallable(nameCallable);
        MLTaskExecutor versionRunner = MLTaskExecutor.getInstance();
        options.getClass();
        Callable versionCallable = options::getMlSdkInstanceId;
        this.cachedVersion = versionRunner.scheduleCallable(versionCallable);
        // Names outside OPTIONAL_MODULES get -1, so no remote lookup happens for them.
        this.moduleVersion = OPTIONAL_MODULES.containsKey(moduleName) ? DynamiteModule.getRemoteVersion(context, (String) OPTIONAL_MODULES.get(moduleName)) : -1;
    }

    public static long percentile(ArrayList arrayList, double percent) {
        // Nearest-rank pick, meaningful only on an ascending list. With 10 items and 90 percent,
        // ceil(9.0) - 1 gives index 8, while 0 percent clamps to index 0. An empty list throws
        // IndexOutOfBoundsException.
        return ((Long) arrayList.get(Math.max((int) Math.ceil((percent / 100.0d) * ((double) arrayList.size())) - 1, 0))).longValue();
    }

    public final void triggerRequest(SourceProvider sourceProvider, MetricType eventType) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (isRequestAllowed(eventType, elapsedRealtime)) {
            // The time is stored before dispatch, so a second call inside the window is dropped
            // even while the first task is still running.
            this.lastCallTimes.put(eventType, Long.valueOf(elapsedRealtime));
            MultiStateHolder source = sourceProvider.getSource();
            String resolveName = resolveName();
            Executor executorHolder = MLTaskExecutor.workerThreadExecutor();
            executorHolder.execute(new DispatchRunnable(this, source, eventType, resolveName, 4));
        }
    }

    public final String resolveName() {
        Task task = this.cachedName;
        // Uses the background result when it has already succeeded; otherwise it runs the same
        // lookup on the calling thread rather than waiting for the task.
        if (task.isSuccessful()) {
            return (String) task.getResult();
        }
        return LibraryVersion.getInstance().getVersion(this.moduleName);
    }

    // Allows one request per event type every 30 seconds
    public final boolean isRequestAllowed(MetricType eventType, long now) {
        if (this.lastCallTimes.get(eventType) == null) {
            return true;
        }
        // The gap must be strictly over 30000 ms: a call at 10000 blocks one at 40000 but allows
        // one at 40001.
        return now - ((Long) this.lastCallTimes.get(eventType)).longValue() > TimeUnit.SECONDS.toMillis(30);
    }
}
