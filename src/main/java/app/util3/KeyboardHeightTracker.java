/*
 * Tracks how far the keyboard pushes into a panel, using static state shared by every caller.
 * updateKeyboardHeight derives a height from window insets or the visible display frame, and
 * setKeyboardHeight stores it and notifies heightListener. shownChecker and visibleChecker must be
 * set first, because without them every update resolves to 0.
 */
package app.util3;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.WeakHashMap;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import feed.moments.ui.VisibleFrameListener;

/**
 * 监听键盘弹出并为消息面板提供实时高度，保证输入区紧贴键盘。
 */
public abstract class KeyboardHeightTracker {

    /**
     * An IME inset or frame gap below 80 px is treated as no keyboard.
     */
    private static final int KEYBOARD_VISIBILITY_THRESHOLD_PX = 80;

    public static int keyboardHeight = 0;

    public static VisibleFrameListener insetsHelper;

    public static kotlin.jvm.functions.Function0 visibleChecker;

    public static kotlin.jvm.functions.Function0 shownChecker;

    public static kotlin.jvm.functions.Function1 heightListener;

    public static boolean keyboardVisible = false;

    public static Integer cachedInset = null;

    public static Activity currentActivity;

    public static void setKeyboardHeight(int height) {
        // Repeated equal heights are dropped, so the listener fires only when the value changes.
        if (height == keyboardHeight) return;
        keyboardHeight = height;
        kotlin.jvm.functions.Function1 listener = heightListener;
        if (listener != null) {
            listener.invoke(height);
        }
    }

    public static void updateKeyboardHeight(View rootView, Rect displayFrame) {
        kotlin.jvm.functions.Function0 shown = shownChecker;
        boolean showing = shown != null && (Boolean) shown.invoke();
        if (!showing) {
            setKeyboardHeight(0);
            return;
        }

        kotlin.jvm.functions.Function0 visibleProvider = visibleChecker;
        View panel = visibleProvider != null ? (View) visibleProvider.invoke() : null;
        if (panel == null || !panel.isShown()) {
            setKeyboardHeight(0);
            return;
        }

        int totalHeight = rootView.getHeight();
        if (totalHeight <= 0) {
            setKeyboardHeight(0);
            return;
        }

        Integer inset = null;
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(rootView);
        if (rootInsets != null) {
            // Type mask 8 is the IME insets type. Here inset becomes the keyboard's top edge
            // within the root: a root of 2000 with an IME bottom of 800 gives 1200.
            Insets imeInsets = rootInsets.getInsets(8);
            if (imeInsets != null && imeInsets.bottom >= KEYBOARD_VISIBILITY_THRESHOLD_PX) {
                inset = totalHeight - imeInsets.bottom;
            }
        }

        if (inset == null) {
            // Without usable IME insets, the bottom of the visible display frame marks the
            // keyboard's top edge instead.
            rootView.getWindowVisibleDisplayFrame(displayFrame);
            int visible = displayFrame.bottom;
            int diff = totalHeight - visible;
            if (diff < 0 || diff < KEYBOARD_VISIBILITY_THRESHOLD_PX) {
                setKeyboardHeight(0);
                return;
            }
            inset = visible;
        }

        int[] loc = new int[2];
        panel.getLocationOnScreen(loc);
        // For example, a panel at screen y 1500 with height 300, an inset of 1200 and a stored
        // height of 0 gives 600. A negative result is clamped to 0.
        int height = loc[1] + panel.getHeight() - inset + keyboardHeight;
        if (height < 0) {
            height = 0;
        }
        setKeyboardHeight(height);
    }
}
