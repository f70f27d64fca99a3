/*
 * Runnable posted for a FeedVideoPlayerController. Kind 0 calls playSnapped(false) when the page
 * is in the foreground and otherwise stops idle players; any other kind always calls
 * playSnapped(true).
 */
package app.feed.base;

public final class ToggleRunnable implements Runnable {
    public final int kind;
    public final FeedVideoPlayerController owner;

    public ToggleRunnable(FeedVideoPlayerController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FeedVideoPlayerController owner = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // isForeground is a provider read at run time, so the choice follows the page's
                // state when the runnable fires.
                if (!(Boolean) owner.isForeground.invoke()) {
                    owner.stopIdlePlayers();
                } else {
                    owner.playSnapped(false);
                }
                return;
            }
            default: {
                FeedVideoPlayerController owner2 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner2, "this$0");
                owner2.playSnapped(true);
                return;
            }
        }
    }
}
