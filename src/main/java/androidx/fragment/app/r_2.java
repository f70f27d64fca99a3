package androidx.fragment.app;

import app.main.WindowInsetsPadder;

/**
 * WindowInsetsPadder's dispatch runnable (kind 26): pads the scrolling lists under the fragment
 * container by the bottom bar's height.
 */
public final class r_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public r_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        WindowInsetsPadder padder = (WindowInsetsPadder) owner;
        WindowInsetsPadder.applyBottomPadding(padder.getBottomBarHeight(), padder.container);
    }
}
