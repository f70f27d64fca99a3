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

    private ScanSession() {
    }

    public static void setLastTarget(Object target) {
        lastTarget = target;
    }

    public static void setLastContent(String content) {
        lastContent = content;
    }
}
