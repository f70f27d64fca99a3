/*
 * TextWatcher that caps the text-edit screen's input at the activity's maxLength. After each
 * non-null change it asks the activity to refresh its counter, clear button and save state.
 */
package privatespace2;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity;

public final class MaxLengthTextWatcher implements TextWatcher {
    public final PrivateSpaceSettingsTextEditActivity activity;

    public MaxLengthTextWatcher(PrivateSpaceSettingsTextEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        int length = editable.length();
        PrivateSpaceSettingsTextEditActivity target = this.activity;
        // Cuts the excess from the end. With maxLength 20 and a paste that brings the length to
        // 25, characters 20 to 24 are deleted. Android calls afterTextChanged again after this
        // edit, and that pass finds length 20, so nothing more is cut.
        if (length > target.maxLength) {
            editable.delete(target.maxLength, editable.length());
        }

        this.activity.refreshCounter();
        this.activity.refreshClearVisibility();
        this.activity.refreshSaveState();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
