package app.util3;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;

/**
 * State of the QR scan flow that outlives one scanner screen: the activity that opened the
 * scanner (held weakly) and the target and content of the last scan.
 */
public final class ScanSession {
    public static Reference<FragmentActivity> launcherRef;
    public static Object lastTarget;
    public static String lastContent;
    /** The settings of the open scanner screen; cleared when it is destroyed. */
    public static app.gesture.GestureHelper cacheStore;
    public static Object scanCallback;
    public static Object scanState;
    /** The local file path of the picture picked for a file scan, or null. */
    public static String pendingPath;

    private ScanSession() {
    }

    public static void setLastTarget(Object target) {
        lastTarget = target;
    }

    public static void setLastContent(String content) {
        lastContent = content;
    }
}
