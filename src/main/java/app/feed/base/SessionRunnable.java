/*
 * Applies a PlaybackSession to a FeedDiscoverVideoBaseFragment from a posted task and invokes
 * onComplete once per chain. In mode 0, a detached fragment or a successful tryApplySession
 * completes at once; a failed attempt posts a mode 1 runnable on the binding's root view and
 * returns without completing. Any other mode tries only if the fragment is added, and always
 * completes.
 */
package app.feed.base;

import ui.binding.FeedFragmentBinding;
import kotlin.jvm.functions.Function0;

public final class SessionRunnable implements Runnable {
    public final int mode;
    public final Function0 onComplete;
    public final PlaybackSession session;
    public final FeedDiscoverVideoBaseFragment target;

    public SessionRunnable(FeedDiscoverVideoBaseFragment target, Function0 onComplete, PlaybackSession session, int mode) {
        this.mode = mode;
        this.target = target;
        this.onComplete = onComplete;
        this.session = session;
    }

    @Override
    public final void run() {
        FeedDiscoverVideoBaseFragment target = this.target;
        PlaybackSession session = this.session;
        Function0 onComplete = this.onComplete;
        switch (this.mode) {
            case 0:
                if (target.isAdded()) {
                    if (target.tryApplySession(session)) {
                        onComplete.invoke();
                        return;
                    } else {
                        // Try once more after the next frame, then complete regardless
                        ((FeedFragmentBinding) target.getBinding()).root.post(new SessionRunnable(target, onComplete, session, 1));
                        return;
                    }
                }
                // Not added: the session is dropped, but the caller is still told the work is
                // done.
                onComplete.invoke();
                return;
            default:
                if (target.isAdded()) {
                    target.tryApplySession(session);
                }
                onComplete.invoke();
                return;
        }
    }
}
