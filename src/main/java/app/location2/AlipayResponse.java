package app.location2;

import android.app.ActivityManager;

import kotlin.jvm.functions.Function1;

/** Describes one running task for AppHelper.logTaskStack, e.g. "id=12 top=.MainActivity n=2". */
public final class AlipayResponse implements Function1<ActivityManager.RunningTaskInfo, CharSequence> {
    public static final AlipayResponse INSTANCE = new AlipayResponse();

    @Override
    public CharSequence invoke(ActivityManager.RunningTaskInfo info) {
        String top = info.topActivity != null ? info.topActivity.getShortClassName() : "null";
        return "id=" + info.id + " top=" + top + " n=" + info.numActivities;
    }
}
