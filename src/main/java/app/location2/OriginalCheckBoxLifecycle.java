/*
 * Hooks into a picture-selector fragment's view creation and fixes the label of the cb_original
 * check box to the ps_default_original_image string. A TextWatcher puts that label back whenever
 * the text changes. The box can also be checked at start. If the view has no such check box,
 * nothing is done. onDestroy only checks its argument.
 */
package app.location2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;

public final class OriginalCheckBoxLifecycle implements IBridgeViewLifecycle {
    /**
     * When true, the box is checked once at view creation. When false, its checked state is left
     * as the library set it.
     */
    public final boolean defaultChecked;

    public OriginalCheckBoxLifecycle(boolean defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    @Override
    public final void onDestroy(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public final void onViewCreated(Fragment fragment, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(view, "view");
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_original);
        if (checkBox == null) {
            return;
        }
        String str = fragment.getString(R.string.ps_default_original_image);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        checkBox.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any other text is put back to str; the second call finds the text equal and stops.
            @Override
            public void afterTextChanged(android.text.Editable editable) {
                CharSequence text = checkBox.getText();
                if (!Intrinsics.areEqual(text != null ? text.toString() : null, str)) {
                    checkBox.setText(str);
                }
            }
        });
        // The watcher reacts only to later edits, so the current label is compared and corrected
        // here as well. That setText also passes through the watcher, which finds the text equal
        // and stops.
        CharSequence text = checkBox.getText();
        if (!Intrinsics.areEqual(text != null ? text.toString() : null, str)) {
            checkBox.setText(str);
        }
        // Only turns the box on, never off, so a box that is already checked stays unchanged.
        if (this.defaultChecked && !checkBox.isChecked()) {
            checkBox.setChecked(true);
        }
    }
}
