/*
 * Forwards a click on a view to the owning SlideAdapter's onClick callback. The callback is read
 * from the adapter when the click happens, not when the listener is built.
 */
package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Click listener that invokes the adapter's {@code onClick} callback; both actions behave the same.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final int action;
    public final SlideAdapter owner;

    public CallbackClickListener(SlideAdapter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public void onClick(View view) {
        int action = this.action;
        SlideAdapter owner = this.owner;
        switch(action) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null callback makes the click do nothing. SlideAdapter passes 0 for its play
                // button and 1 for the whole video page.
                kotlin.jvm.functions.Function0 callback = owner.onClick;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.functions.Function0 callback = owner.onClick;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
