package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;

import Q4.n5_2;
import Q4.p5_2;
import Q4.z5_2;
import app.location2.ToastHelper;

public abstract class ChatCommonUtils {
    public static final Ub.e_2 scope;

    static {
        Pb.v0_2 job = n5_2.a();
        Vb.d_2 defaultDispatcher = Pb.K_2.a;
        // The scope is built once, when the class loads, and is shared by every user of this
        // class.
        scope = z5_2.a(p5_2.f(job, ((Qb.d_2) Ub.p_2.a).f));
    }

    /**
     * Shows one fixed string resource through ToastHelper on the given fragment.
     */
    public static void showToast(androidx.fragment.app.H_2 fragment) {
        WeakReference currentToast = ToastHelper.currentToast;
        String string = fragment.getString(2131953331);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastHelper.showMessage(fragment, string);
    }
}
