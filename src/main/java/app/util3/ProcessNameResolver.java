/*
 * Reports which process the app is running in. getProcessName finds the current name,
 * isMainProcess and getProcessSuffix read the part after a colon, and buildLogPrefix tags log text
 * with that suffix and the pid. Each public call resolves the name afresh, and nothing is kept
 * between calls.
 */
package app.util3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.List;

import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProcessNameResolver {
    public static boolean isMainProcess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String processName = getProcessName(context);
        if (processName.length() != 0) {
            // A colon marks a process declared with a suffix, so pkg:push is not the main process
            // while pkg is.
            return !StringUtils.containsChar(processName, ':');
        }
        // An unknown process name counts as the main process.
        return true;
    }

    public static String getProcessSuffix(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String processName = getProcessName(context);
        // Only the first colon counts. pkg:push gives push, while pkg, or pkg: with nothing after
        // the colon, gives main.
        int colon = StringUtils.indexOf(processName, ':', 0, 6);
        if (colon < 0) {
            return "main";
        }
        String suffix = processName.substring(colon + 1);
        Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
        return suffix.length() == 0 ? "main" : suffix;
    }

    /**
     * Tries the system name, then the running process list, then the application's default
     * process name, and returns the first non-empty name. Returns "" rather than
     * null when all three fail.
     */
    public static String getProcessName(Context context) {
        String raw = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String fromSystem = Application.getProcessName();
            if (fromSystem != null) {
                // An empty system name is treated like null, so the lookup falls through to the
                // other sources.
                if (fromSystem.length() <= 0) {
                    fromSystem = null;
                }
                if (fromSystem != null) {
                    return fromSystem;
                }
            }
        }
        String fromPackage = context.getApplicationInfo().processName;
        if (fromPackage == null) {
            fromPackage = "";
        }
        Object service = context.getSystemService("activity");
        ActivityManager activityManager = service instanceof ActivityManager ? (ActivityManager) service : null;
        // Without an ActivityManager, the default process name is returned without scanning any
        // processes.
        if (activityManager == null) {
            return fromPackage;
        }
        // The running process whose pid matches the current pid supplies the name. If none
        // matches, the application's default process name is used.
        int pid = android.os.Process.myPid();
        // The running process list may be null, and that case also ends at the default name.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
            ActivityManager.RunningAppProcessInfo info = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo item = it.next();
                if (item.pid == pid) {
                    info = item;
                    break;
                }
            }
            if (info != null) {
                raw = info.processName;
            }
        }
        // A matching process whose name is empty also falls back to the default name.
        return raw != null && raw.length() != 0 ? raw : fromPackage;
    }

    public static String buildLogPrefix(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        // The suffix part comes from getProcessSuffix, so the default process is tagged main, and
        // the pid is read on every call.
        return android.support.v4.media.session.a_2.k("[", getProcessSuffix(context), "/pid=", android.os.Process.myPid(), "] ")
                .append(message).toString();
    }
}
