/*
 * Reacts to layout changes of a view on behalf of ChatFragment, with delays choosing between a
 * keyboard-resize scroll and a scroll during panel animation.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int delays;
    public final ChatFragment owner;

    public ChatLayoutChangeListener(ChatFragment chatFragment, int i) {
        this.delays = i;
        this.owner = chatFragment;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = this.delays;
        ChatFragment chatFragment = this.owner;
        switch (i9) {
            case 0:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // i4 - i2 is the new height and i8 - i6 the old one. If the height changed, for
                // example from 1200 to 800, while a keyboard height is recorded, a scroll to
                // latest is posted to run after this layout pass.
                if (i4 - i2 != i8 - i6 && chatFragment.getKeyboardHeight() > 0) {
                    view.post(new ChatDetailRunnable(chatFragment, 3));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // While a panel animates, every layout change re-runs scrollToLatestIfNeeded.
                if (chatFragment.getPanelAnimating()) {
                    chatFragment.scrollToLatestIfNeeded();
                    break;
                }
                break;
        }
    }
}
