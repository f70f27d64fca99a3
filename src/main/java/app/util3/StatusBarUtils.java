/*
 * Window helpers for edge-to-edge layouts. One installs an insets listener that keeps chosen
 * views' top or bottom margins equal to a dp offset plus the current bar inset. The other makes
 * the status and navigation bars transparent over a themed decor background, then sets both bar
 * appearances through a controller chosen by API level.
 */
package app.util3;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import app.task.DecorViewWrapper;
import app.ui.EdgeToEdgeHelper;
import app.ui.LegacyWindowInsetsController;
import app.ui.OreoWindowInsetsController;
import app.ui.R30WindowInsetsController;
import app.ui.ViewCompatBridge;
import app.insets.InsetsControllerCompat;
import android.view.ViewGroup;
import androidx.core.graphics.Insets;
import windowstyle.WindowStyleHelper;

import java.util.Map;
import java.util.WeakHashMap;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;

public abstract class StatusBarUtils {
    public static final void applyInsetsListener(FrameLayout frameLayout, Map map, Map map2) {
        WeakHashMap weakHashMap = ViewCompatBridge.registry;
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, (view, windowInsets) -> {
            // The insets are re-read on every dispatch, so the margins track each new inset value.
            Insets insets = windowInsets.getInsets(7);
            float density = frameLayout.getResources().getDisplayMetrics().density;
            // The map values are dp scaled by density and truncated; the system bar inset is added on top.
            for (Object entry : map.entrySet()) {
                // Keys must be Views with MarginLayoutParams and values must be Numbers; other
                // types throw ClassCastException.
                View target = (View) ((Map.Entry) entry).getKey();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                // For a value of 16 at density 2.75, the margin is 44 px plus the top inset. With
                // a top inset of 63, that gives 107.
                params.topMargin = ((int) (((Number) ((Map.Entry) entry).getValue()).intValue() * density)) + insets.top;
                target.setLayoutParams(params);
            }
            for (Object entry : map2.entrySet()) {
                View target = (View) ((Map.Entry) entry).getKey();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                params.bottomMargin = ((int) (((Number) ((Map.Entry) entry).getValue()).intValue() * density)) + insets.bottom;
                target.setLayoutParams(params);
            }
            // The insets are returned unchanged, so child views still receive them.
            return windowInsets;
        });
        // This request comes after the listener is set, so any insets pass it triggers reaches the
        // listener.
        EdgeToEdgeHelper.requestInsets(frameLayout);
    }

    public static final void setStatusBarStyle(Activity activity, int i) {
        InsetsControllerCompat controller;
        Intrinsics.checkNotNullParameter(activity, "activity");
        WindowStyleHelper.applyFitsSystemWindows(activity.getWindow(), false);
        // A style of 1 picks the first colour resource, and any other value picks the second.
        int a2 = ContextCompat.getColor(activity, i == 1 ? 2131099931 : 2131099932);
        activity.getWindow().getDecorView().setBackgroundColor(a2);
        // A colour of 0 is fully transparent, which lets the decor background show behind both
        // bars.
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().setNavigationBarColor(0);
        Window window = activity.getWindow();
        View decorView = activity.getWindow().getDecorView();
        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
        int i2 = Build.VERSION.SDK_INT;
        // API 30 and later wrap the platform insets controller. API 26 to 29 and older versions
        // each use their own window-based controller.
        if (i2 >= Build.VERSION_CODES.R) {
            R30WindowInsetsController r30 = new R30WindowInsetsController(window.getInsetsController(), decorViewWrapper);
            controller = r30;
            r30.window = window;
        } else if (i2 >= Build.VERSION_CODES.O) {
            controller = new OreoWindowInsetsController(window, decorViewWrapper);
        } else {
            controller = new LegacyWindowInsetsController(window, decorViewWrapper);
        }
        // Both appearances are set to false, whatever the style argument.
        controller.setLightStatusBars(false);
        controller.setLightNavigationBars(false);
    }
}
