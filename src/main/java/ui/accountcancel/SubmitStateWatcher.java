/*
 * Text watcher that asks UserAccountCancelVerifyActivity to refresh its submit state after every
 * edit of the watched field; the before-change and on-change callbacks do nothing.
 */
package ui.accountcancel;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity;

public final /* synthetic */ class SubmitStateWatcher implements TextWatcher {
    public final /* synthetic */ UserAccountCancelVerifyActivity activity;

    public /* synthetic */ SubmitStateWatcher(UserAccountCancelVerifyActivity userAccountCancelVerifyActivity) {
        this.activity = userAccountCancelVerifyActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // afterTextChanged fires once the edit is applied, so any text read during the refresh is
        // the new content.
        this.activity.refreshSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
