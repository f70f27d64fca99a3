/*
 * Sets the picker's static flag and then starts a coroutine built from the stored context and
 * view.
 */
package app.emojipicker;

import app.util3.Action;
import app.util3.Router;

import android.content.Context;

import androidx.emoji2.emojipicker.EmojiPickerView;

public final class EmojiPickerLauncher extends Action {
    public final Context context;
    public final EmojiPickerView view;

    public EmojiPickerLauncher(final EmojiPickerView view, final Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void run() {
        // The static flag is raised before the launch below, so it is already set when the
        // coroutine starts.
        EmojiPickerView.l = true;
        Router.startCoroutineOrDefault(this.view.d, Pb.K_2.b, 0, new CustomerServiceConstants(this.context, this.view, null), 2);
    }
}
