/*
 * Wraps one of two deferred jobs in a Runnable, with the constructor used fixing the type: type 0
 * applies a typeface and style to a TextView, type 1 runs an upload attempt for a task. The upload
 * job first passes the guard a job wrapping the store. It then uploads at once when the active
 * network is connected, or otherwise passes the guard another job built from the uploader, task
 * and attempt. An x4.a_2 failure hands the task to uploader.d with the attempt number plus one,
 * and onDone runs last on every path.
 */
package app.ui2;

import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import app.ui2.d0_2;

public final class TaskRunnable implements Runnable {
    public final int type;
    /**
     * onDone for type 1; the d0_2 helper for type 0, where run does not read it.
     */
    public final Object extra;
    public final Object target;
    public final Object value;
    /**
     * Typeface style for type 0, attempt number for type 1.
     */
    public final int number;

    public TaskRunnable(d0_2 helper, TextView textView, Typeface typeface, int style) {
        this.type = 0;
        this.extra = helper;
        this.target = textView;
        this.value = typeface;
        this.number = style;
    }

    public TaskRunnable(v4.f_2 uploader, r4.b_2 taskArgs, int attempt, Runnable onDone) {
        this.type = 1;
        this.target = uploader;
        this.value = taskArgs;
        this.number = attempt;
        this.extra = onDone;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int number = this.number;
        Object value = this.value;
        Object target = this.target;
        switch (type) {
            case 0:
                ((TextView) target).setTypeface((Typeface) value, number);
                return;
            default:
                v4.f_2 uploader = (v4.f_2) target;
                r4.b_2 taskArgs = (r4.b_2) value;
                Runnable onDone = (Runnable) this.extra;
                try {
                    x4.c_2 guard = uploader.f;
                    w4.c_2 store = uploader.c;
                    ((w4.i_2) guard).d(new Q3.a_2(3, store));
                    // Only a connected active network uploads right away; no network (null info)
                    // or a disconnected one takes the deferred path.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(taskArgs, number);
                    } else {
                        ((w4.i_2) uploader.f).d(new q.s0_2(uploader, taskArgs, number, 11));
                    }
                    return;
                } catch (x4.a_2 e) {
                    ((v4.d_2) uploader.d).a(taskArgs, number + 1, false);
                    return;
                } finally {
                    // finally runs onDone after success, after the handled failure, and also when
                    // any other exception escapes.
                    onDone.run();
                }
        }
    }
}
