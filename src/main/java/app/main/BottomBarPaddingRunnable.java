package app.main;

/**
 * WindowInsetsPadder's dispatch runnable (kind 26): pads the scrolling lists under the fragment
 * container by the bottom bar's height.
 */
public final class BottomBarPaddingRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public BottomBarPaddingRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        WindowInsetsPadder padder = (WindowInsetsPadder) owner;
        WindowInsetsPadder.applyBottomPadding(padder.getBottomBarHeight(), padder.container);
    }
}
