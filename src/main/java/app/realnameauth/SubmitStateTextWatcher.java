/*
 * Text watcher that asks UserRealNameAuthActivity to re-evaluate its submit state after each edit
 * of a watched field. The before-change and on-change callbacks do nothing.
 */
package app.realnameauth;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;

public final class SubmitStateTextWatcher implements TextWatcher {

    public final UserRealNameAuthActivity activity;

    public SubmitStateTextWatcher(UserRealNameAuthActivity userRealNameAuthActivity) {
        this.activity = userRealNameAuthActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This runs after the Editable already holds the new text, so refreshSubmitState sees the
        // edited value.
        this.activity.refreshSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i10, int i11) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i10, int i11) {
    }
}
