/*
 * Window insets listener that reports navigation bar height changes to a WindowInsetsPadder,
 * updating its stored height, notifying its listener and triggering its dispatch and callbacks
 * only when the height actually changes.
 */
package app.main;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final int type;
    public final WindowInsetsPadder owner;

    public InsetsListener(WindowInsetsPadder owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int navBarHeight;
        // The steps taken are the same for any type value.
        switch (this.type) {
            case 0: {
                WindowInsetsPadder padder = this.owner;
                Intrinsics.checkNotNullParameter(padder, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");

                navBarHeight = padder.getNavigationBarSize(windowInsets);
                // Comparing with extraHeight skips repeated passes: with extraHeight 0 and a bar
                // of 48, the padder is updated and notified with 48; a later pass that still reads
                // 48 does nothing.
                if (navBarHeight != padder.extraHeight) {
                    padder.extraHeight = navBarHeight;
                    padder.listener.invoke(navBarHeight);
                    padder.scheduleDispatch();
                    padder.invokeCallbacks();
                }
                // The insets are returned unchanged, so this listener reads them without consuming
                // them.
                return windowInsets;
            }
            default: {
                WindowInsetsPadder padder2 = this.owner;
                Intrinsics.checkNotNullParameter(padder2, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                navBarHeight = padder2.getNavigationBarSize(windowInsets);
                if (navBarHeight != padder2.extraHeight) {
                    padder2.extraHeight = navBarHeight;
                    padder2.listener.invoke(navBarHeight);
                    padder2.scheduleDispatch();
                    padder2.invokeCallbacks();
                }
                return windowInsets;
            }
        }
    }
}
