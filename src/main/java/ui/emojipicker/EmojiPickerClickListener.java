/*
 * Click handler whose action field picks one of two behaviors on the same owner. Action 0 hides
 * the soft keyboard for the EditText in owner.store and records whether the EmojiPickerView in
 * owner.cache is GONE. It then posts a BaseFragment runnable carrying that flag and the owner to
 * the picker. Any other action calls owner.toggleEmojiPicker.
 */
package ui.emojipicker;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.emoji2.emojipicker.EmojiPickerView;

import app.callbacks.BaseFragment;

import app.auth2.MultiRoleHolder;

public final class EmojiPickerClickListener implements View.OnClickListener {
    public final int action;
    public final MultiRoleHolder owner;

    public EmojiPickerClickListener(MultiRoleHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentAction = this.action;
        MultiRoleHolder multiRoleHolder = this.owner;
        switch (currentAction) {
            case 0:
                Intrinsics.checkNotNullParameter(multiRoleHolder, "this$0");
                Object systemService = ((EditText) multiRoleHolder.store).getContext().getSystemService("input_method");
                // The service is type-checked rather than cast, so a missing or different service
                // skips hiding instead of throwing.
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(((EditText) multiRoleHolder.store).getWindowToken(), 0);
                }
                // 8 is View.GONE. The flag is read now, so the posted runnable gets the visibility
                // at click time rather than when it runs.
                boolean wasHidden = ((EmojiPickerView) multiRoleHolder.cache).getVisibility() == 8;
                ((EmojiPickerView) multiRoleHolder.cache).post(new BaseFragment(wasHidden, multiRoleHolder, 5));
                return;
            default:
                Intrinsics.checkNotNullParameter(multiRoleHolder, "this$0");
                multiRoleHolder.toggleEmojiPicker();
                return;
        }
    }
}
