package app.util3;

import android.content.Context;
import android.os.SystemClock;

import app.callbacks.MultiStateHolder;
import D3.a_2;
import E4.h_2;
import M4.e_2;
import P4.r_2;
import S5.c_2;
import S5.f_2;
import S5.j_2;
import S5.l_2;
import V4.q_2;
import j.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Throttles requests per event type and runs them on an executor, using names and versions cached
 * at construction.
 */
public final class BarcodeScanner {
    public static ImmutableObjectArray instance;
    public static final ImmutableKeyValueMap OPTIONAL_MODULES;
    public final HashMap lastCallTimes = new HashMap();
    public final HashMap pending = new HashMap();
    public final String packageName;
    public final String appVersion;
    public final j_2 options;
    public final ResultListener client;
    public final q_2 cachedName;
    public final q_2 cachedVersion;
    public final String moduleName;
    public final int moduleVersion;

    static {
        Object[] objArr = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        // The array holds flat key/value pairs. The loop bound 1 is the number of pairs and must
        // grow when a module is added.
        for (int i = 0; i < 1; i++) {
            Objects.requireNonNull(objArr[i << 1]);
            Objects.requireNonNull(objArr[(i << 1) | 1]);
        }
        OPTIONAL_MODULES = new ImmutableKeyValueMap(0, objArr);
    }

    public BarcodeScanner(Context context, j_2 options, ResultListenerImpl client, String moduleName) {
        this.packageName = context.getPackageName();
        this.appVersion = c_2.a(context);
        this.options = options;
        this.client = client;
        DeviceInfoProvider.initInstance();
        this.moduleName = moduleName;
        f_2 nameRunner = f_2.a();
        a_2 nameCallable = new a_2(2, this);
        nameRunner.getClass();
        this.cachedName = f_2.b(nameCallable);
        f_2 versionRunner = f_2.a();
        options.getClass();
        r_2 versionCallable = new r_2(options, 1);
        versionRunner.getClass();
        this.cachedVersion = f_2.b(versionCallable);
        // moduleVersion is -1 when moduleName is not listed in OPTIONAL_MODULES.
        this.moduleVersion = OPTIONAL_MODULES.containsKey(moduleName) ? e_2.d(context, (String) OPTIONAL_MODULES.get(moduleName), false) : -1;
    }

    /**
     * Nearest-rank percentile on an ascending list. For n=10 and p=95, ceil(9.5)-1 gives index 9.
     * p=0 clamps to index 0, and an empty list throws.
     */
    public static long percentile(ArrayList arrayList, double percent) {
        return ((Long) arrayList.get(Math.max((int) Math.ceil((percent / 100.0d) * ((double) arrayList.size())) - 1, 0))).longValue();
    }

    public final void triggerRequest(SourceProvider sourceProvider, EventType eventType) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (isRequestAllowed(eventType, elapsedRealtime)) {
            // The time is recorded before dispatch, so a repeat call within 30 s is dropped even
            // if this request fails.
            this.lastCallTimes.put(eventType, Long.valueOf(elapsedRealtime));
            MultiStateHolder source = sourceProvider.getSource();
            String resolveName = resolveName();
            Object executorHolder = f_2.b;
            l_2.INSTANCE.execute(new g_2(this, source, eventType, resolveName, 4));
        }
    }

    public final String resolveName() {
        q_2 task = this.cachedName;
        // Uses the cached name only when the check on cachedName passes; otherwise the name is
        // resolved from moduleName.
        if (task.c()) {
            return (String) task.b();
        }
        return h_2.c.a(this.moduleName);
    }

    // Allows one request per event type every 30 seconds
    public final boolean isRequestAllowed(EventType eventType, long now) {
        if (this.lastCallTimes.get(eventType) == null) {
            return true;
        }
        // The comparison is strict, so a call exactly 30000 ms after the last one is still
        // refused.
        return now - ((Long) this.lastCallTimes.get(eventType)).longValue() > TimeUnit.SECONDS.toMillis(30);
    }
}
